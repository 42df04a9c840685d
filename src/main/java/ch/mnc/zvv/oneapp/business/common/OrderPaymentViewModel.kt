/*
 * A base view model for order payment screens. It keeps the order, the chosen traveller offers,
 * the coupons, the class choice and the kickback state as LiveData, and turns them into a preorder
 * request map for the chosen product type. Many open members delegate in chains, such as
 * paymentFlow to getEventFlow to getUiState, or refreshState to updateTicketState to updatePrices,
 * so a subclass can override whichever name it uses. submitCode stores the returned coupons and
 * calls refreshState; couponSummary, canSubmit and submitEnabled recompute from coupons and
 * travellerOffers. buildPaymentRequest needs loadResult to hold a Traveller and sends the preorder
 * once; pollTickets then waits for the tickets and stores their class as a preference.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPostFinanceCard
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.extensions.runCatchingCoroutine
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.CombinedLiveData
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.helpers.PaymentHelper
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Coupon
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import di.lazyInject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.support.UiHelpers

abstract class OrderPaymentViewModel(
    application: Application,
    novaOffers: List<NovaOffer>,
    novaOrder: NovaOrder
) : NovaOffersBaseViewModel(application, novaOffers) {

    /**
     * Used by screens without an offer list: the base class gets an empty list, so submitEnabled
     * then depends on travellerOffers alone.
     */
    constructor(application: Application, order: NovaOrder) : this(application, ArrayList(), order)

    val order: NovaOrder = novaOrder

    // The order under the name the order screens read.
    open val novaOrder: NovaOrder get() = order
    /**
     * Read from a boolean preference on each access, with false as the default; when it is true,
     * buildPaymentRequest adds "financeTest".
     */
    val activateFinanceTest: Boolean by BooleanPreference("test all in archive", false)

    /**
     * When this is false, addReceiptEmail returns before loading the traveller, so ticket and ABO
     * requests get no "receipt_email".
     */
    val automaticInvoice: Boolean by BooleanPreference("automatic invoice", false)

    /**
     * Starts as an empty list rather than null; the ABO branches of submitCode and
     * buildPaymentRequest, isPriceCovered and both combined flags read it.
     */
    val travellerOffers = MutableLiveData(listOf<TravellerOffer>())
    /**
     * submitCode sets this before its request, and clearCoupons sets it back to null.
     */
    open val userCode = MutableLiveData<String?>()

    val coupons = MutableLiveData(listOf<Coupon>())
    val couponStatus = MutableLiveData<Any?>()

    val classSelectionData = MutableLiveData<ProductOptionsClass?>()

    /**
     * A MULTICARD request reads this with !!, so it must be set before buildPaymentRequest runs
     * for that type.
     */
    val receiptEmail = ObservableField<String?>()

    val immediateValidity = MutableLiveData<Boolean?>()

    /**
     * The init block already uses this, so the repository is resolved while the view model is
     * being constructed.
     */
    private val kickbackLazy = lazyInject<KickbackRepository>()

    /** The cache of the web shop's tickets; cleared when a purchase brings tickets that only it lists. */
    protected val cacheManager: ch.mnc.zvv.oneapp.repository.WebTicketRepository by lazyInject<ch.mnc.zvv.oneapp.repository.WebTicketRepository>()
    fun kickbackRepository(): KickbackRepository = kickbackLazy.value

    /** The purchase that this payment screen runs: it starts with the screen and ends when the order is confirmed. */
    inner class PurchaseSession {
        /**
         * Only end() sets this to false and nothing sets it back, so each view model holds at most
         * one open purchase.
         */
        var isOpen = true
            private set

        // The kickback amount reserved for this order is released with it.
        fun end() {
            isOpen = false
            // The kickback use is set back to 0, which also removes the kickback from
            // remainingAmount and the price label once they are recomputed.
            kickbackRepository().updateKickbackUse(0)
        }
    }

    private val session = PurchaseSession()
    fun purchaseSession(): PurchaseSession = session

    val isLoading = MutableLiveData<Boolean>(false)

    /**
     * A preorder that is ready to be handed on; the order screen observes it while resumed.
     */
    val preorderResult = MutableLiveData<PreorderResponse>()

    /**
     * Recomputed only when coupons changes, so it uses whichever offer is selected at that moment;
     * changing the selection alone does not refresh it.
     */
    val couponSummary = coupons.map { couponDiscount() }
    /**
     * Null when there is no discount; otherwise the amount is passed through formatCoordinate into
     * the price_with_currency string.
     */
    val couponFormatted = couponSummary.map { discount ->
        discount?.let { price ->
            UiHelpers.requireAppContext().getString(R.string.price_with_currency, price.formatCoordinate())
        }
    }
    /**
     * True only when at least one coupon is held; a null list counts as none.
     */
    val couponSwitch = coupons.map { (it?.isNotEmpty() == true) }
    /**
     * Recomputed when either source changes: true when a coupon is held or at least one traveller
     * offer is chosen.
     */
    val canSubmit = CombinedLiveData(arrayOf<LiveData<*>>(couponSwitch, travellerOffers)) {
        couponSwitch.value == true || travellerOffers.value?.isNotEmpty() == true
    }

    open val discountLabel = MutableLiveData<String?>()
    open val discountAmount = MutableLiveData<Int?>()

    // Whether the kickback balance is applied to this order
    val submitEnabled = CombinedLiveData(arrayOf<LiveData<*>>(discountAmount, couponSwitch, travellerOffers)) {
        // Needs a discount amount and no coupon, so kickback and coupon are never combined. There
        // must also be offers from the constructor or chosen traveller offers; for example,
        // discountAmount 500, no coupons and one traveller offer gives true.
        discountAmount.value != null && couponSwitch.value != true &&
            (novaOffers.isNotEmpty() || !travellerOffers.value.isNullOrEmpty())
    }

    open val priceLabel = MutableLiveData<String?>(null)

    val hasDiscount = MutableLiveData(false)

    /**
     * -1 means no class is stored. pollTickets writes 1 or 2 from the tickets it receives, and
     * productOptionsClass maps every value other than 1, including -1, to Class2.
     */
    private var classSelection: Int by IntPreference("class selection", -1)

    init {
        // Dispatched, so that it collects once the subclass that overrides paymentFlow is built.
        viewModelScope.launch(Dispatchers.Main) {
            // Each emission calls refreshState; the default flow is empty and completes at once,
            // so nothing runs unless a subclass supplies one.
            paymentFlow().collect { refreshState() }
        }
        // The reserved kickback use starts at 0 for every new payment screen.
        kickbackRepository().updateKickbackUse(0)
        viewModelScope.launch(defaultContext()) {
            updatePriceLabel()
        }
    }

    /**
     * Example: a stored 1 gives Class1, while 2 or the default -1 give Class2.
     */
    fun productOptionsClass() = when (classSelection) {
        1 -> ProductOptionsClass.Class1
        else -> ProductOptionsClass.Class2
    }

    // The order screens override these members under their own names (businessType or
    // getProductType, getEventFlow or getUiState, updateTicketState or updatePrices,
    // getTotalPrice, getTotalDiscount or getCouponDiscount, getCanBuy, getSelectedClassLive or
    // selectedKlass); each one below reads the one that a screen overrides.
    open fun productType(): ProductType = businessType

    open val businessType: ProductType get() = getProductType()

    /**
     * Throws, so a subclass must override productType, businessType or getProductType before any
     * of them is called.
     */
    open fun getProductType(): ProductType = throw IllegalStateException("no product type")

    open fun refreshState() = updateTicketState()

    open fun updateTicketState() = updatePrices()

    /**
     * Does nothing by default, so refreshState and updateTicketState have no effect unless a
     * subclass overrides one of the three.
     */
    open fun updatePrices() {}

    open fun selectedPrice(): Int? = getTotalPrice()

    /**
     * Null when no offer is selected; remainingAmount then returns 0.
     */
    open fun getTotalPrice(): Int? = order.selectedNovaOffer?.price

    /** The selected offer's price before any discount. */
    val regularPrice: Int? get() = selectedPrice()

    /** The selected offer's price less the coupon discount. */
    val discountedPrice: Int? get() = selectedPrice()?.let { it - (couponDiscount() ?: 0) }

    /** Whether a discount applies to this order. */
    val isDiscountApplied: MutableLiveData<Boolean> get() = hasDiscount

    open fun couponDiscount(): Int? = getTotalDiscount()

    open fun getTotalDiscount(): Int? = getCouponDiscount()

    /**
     * Uses only the first coupon, priced against the selected offer's price and product number;
     * null when no offer is selected or no coupon is held.
     */
    open fun getCouponDiscount(): Int? {
        return order.selectedNovaOffer?.let { selectedOffer ->
            coupons.value?.firstOrNull()?.getDiscount(selectedOffer.price, selectedOffer.productNumber)
        }
    }

    /**
     * loadTravellerState runs first so that loadResult holds the traveller whose email is added; a
     * traveller without an email adds nothing.
     */
    suspend fun addReceiptEmail(data: MutableMap<String, Any?>) {
        if (!automaticInvoice) return

        loadTravellerState()

        (loadResult.value as Traveller?)?.email?.let { email ->
            data["receipt_email"] = email
        }
    }

    open fun paymentFlow(): Flow<Any?> = getEventFlow()

    open fun getEventFlow(): Flow<Any?> = getUiState()

    open fun getUiState(): Flow<Any?> = emptyFlow()

    /**
     * The retry callback makes loadData repeat while the tickets response reports isComplete
     * false. An InformationRequired error stops that loop and marks the call as failed instead.
     */
    suspend fun pollTickets(delay: Long, data: PreorderResponse): TicketsResponse? {
        var failed = false
        val result = loadData(
            request = { PreorderTicketsLambda(this, data).invoke() },
            retry = {
                val e = it.exceptionOrNull()
                if (e is InformationRequired) {
                    failed = true
                    return@loadData false
                }

                return@loadData (it.getOrNull() as TicketsResponse?)?.isComplete == false
            }
        ) as TicketsResponse?

        // Retry with a doubled delay
        if (failed) {
            // After a failure the method waits and calls itself with twice the delay, so
            // awaitAndPoll's waits run 2000, 4000, 8000 ms and so on until a call does not fail.
            delay(delay)
            return pollTickets(delay * 2, data)
        }

        // When the response marks the phone number token as obsolete, both the stored phone number
        // and its token are cleared.
        if (result?.phoneNumberTokenObsolete == true) {
            clearRegisteredPhoneNumber()
            clearPhoneNumberToken()
        }

        // The first ticket's class is stored; a class other than Class1 or Class2 stores -1.
        result?.tickets?.firstOrNull()?.klass?.let { klass ->
            classSelection = when (klass) {
                ProductOptionsClass.Class1 -> 1
                ProductOptionsClass.Class2 -> 2
                else -> -1
            }
        }
        // Checked after the tickets, so when both carry a class, the multicard's class is the one
        // kept.
        result?.multicard?.klass?.let { klass ->
            classSelection = when (klass) {
                ProductOptionsClass.Class1 -> 1
                ProductOptionsClass.Class2 -> 2
                else -> -1
            }
        }

        return result
    }

    /**
     * Waits 300 ms after the preorder before the first poll, which starts with a 2000 ms back-off.
     */
    suspend fun awaitAndPoll(data: PreorderResponse): TicketsResponse? {
        delay(300)
        return pollTickets(2000, data)
    }

    open fun classSelectionData(): MutableLiveData<ProductOptionsClass?> = getSelectedClassLive()

    open fun getSelectedClassLive(): MutableLiveData<ProductOptionsClass?> = selectedKlass

    open val selectedKlass: MutableLiveData<ProductOptionsClass?> get() = classSelectionData

    /**
     * Without a coupon discount, the kickback use is subtracted only while submitEnabledData is
     * true, with no floor at zero; for example, 3000 - 1200 = 1800. With a coupon, the result is
     * clamped at zero; for example, 3000 - 3500 gives 0.
     */
    fun remainingAmount(): Int {
        val total = selectedPrice() ?: return 0
        val discount = couponDiscount()
        return if (discount == null) {
            total
                .minus(if (submitEnabledData().value == true) kickbackRepository().kickbackUse ?: 0 else 0)
        } else (total - discount).takeIf { it >= 0 } ?: 0
    }

    open fun submitEnabledData() = getCanBuy()

    open fun getCanBuy(): CombinedLiveData<*> = submitEnabled

    fun getCouponsData() = coupons

    /**
     * With fewer than two traveller offers this is always true. Otherwise this month's kickback
     * balance must cover the sum of the offer prices; for example, prices 1500 and 2000 need a
     * balance of at least 3500.
     */
    fun isPriceCovered(): Boolean {
        val travellerOffers = travellerOffers.value.orEmpty()
        if (travellerOffers.size < 2) return true

        return (kickbackRepository().kickbackInfo?.currentMonthBalance ?: 0) >= travellerOffers.map { it.offer.price }.sum()
    }

    suspend fun buildPaymentRequest(
        productType: ProductType,
        paymentMethod: PaymentMethod?,
        order: NovaOrder
    ): Any? {
        var data = mutableMapOf<String, Any?>()

        // loadResult must already hold a Traveller; a null value or another type makes this cast
        // throw.
        val traveller = loadResult.value as Traveller
        traveller.customerNumber?.let { customerNumber ->
            data["customer_number"] = customerNumber
        }
        data["buyer_firstname"] = traveller.firstname
        data["buyer_lastname"] = traveller.lastname
        traveller.birthdate?.let { birthdate ->
            data["buyer_birthdate"] = birthdate
        }
        if (paymentMethod != null) {
            // The alias is sent for every saved method except CembraPay used for an ABO order.
            if (paymentMethod.aliasPaymentMethod.type != PaymentMethodType.CEMBRA_PAY || paymentMethod.aliasPaymentMethod.type == PaymentMethodType.CEMBRA_PAY && productType != ProductType.ABO) {
                data["alias"] = paymentMethod.aliasPaymentMethod.alias.toString()
            }
            // Expiry fields come only from saved card or PostFinance card aliases; for other types
            // the optional chain yields null before toString.
            val card = paymentMethod.aliasPaymentMethod as? SavedCard ?: paymentMethod.aliasPaymentMethod as? SavedPostFinanceCard
            data["expiry_month"] = card?.cardExpiryDate?.month.toString()
            data["expiry_year"] = card?.cardExpiryDate?.year.toString()
        } else {
            // With no saved method, the request asks for a new alias to be generated.
            data["generate_alias"] = true
        }
        when (productType) {
            ProductType.TICKET -> {
                // TICKET and MULTICARD require a selected offer, because !! throws otherwise. For
                // offerIdsAndAmounts below, traveller offers with ids A, A and B give "A/2,B/1".
                order.selectedNovaOffer!!.let { offer ->
                    data["offerid"] = offer.id
                }
                // Each traveller's offer is ordered, as often as it was chosen (as the coupon check names them).
                data["offerIdsAndAmounts"] = order.selectedTravellerOffers.orEmpty().groupBy { it.offer.id }.map { "${it.key}/${it.value.size}" }.joinToString(",")
                coupons.value?.firstOrNull()?.let { coupon ->
                    data["coupon"] = coupon.userCode
                }

                PaymentHelper.addPaymentMethods(data, false, traveller, paymentMethod)

                if (PaymentHelper.isCembraPayAvailable(traveller, false)) {
                    PaymentHelper.addByjunoCustomerData(data, traveller, order = order)
                }
                addReceiptEmail(data)
            }

            ProductType.MULTICARD -> {
                order.selectedNovaOffer!!.let { offer ->
                    data["person0_offerids"] = offer.id
                }
                // Only the first traveller offer's traveller becomes person0; with no traveller
                // offers, no person fields and no payment method data are added.
                order.selectedTravellerOffers?.firstOrNull()?.traveller?.let { offerTraveller ->
                    data["person0_firstname"] = offerTraveller.firstname
                    data["person0_lastname"] = offerTraveller.lastname
                    // Both the traveller's birthdate and receiptEmail must be set, because !!
                    // throws when either is null.
                    data["person0_birthdate"] = offerTraveller.birthdate!!
                    data["person0_mainuser"] = (offerTraveller.uuid == traveller.uuid)
                    data["receipt_email"] = receiptEmail.get()!!
                    offerTraveller.technicalId?.let { tkId ->
                        data["person0_tkid"] = tkId
                    }
                    coupons.value?.firstOrNull()?.let { coupon ->
                        data["person0_coupon"] = coupon.userCode
                    }
                    PaymentHelper.addPaymentMethods(data, false, offerTraveller, paymentMethod)
                    if (PaymentHelper.isCembraPayAvailable(offerTraveller, false)) {
                        PaymentHelper.addByjunoCustomerData(data, offerTraveller, true, order)
                        order.productSubType?.name?.let { data["by_juno_data_refno3"] = it }
                        data["intrumRiskOwner"] = "IJ"
                    }
                }
            }

            ProductType.ABO -> {
                // The merged traveller list is needed to replace a traveller that has an ownerUuid
                // with its owner below.
                val allTravellers = travellerRepository.getTravellersMerged()
                val travellerOffesList = travellerOffers.value.orEmpty()
                val travellerMap = mutableMapOf<String, MutableList<TravellerOffer>>()
                travellerOffesList.forEach { offer ->
                    travellerMap.getOrPut(offer.traveller.uuid) { mutableListOf() }.add(offer)
                }
                // One group per traveller: the seat reservations followed by the first paid offer
                val splittedTraveller = travellerMap.map { entry ->
                    val offer = entry.value.find {
                        // Seat reservations always stay in the group, but only the first paid
                        // non-reservation offer is kept. For example, R1, R2, P at price 0 and Q
                        // at 1200 give [R1, R2, Q]; a traveller with only free offers gives an
                        // empty group, which the filter drops.
                        !it.offer.isSeatReservation && it.offer.price > 0
                    }
                    val seatReservations = entry.value.filter { it.offer.isSeatReservation }
                    seatReservations + listOfNotNull(offer)
                }.filter { it.isNotEmpty() }
                splittedTraveller.forEachIndexed { index, group ->
                    val offer = group.find {
                        !it.offer.isSeatReservation
                    }
                    val seatReservations = group.filter { it.offer.isSeatReservation }
                    // A traveller that has an ownerUuid is replaced by its owner, and first throws
                    // when the owner is not in the merged list.
                    var groupTraveller = group.firstNotNullOf { it.traveller }
                    if (groupTraveller.ownerUuid != null) {
                        groupTraveller = allTravellers.first {
                            it.uuid == groupTraveller.ownerUuid
                        }
                    }
                    // Groups are numbered in map order, so the second group writes keys such as
                    // "person1_offerids" with its comma-joined offer ids.
                    data["person" + index + "_offerids"] = group.map { it.offer.id }.joinToString(",")
                    data["person$index" + "_firstname"] = groupTraveller.firstname
                    data["person$index" + "_lastname"] = groupTraveller.lastname
                    data["person$index" + "_birthdate"] = groupTraveller.birthdate!!
                    data["person$index" + "_mainuser"] = (groupTraveller.uuid == traveller.uuid)
                    groupTraveller.technicalId?.let { tkId ->
                        data["person$index" + "_tkid"] = tkId
                    }
                    if (offer != null) {
                        // The group's coupon is the first coupon whose product numbers include the
                        // paid offer's product number.
                        coupons.value?.find { it.productNumbers.contains(offer.offer.productNumber) }?.let { coupon ->
                            data["person$index" + "_coupon"] = coupon.userCode
                        }
                    }

                    seatReservations.forEach { item ->
                        item.offer.reservationInfoList?.forEachIndexed { infoIndex, content ->
                            val resCompartmentType = if (content.seatAvailabilities?.any { it.compartmentType == "OPEN_SPACE" } == true) "OPEN_SPACE" else content.seatAvailabilities?.firstOrNull()?.compartmentType
                            // OPEN_SPACE wins when any availability offers it; otherwise the first
                            // availability's type is used. Keys gain the reservation's index, such
                            // as "person0_offer<id>_reservationCompartmentType0".
                            val itemName = "person" + index + "_offer" + item.offer.id
                            resCompartmentType?.let {
                                data["$itemName" + "_reservationCompartmentType" + infoIndex] = it
                            }
                            val id = content.connectionSection?.id
                            if (id != null) {
                                data["$itemName" + "_reservationSectionRef" + infoIndex] = id
                            }
                        }
                    }

                    PaymentHelper.addPaymentMethods(data, false, groupTraveller, paymentMethod)

                    if (PaymentHelper.isCembraPayAvailable(groupTraveller, false)) {
                        PaymentHelper.addByjunoCustomerData(data, groupTraveller, order = order)
                    }
                }
                addReceiptEmail(data)
            }
        }

        // For an HTA payment the halftax balance is added to the map; when that fails, null is
        // returned and no preorder is sent.
        if (paymentMethod != null && paymentMethod.isHTA) {
            if (!HalftaxPlusBalanceStore.addHalftaxBalance(data)) {
                return null
            }
        }

        data["token_based_transaction"] = true

        if (immediateValidity.value == true) {
            data["immediate_validity"] = true
        }

        if (activateFinanceTest) {
            data["financeTest"] = true
        }

        // The map is replaced by the one that applyAuthToMap returns, and only while
        // submitEnabledData is true.
        if (submitEnabledData().value == true) {
            data = kickbackRepository().applyAuthToMap(data)
        }

        // The preorder is sent once, without retry; a refusal is posted to the screen as an error.
        return runCatchingCoroutine(
            block = { PreorderTicketsAction(this, data).run() },
            errorHandler = null)
    }

    fun updatePriceLabel() {
        // When kickbackUse is null, the label is left unchanged rather than cleared.
        kickbackRepository().kickbackUse?.let { kickBackUse ->
            priceLabel.value = "- " + UiHelpers.requireAppContext().getString(R.string.price_with_currency, kickBackUse.formatCoordinate())
        }

        // Elvis binds tighter than the comparison, so this reads as (kickbackUse ?: 0) > 0: a null
        // use counts as no discount.
        hasDiscount.value = kickbackRepository().kickbackUse ?: 0 > 0

    }

    /**
     * Only the LiveData is reset; refreshState is not called here, so screens that override it
     * have to refresh their prices themselves.
     */
    fun clearCoupons() {
        userCode.value = null
        coupons.value = listOf()
    }

    // The order screens read the members above under these names as well.
    val travellerOffersData: MutableLiveData<List<TravellerOffer>> get() = travellerOffers
    val travellerOffersLive: MutableLiveData<List<TravellerOffer>> get() = travellerOffers
    val promoCode: MutableLiveData<String?> get() = userCode
    val kickbackRepository: KickbackRepository get() = kickbackRepository()
    fun settingsRepository() = settingsRepository

    /** The payment method chosen for this order; a change refreshes the order. */
    val paymentSelection = MutableLiveData<PaymentMethod?>()

    /** A message for the order screen to show. */
    open val errorMessage = MutableLiveData<String?>()
    val internalError: MutableLiveData<String?> get() = errorMessage

    fun updateTotals() = updatePriceLabel()
    fun updateKickbackState() = updatePriceLabel()
    fun removePromoCode() = clearCoupons()
    suspend fun validatePromoCode(productType: ProductType, code: String) = submitCode(productType, code)

    suspend fun submitCode(productType: ProductType, code: String): Boolean {
        // The code is stored before the request, so it stays set even when the request fails.
        userCode.value = code

        val data = mutableMapOf(
            "user_code" to code
        )

        when (productType) {
            ProductType.TICKET, ProductType.MULTICARD -> {
                // The single selected offer counts once, so its product number and offer id both
                // get the amount "/1".
                order.selectedNovaOffer!!.let { offer ->
                    data["productNumbersAndAmounts"] = offer.productNumber.toString() + "/1"
                    data["offerIdsAndAmounts"] = offer.id + "/1"
                }
            }

            ProductType.ABO -> {
                // Offers are counted per product number and per id; for example, product numbers
                // 101, 101 and 205 give "101/2,205/1".
                travellerOffers.value?.let { offers ->
                    data["productNumbersAndAmounts"] = offers.groupBy { it.offer.productNumber }.map { mapEntry ->
                        "${mapEntry.key}/${mapEntry.value.size}"
                    }.joinToString(",")
                    data["offerIdsAndAmounts"] = offers.groupBy { it.offer.id }.map { mapEntry ->
                        "${mapEntry.key}/${mapEntry.value.size}"
                    }.joinToString(",")
                }
            }
        }

        (loadResult.value as Traveller?)?.customerNumber?.let { customerNumber ->
            data["customer_number"] = customerNumber
        }

        // The class is sent by its enum name, for example "Class1".
        classSelectionData().value?.name?.let { classType ->
            data["class_type"] = classType
        }

        // With no retry the request runs once, and a null result is treated as a rejected code.
        val coupons = loadData(request = { CouponsRequest(data) }, retry = null) as List<Coupon>?
        if (coupons != null) {
            AnalyticsTracker.trackEvent(
                "TechnicalAction",
                "end promocode submission",
                mapOf(
                    "from" to productType,
                    "products" to data["productNumbersAndAmounts"],
                    "success" to "true",
                    "promo_code" to code
                )
            )

            // The returned list replaces the current coupons, and refreshState recomputes the
            // prices with them.
            this.coupons.value = coupons
            refreshState()
            return true
        } else {
            AnalyticsTracker.trackEvent(
                "TechnicalAction",
                "end promocode submission",
                mapOf(
                    "from" to productType,
                    "products" to data["productNumbersAndAmounts"],
                    "success" to "false",
                    "promo_code" to code
                )
            )

            return false
        }
    }
}
