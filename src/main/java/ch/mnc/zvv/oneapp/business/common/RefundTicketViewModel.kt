/*
 * Backs the screen that confirms a refund of a ticket, multicard or subscription against a
 * NovaSavOffer. It turns the offer into price strings and view visibilities, maps the stored
 * payment-method identifier to a read-only payment row, and builds the product's description
 * lines. Construction also starts two coroutines: one fills the receipt e-mail once ready
 * completes, and one collects kickback state when that feature is on. submitRefund needs both the
 * receipt e-mail and the loaded buyer to be set; on success it writes the returned SAV data into
 * local storage and clears the state that the refund makes stale.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.support.UiHelpers.requireAppContext as appContext
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedBoncard
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.datatrans.payment.paymentmethods.SavedPostFinanceCard
import ch.datatrans.payment.paymentmethods.SavedReka
import ch.datatrans.payment.paymentmethods.boncard.BoncardType
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.business.bonus.KickbackRepository
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodItemViewModel
import ch.mnc.zvv.oneapp.business.profile.ApplePayMethodState
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatPrice
import ch.mnc.zvv.oneapp.extensions.safeApiCall
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.AnyMaterial
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.RefundTicketResponse
import ch.mnc.zvv.oneapp.models.Style
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import di.lazyInject
import dialogs.DialogUtils
import kotlinx.coroutines.launch

/**
 * productRefund chooses the description lines, the payload fields and isRefundable, while the
 * runtime type of product chooses how the result is stored; traveller only supplies the person id
 * for an Abo refund.
 */
class RefundTicketViewModel(
    application: Application,
    val productRefund: ProductRefund,
    val novaSavOffer: NovaSavOffer,
    paymentMethodType: String,
    val traveller: Traveller?
) : NovaOffersBaseViewModel(application) {

    val isProcessing = MutableLiveData<Boolean>()

    /** What the overview screen is told to do. */
    val events = MutableLiveData<RefundTicketViewModelPart>()

    /** The refund offer, under the name the callbacks read it. */
    val refundInfo: NovaSavOffer get() = novaSavOffer
    /**
     * Persisted under the given key, and reset to 0 after a multicard refund so the stored
     * timestamp no longer counts as a recent call.
     */
    internal var lastSuccessfulMfkSettingsApiCall by LongPreference("last get MFK API call")

    val product = productRefund.product

    /**
     * Declared before the init block on purpose, because Kotlin runs initializers in order; moving
     * it below init would reset the flag to false after init has set it.
     */
    private var isAplPayment = false

    val refundAmountText = appContext().getString(
        R.string.price_with_currency,
        novaSavOffer.refundAmount.formatPrice()
    )
    /**
     * Negated so that the coupon shows as a deduction, for example a discount of 5 formats as -5.
     */
    val couponDiscountText = appContext().getString(
        R.string.price_with_currency,
        (-novaSavOffer.couponDiscount).formatPrice()
    )
    /**
     * A missing kickback credit counts as 0, and the value is negated to show as a deduction;
     * creditOnKickbackText below shows the same amount as a positive sum.
     */
    val kickbackCreditText = appContext().getString(
        R.string.price_with_currency,
        (-(novaSavOffer.creditOnKickback ?: 0)).formatPrice()
    )
    val creditOnKickbackText = appContext().getString(
        R.string.price_with_currency,
        (novaSavOffer.creditOnKickback ?: 0).formatPrice()
    )
    val creditOnTransactionText = appContext().getString(
        R.string.price_with_currency,
        novaSavOffer.creditOnTransaction.formatPrice()
    )

    val receiptEmail = ObservableField<String?>()
    val isBusy = ObservableField(false)
    val selectedOption = ObservableField<String>()
    /** The input field's date check and the error it shows when the field loses focus. */
    val isDateValid = ObservableField(true)
    val dateError = ObservableField<Int?>()

    /** The bonus part of the screen: the last kickback state, and the end of its loading. */
    inner class BonusDelegate {
        val bonus = MutableLiveData<Boolean>()
        fun endRefreshing() = refreshData()
    }

    /** The parts of the screen that the bonus collection updates. */
    inner class Delegates {
        val bonusDelegate = BonusDelegate()
    }

    val delegates = Delegates()
    /** An edit of the receipt e-mail: Send is enabled while the e-mail is valid and there is a credit. */
    val refreshCommand = TextChangedWatcher { androidx.compose.runtime.e2(this, 25)(it) }
    val paymentMethodViewModel: PaymentMethodItemViewModel
    val bonusViewModel: Lazy<KickbackRepository>
    val descriptionItems: MyObservableArrayList<DescriptionLineViewModel>
    val creditVisibility = if (novaSavOffer.creditOnTransaction > 0) View.VISIBLE else View.GONE
    /**
     * True when either credit is positive, for example a transaction credit of 0 with a kickback
     * credit of 3.
     */
    val hasCredit = novaSavOffer.creditOnTransaction > 0 || (novaSavOffer.creditOnKickback ?: 0) > 0

    val isLoading = ObservableBoolean(false)

    /**
     * Every non-Abo refund is refundable, and an Abo refund is refundable only when its Leistung
     * is not third party.
     */
    val isRefundable =
        productRefund !is ProductRefund.Abo || !productRefund.asLeistung.isThirdParty

    val couponVisibility = if (novaSavOffer.couponDiscount == 0) View.GONE else View.VISIBLE
    /**
     * isProcessing has no value yet while this initializer runs, so null != false holds and only a
     * non-null creditOnKickback decides the visibility.
     */
    val kickbackVisibility =
        if (novaSavOffer.creditOnKickback != null && isProcessing.value != false) View.VISIBLE else View.GONE
    /**
     * Shows the credits block when at least one of its rows, coupon or kickback, is visible.
     */
    val creditsGroupVisibility =
        if (couponVisibility == View.VISIBLE || kickbackVisibility == View.VISIBLE) View.VISIBLE else View.GONE
    val reasonMessage = novaSavOffer.refundReasonMessage ?:
    appContext().getString(R.string.tickets_refund_reason_description)

    init {
        // Builds a placeholder payment method, with empty numbers and a 1/1 expiry, that serves
        // only to label the read-only row by its type.
        val primaryPaymentMethod = when (paymentMethodType) {
            PaymentMethodType.MASTER_CARD.identifier -> PaymentMethod(
                SavedCard(PaymentMethodType.MASTER_CARD, "", CardExpiryDate(1, 1), null, null)
            )
            PaymentMethodType.VISA.identifier -> PaymentMethod(
                SavedCard(PaymentMethodType.VISA, "", CardExpiryDate(1, 1), null, null)
            )
            PaymentMethodType.AMERICAN_EXPRESS.identifier -> PaymentMethod(
                SavedCard(PaymentMethodType.AMERICAN_EXPRESS, "", CardExpiryDate(1, 1), null, null)
            )
            PaymentMethodType.POST_FINANCE_CARD.identifier -> PaymentMethod(
                SavedPostFinanceCard("", CardExpiryDate(1, 1), null)
            )
            PaymentMethodType.CEMBRA_PAY.identifier -> PaymentMethod(
                SavedPaymentMethod(PaymentMethodType.CEMBRA_PAY, "")
            )
            PaymentMethodType.HALF_FARE_PLUS.identifier -> PaymentMethod(
                SavedPaymentMethod(PaymentMethodType.HALF_FARE_PLUS, "")
            )
            PaymentMethodType.TWINT.identifier -> PaymentMethod(
                SavedPaymentMethod(PaymentMethodType.TWINT, "")
            )
            PaymentMethodType.BONCARD.identifier -> PaymentMethod(
                SavedBoncard("", "", BoncardType.SBB_VOUCHER)
            )
            PaymentMethodType.REKA.identifier -> PaymentMethod(
                SavedReka("", CardExpiryDate(1, 1), null)
            )
            else -> when {
                // Wallet identifiers carry a suffix, so they match on the prefix; for example the
                // GOOGLE_PAY identifier followed by "-" and any text gives a Google Pay row.
                paymentMethodType.startsWith("${PaymentMethodType.GOOGLE_PAY.identifier}-") -> {
                    PaymentMethod(
                        SavedPaymentMethod(PaymentMethodType.GOOGLE_PAY, "")
                    )
                }
                paymentMethodType.startsWith("${PaymentMethodType.SAMSUNG_PAY.identifier}-") -> {
                    PaymentMethod(
                        SavedPaymentMethod(PaymentMethodType.SAMSUNG_PAY, "")
                    )
                }
                else -> {
                    // An "APL-" identifier such as "APL-1" gets no PaymentMethod and sets the flag
                    // that switches the row to ApplePayMethodState; any other unknown identifier
                    // leaves the method null.
                    if (paymentMethodType.startsWith("APL-")) {
                        isAplPayment = true
                    }
                    null
                }
            }
        }

        paymentMethodViewModel = if (isAplPayment) {
            ApplePayMethodState(application)
        } else {
            PaymentMethodItemViewModel(
                application = application,
                paymentMethod = primaryPaymentMethod,
                balanceLiveData = null,
                isSelectable = false,
                readOnly = true,
                balanceInfo = null
            )
        }

        bonusViewModel = lazyInject(KickbackRepository::class.java)

        // An Abo lists its non-blank name in bold followed by its description lines, and a
        // material product lists its own lines followed by its class and price category.
        val descriptionLineViewModels = if (productRefund is ProductRefund.Abo) {
            val leistung = productRefund.asLeistung
            val nameViewModel = leistung.name?.takeIf { it.isNotBlank() }?.let {
                listOf(DescriptionLineViewModel(application, DescriptionLine(it, Style.bold), true))
            }.orEmpty()

            val descriptionLinesViewModel = leistung.descriptionLines.orEmpty().map {
                DescriptionLineViewModel(application, DescriptionLine(it), true)
            }

            listOf(
                nameViewModel,
                descriptionLinesViewModel,
            ).flatten()
        } else if (product is AnyMaterial) {
            val descriptionLineMapper = { descLine: DescriptionLine ->
                DescriptionLineViewModel(application, descLine, true)
            }

            listOf(
                product.descriptionLines.map(descriptionLineMapper),
                listOf(
                    DescriptionLineViewModel(
                        application,
                        DescriptionLine(product.classAndPriceCategory!!),
                        true
                    )
                ),
            ).flatten()
        } else {
            // A product that is neither an Abo refund nor an AnyMaterial cannot be described, so
            // construction fails.
            throw UnsupportedOperationException()
        }

        descriptionItems = MyObservableArrayList(descriptionLineViewModels)

        // Bonus collection starts only when the feature is enabled and a bahnbonus exists, and it
        // runs in viewModelScope.
        // The receipt e-mail is the main traveller's, until the user types another.
        viewModelScope.launch { ready.join(); receiptEmail.set(loadResult.value?.email) }
        viewModelScope.launch {
            if (bonusViewModel.value.isPrmuEnabled() && bonusViewModel.value.bahnbonus != null) {
                collectBonusCoroutine()
            }
        }
    }


    // ---- Refund Process ----

    /** Ends the loading state of the screen. */
    fun refreshData() = isLoading.set(false)

    /** An edit of the receipt e-mail ends the busy state, so the form can be sent again. */
    fun onRefreshKeyboard() = isBusy.set(false)

    /** Submits the refund, with the progress shown until it is done. */
    fun onSubmitClicked(activity: ProductRefundOverviewActivity) {
        // Builds the overview callback for the activity and runs it at once.
        ProductRefundOverviewCallback(activity, 3).invoke()
    }

    /** The icon beside the credit shows what is credited. */
    fun onIconClicked(activity: ProductRefundOverviewActivity) {
        // Shows the formatted transaction credit in a message dialog.
        DialogUtils.showMessageDialog(activity, creditOnTransactionText)
    }

    suspend fun submitRefund(
        refundReason: ObservableField<ApiError?>,
        refundCallback: ProductRefundOverviewCallback?
    ): RefundTicketResponse? {
        // Throws when no receipt e-mail is set, so the e-mail has to be filled before submitting.
        val data = mutableMapOf<String, Any>(
            "offer_id" to novaSavOffer.id,
            "receipt_email" to receiptEmail.get()!!,
        )

        // The loaded buyer is required and always fills the buyer fields; the birthdate is sent
        // only when present.
        loadResult.value!!.let { buyer ->
            data["buyer_firstname"] = buyer.firstname
            data["buyer_lastname"] = buyer.lastname
            buyer.birthdate?.let { data["buyer_birthdate"] = it }
        }

        when (productRefund) {
            is ProductRefund.SimpleTicket -> {
                // A simple ticket refund needs a person on the ticket and throws otherwise.
                productRefund.ticket.person!!.let { person ->
                    data["person_firstname"] = person.firstName
                    data["person_lastname"] = person.lastName
                }
            }
            is ProductRefund.Abo -> {
                loadResult.value!!.let { buyer ->
                    data["person_firstname"] = buyer.firstname
                    data["person_lastname"] = buyer.lastname
                    ((traveller?.technicalId ?: buyer.technicalId))?.let { data["person_tkid"] = it }
                    // Address fields go into the payload only when the buyer has them.
                    buyer.street?.let { data["customer_street"] = it }
                    buyer.city?.let { data["customer_city"] = it }
                    buyer.zipCode?.let { data["customer_zip"] = it }
                    buyer.countryCode?.let { data["customer_country"] = it }
                }
            }
            // A multicard refund names no person.
            is ProductRefund.SimpleMulticard -> {}
        }

        // The trailing block resets the refresh state and the selection, sets the error (a multicard's
        // callback takes it instead), then reports the busy state to the callback.
        val response = safeApiCall({ refundTicketCoroutine(data) }
        ) {
            refreshData()
            onRefreshKeyboard()
            selectedOption.set(null)
            refundReason.set(ApiError(null, null).takeIf { refundCallback == null })
            refundCallback?.onBusyChanged(isBusy.get() == true)
        } as RefundTicketResponse? ?: return null

        // The stored object is updated according to the type of the product itself; any other
        // product type stores nothing.
        when (product) {
            is Ticket -> {
                product.savLeistungReference = response.savLeistungReference
                product.savLastValidTime = response.savLastValidTime
                product.savDescriptionLines = response.savDescriptionLines
                // Records the moment of the refund in epoch milliseconds.
                product.savDate = currentCalendar().timeInMillis

                ticketRepository.save(product)
            }
            is Multicard -> {
                product.savLeistungReference = response.savLeistungReference
                product.savDate = currentCalendar().timeInMillis

                multicardRepository.storeMulticard(product)

                // invalidate cache
                lastSuccessfulMfkSettingsApiCall = 0
            }
            is Leistung -> {
                // A refunded Leistung is not edited locally; the repository is invalidated
                // instead.
                leistungRepository.invalidate()
            }
        }

        // When the response marks the phone number token as obsolete, both the registered number
        // and its token are cleared.
        if (response.phoneNumberTokenObsolete) {
            clearRegisteredPhoneNumber()
            clearPhoneNumberToken()
        }

        // Only a refund that credits kickback clears the repository's last-updated mark.
        if ((novaSavOffer.creditOnKickback ?: 0) > 0) {
            bonusViewModel.value.lastUpdated = null
        }

        return response
    }
}
