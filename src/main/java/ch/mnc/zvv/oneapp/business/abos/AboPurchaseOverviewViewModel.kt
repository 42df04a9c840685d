/*
 * Backs the abo purchase overview. At construction it takes the price, buy-button text, header
 * lines and class from the NovaOrder's selected offer. Its validate method enables buying only
 * while the terms are accepted and the email is empty or valid. After the purchase,
 * confirmPurchase ends the session and, if buying is enabled, stores an AboPushNotification with
 * two reminder times and schedules its alarms. It then adds the returned tickets locally and saves
 * the order as a last purchase when it names zones or stops. State is exposed as ObservableField
 * and MutableLiveData for data binding.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import android.os.Parcelable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.AppContext
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.common.OrderPaymentViewModel
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatPrice
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.AboPushNotification
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import ch.mnc.zvv.oneapp.repository.AboPushNotificationRepository
import ch.mnc.zvv.oneapp.repository.ShopPurchaseImporter
import ch.mnc.zvv.oneapp.repository.LocalTicketRepository
import di.Injector
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class AboPurchaseOverviewViewModel : OrderPaymentViewModel {

    private val application: Application
    val traveller: Traveller
    private val repositoryDelegate = Injector.inject(ShopPurchaseImporter::class.java)
    override val businessType: ProductType = ProductType.ABO
    /**
     * Persisted under the given key and false by default. It is separate from termsAcceptedState,
     * which is what validate reads.
     */
    var acceptedTerms by BooleanPreference("accepted terms abos", false)
    @JvmField
    val termsAcceptedState = MutableLiveData(false)

    val buyEnabled = ObservableField(false)
    val inProgress = ObservableField(false)
    val validationMessage = ObservableField<String?>()
    val email = ObservableField<String?>()

    // The overview's auto-renew switch.
    val autoRenewChecked = ObservableField(false)

    // The overview binding's states: the email error is a string resource id, null when valid.
    val loadingState: MutableLiveData<Boolean> get() = isLoading
    val emailError = ObservableField<Int?>()
    /**
     * On each edit the text is stored as email, inProgress is set to whether the text is a valid
     * email, and validate then recomputes buyEnabled.
     */
    val emailTextWatcher = TextChangedWatcher { email.set(it.toString()); inProgress.set(it.toString().isValidEmail()); validate() }
    val secondaryText = MutableLiveData<String?>()
    val titleText = MutableLiveData<String?>()
    val warningVisible = MutableLiveData(false)
    val buttonsHidden = MutableLiveData(false)
    private val aboPushNotificationRepository = Injector.inject(AboPushNotificationRepository::class.java)

    val priceText: MutableLiveData<String>

    val buyButtonText: MutableLiveData<String>

    val headerLines: MyObservableArrayList<DescriptionLineViewModel>

    override val selectedKlass: MutableLiveData<ProductOptionsClass?>

    constructor(
        application: Application,
        novaOrder: NovaOrder,
        traveller: Traveller
    ) : super(application, novaOrder) {
        this.application = application
        this.traveller = traveller

        // The `!!` throws if the order has no selected offer, so the constructor requires one.
        priceText = MutableLiveData(novaOrder.selectedNovaOffer!!.price.formatPrice())

        buyButtonText = MutableLiveData(
            AppContext.get().getString(
                R.string.abo_purchase_overview_buy_button,
                priceText.value
            )
        )

        // The header is the offer's description lines followed by one extra line naming the class.
        // It reads first class for Class1 and second class for any other or missing class.
        headerLines = MyObservableArrayList(
            novaOrder.selectedNovaOffer!!.descriptionHeaderLines.map {
                DescriptionLineViewModel(
                    application,
                    it,
                    true
                )
            } + DescriptionLineViewModel(
                application, DescriptionLine(
                    text = AppContext.get().getString(
                        if (novaOrder.selectedNovaOffer?.klass == ProductOptionsClass.Class1)
                            R.string.travel_options_class_first
                        else R.string.travel_options_class_second
                    )
                ),
                true
            )
        )

        // Null when there are no traveller offers.
        selectedKlass = MutableLiveData(novaOrder.selectedTravellerOffers?.firstOrNull()?.offer?.klass)
        // The order's offer for the traveller is what the preorder sends.
        travellerOffers.value = novaOrder.selectedTravellerOffers.orEmpty()
    }

    override fun updatePrices() {
        // The price text shows the offer price, while the button shows totalPrice. For example, an
        // offer of 100 with a discountedPrice of 80 gives price text from 100 and button text from
        // 80.
        priceText.value = novaOrder.selectedNovaOffer!!.price.formatPrice()
        buyButtonText.value = AppContext.get().getString(
            R.string.abo_purchase_overview_buy_button,
            totalPrice().formatPrice()
        )
    }

    override fun getEventFlow(): Flow<Nothing> = emptyFlow()

    /** The offer price less the coupons. */
    fun totalPrice(): Int = discountedPrice ?: 0

    /**
     * Returns the inherited preferencesRepository, typed as a LocalTicketRepository.
     */
    fun localTicketRepository(): LocalTicketRepository = preferencesRepository

    /** Buying needs accepted terms and an email that is empty or valid. */
    fun validate() {
        val text = email.get()
        // A null or empty email counts as valid here.
        val emailValid = text.isNullOrEmpty() || text.isValidEmail()
        // A termsAcceptedState of null or false disables buying.
        buyEnabled.set(termsAcceptedState.value == true && emailValid)
    }

    fun validateEmail() {
        val text = email.get()
        // The error id is set only for non-empty invalid text and is cleared otherwise. buyEnabled
        // is then recomputed.
        emailError.set(if (text.isNullOrEmpty() || text.isValidEmail()) null else R.string.text_input_is_invalid_email)
        validate()
    }
    /**
     * Any text change revalidates without touching email.
     */
    val termsLauncher = TextChangedWatcher { validate() }


    suspend fun confirmPurchase(
        preorderResponse: PreorderResponse,
        ticketsResponse: TicketsResponse,
        activity: AboPurchaseOverviewActivity
    ) {

        // The session ends before anything is stored.
        purchaseSession().end()

        // Store the abo notification and schedule its two alarms
        if (buyEnabled.get() == true) {
            // Only the first leistung id of the preorder is used, and an empty list throws.
            val abo = preorderResponse.leistungIds[0].let {
                AboPushNotification(
                    name = novaOrder.selectedNovaOffer!!.descriptionHeaderLines[0].text,
                    leistungsId = it,
                    firstPushTime = if (TestTasksActivity.thirdTestFlag) {
                        // With the test flag set, the reminders fire two and three minutes from
                        // now instead of relative to the end of validity.
                        currentCalendar().timeInMillis + 2 * 60000
                    } else {
                        // The first reminder is at 19:00 eight days before validUntilTime. For
                        // example, validity ending on the 30th gives the 22nd at 19:00.
                        // Milliseconds stay those of validUntilTime.
                        currentCalendar().apply {
                            timeInMillis = novaOrder.selectedNovaOffer!!.validUntilTime!!
                            add(Calendar.DAY_OF_YEAR, -8)
                            set(Calendar.HOUR_OF_DAY, 19)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                        }.timeInMillis
                    },
                    secondPushTime =
                    if (TestTasksActivity.thirdTestFlag) {
                        currentCalendar().timeInMillis + 3 * 60000
                    } else {
                        // The second reminder is at 13:00 the day before validity ends. For
                        // example, validity ending on the 30th gives the 29th at 13:00.
                        currentCalendar().apply {
                            timeInMillis = novaOrder.selectedNovaOffer!!.validUntilTime!!
                            add(Calendar.DAY_OF_YEAR, -1)
                            set(Calendar.HOUR_OF_DAY, 13)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                        }.timeInMillis
                    }
                )
            }

            // The notification is stored before its alarms are scheduled.
            aboPushNotificationRepository.value
                .addAbo(
                    abo
                )

            AppHelpers.scheduleAboAlarms(activity, abo)
        }

        // Tickets are added whether or not the notification branch ran.
        localTicketRepository().addTickets(ticketsResponse.tickets)

        // Save the purchase to the shop's last purchases
        novaOrder.selectedNovaOffer.let { offer ->
            novaOrder.novaOrderParams.let { params ->
                if (params.productType != null) {
                    // didoks always has three entries, so saving needs only one of zones,
                    // didokFrom or didokTo to be non-null.
                    val didoks =
                        listOf(
                            params.zones,
                            params.didokFrom,
                            params.didokTo
                        )
                    if (didoks.isNotEmpty() && didoks.any { it != null }) {
                        // A missing offer still saves, with empty header lines and an empty via
                        // key.
                        repositoryDelegate.value.savePurchase(
                            ShopLastPurchases(
                                novaOrder.novaOrderParams, offer?.descriptionHeaderLines ?: emptyList(),
                                offer?.viaKey(offer?.isCityTicket ?: false).orEmpty(),
                                null,
                                businessType
                            )
                        )
                    }
                }
            }
        }
    }

    suspend fun loadTermsUrl(): String? {
        // Null when the settings, their urls or the termsEtickets entry are missing.
        return settingsRepository().getSettings()?.urls?.get("termsEtickets")
    }


    /** The offer the overview shows, with the traveller it is for (made on first use: the constructor sets traveller). */
    val selectedOffer by lazy { MutableLiveData(SelectedAboOffer(novaOrder.selectedNovaOffer!!, traveller)) }

    /** The promo code as the overview's field shows it. */
    val promoCodeText: MutableLiveData<String?> get() = promoCode

    /**
     * Built at construction from the same order.
     */
    val savOfferHolder = SavOfferHolder(novaOrder)

    /** The travelcard being bought and its offer id, which the exchange wizard takes on. */
    val product: Parcelable? get() = novaOrder.abo
    /**
     * Null when no offer is selected.
     */
    val offerId: String? get() = novaOrder.selectedNovaOffer?.id
}
