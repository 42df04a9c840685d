package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.BusinessConstants
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.defaultContext
import ch.mnc.zvv.oneapp.extensions.mainContext
import ch.mnc.zvv.oneapp.extensions.formatIsoDate
import ch.mnc.zvv.oneapp.extensions.loadData
import ch.mnc.zvv.oneapp.helpers.AnalyticsTracker
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TechIdRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import checkin.CheckInReason
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.oidc.TokenExpiry
import di.AppComposables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import app.network.ApiClient
import app.ui.support.UiHelpers
import timber.log.Timber

/**
 * Keeps the Zalririx registration state in preferences and keeps the backend and the Zalririx
 * session in step with the traveller's details.
 */
class ZalririxCicoService {

    // Zalririx
    private val cicoHelper: Lazy<SwissPassSession> = AppComposables.inject(SwissPassSession::class.java)
    var phoneNumberToken by StringPreference("phone number token", null)
    /**
     * While false, handleFailure logs the session out and clears state, and refreshPasses keeps
     * fetching passes.
     */
    var zalririxConfigured by BooleanPreference("zalririx configured", false)
    var zalririxRegisteredPhoneNumberToken by StringPreference("zalririx registered phone number token", null)
    var registeredPhoneNumber by StringPreference("registered phone number", null)
    var zalririxSubject by StringPreference("zalririx subject", null)
    var zalririxUser by StringPreference("zalririx user", null)
    var zalririxRegisteredHalfPassId by StringPreference("zalririx registered half pass id", null)
    var zalririxRegisteredSwissPassId by StringPreference("zalririx registered swiss pass id", null)
    var zalririxPaymentMethodAlias by StringPreference("zalririx payment method alias", null)
    var automaticInvoice by BooleanPreference("automatic invoice", false) // default to false to not use the finance email

    // Repository
    private val repository: Lazy<TechIdRepository> = AppComposables.inject(TechIdRepository::class.java)
    internal val techIdRepository: TechIdRepository get() = repository.value
    private val businessService: Lazy<BusinessConstants> = AppComposables.inject(BusinessConstants::class.java)
    internal val accountRepository: Lazy<TravellerRepository> = AppComposables.inject(TravellerRepository::class.java)

    /**
     * The backend upsert runs first. The Zalririx user details are updated only if it succeeds, and
     * nothing is sent when zalririxSubject is null.
     */
    internal suspend fun updateZalririxUser(
            authClient: Session,
            user: UserDetails,
            paymentMethod: SavedPaymentMethod?,
            onSuccess: Runnable,
            traveller: Traveller
    ) {
        traveller.firstname
        traveller.lastname
        traveller.birthdate
        traveller.email
        LanguageHelper.getSupportedLanguage()

        val update = UserDetails.Update(user)
                .firstName(traveller.firstname)
                .lastName(traveller.lastname)
                .apply { traveller.birthdate?.let { dateOfBirth(it.formatIsoDate()) } }
                .language(LanguageHelper.getSupportedLanguage())
                .financeEmail(if (automaticInvoice) traveller.email else null)
        // Spaces are stripped, so "079 123 45 67" becomes "0791234567".
        registeredPhoneNumber?.let {
            update.notificationPhone = it.replace(" ", "")
        }
        // Preference and traveller values are read once here, before the suspend call runs.
        zalririxSubject?.let { subject ->
            val phone = registeredPhoneNumber
            val firstname = traveller.firstname
            val lastname = traveller.lastname
            val email = traveller.email
            val dateOfBirth = traveller.birthdate
            val language = LanguageHelper.getSupportedLanguage()
            val invoice = automaticInvoice
            loadData(
                    {
                        upsertZalririxUser(
                                method = paymentMethod,
                                firstname = firstname,
                                lastname = lastname,
                                email = email,
                                dateOfBirth = dateOfBirth,
                                language = language,
                                automaticInvoice = invoice
                        )
                    },
                    {
                        // This only chooses the log text. Any failed upsert is handled below.
                        if (phone == null || subject.isEmpty()) {
                            Timber.d("zalririx user upsert failed, user data incomplete")
                        } else {
                            Timber.d("zalririx user upsert failed")
                        }
                    }
            ).let { result ->
                // if the zalririx user update failed, we just stop the process here
                if (result == false) {
                    // Once zalririxConfigured is true, this only logs and shows the message.
                    handleFailure(authClient, UiHelpers.requireAppContext().getString(R.string.cico_user_error))
                    // Returning here skips the Zalririx details update.
                    return
                }
            }

            authClient.user.updateUserDetails(update, UserDetailsCallback(this, authClient, onSuccess))
        } ?: run {
            // Reached only when zalririxSubject is null.
            Timber.e("phone number of CICO user is not available. This should not happen for a CICO registered user")
            handleFailure(authClient, UiHelpers.requireAppContext().getString(R.string.cico_user_error))
        }
    }

    /**
     * The callback calls this method again, so passes are fetched repeatedly until
     * zalririxConfigured is true. onSuccess then runs once.
     */
    internal fun refreshPasses(authClient: Session, onSuccess: Runnable) {
        if (!zalririxConfigured) {
            val onPassesReceived = Runnable { refreshPasses(authClient, onSuccess) }
            // obtain passes
            authClient.user.getPasses(Page.first(100), PassesFetchCallback(onPassesReceived, authClient, this))
        } else {
            // onSuccess runs on defaultContext in appScope, not on the caller's thread.
            appScope.launch(defaultContext) {
                onSuccess.run()
            }
        }
    }

    /**
     * Returns without any request when zalririxSubject is null. Card number and expiry are sent
     * only for a SavedCard, and are null otherwise.
     */
    internal suspend fun upsertZalririxUser(
            method: SavedPaymentMethod? = null,
            firstname: String? = null, lastname: String? = null,
            email: String? = null, dateOfBirth: Long? = null,
            language: String? = LanguageHelper.getSupportedLanguage(), automaticInvoice: Boolean? = null
    ) {
        val maskedCardNumber =  (method as? SavedCard)?.maskedCardNumber
        val cardExpiryDate = (method as? SavedCard)?.cardExpiryDate?.let {
            Pair(it.month.toString(), it.year.toString())
        } ?: Pair(null, null)

        val subject = zalririxSubject ?: return
        // NOTE: phoneNumberToken is not used here.

        ApiClient.getApi().zalririxUserUpsert(
                subject = subject,
                paymentMethod = method?.type?.identifier,
                paymentAlias = method?.alias,
                paymentExpMonth = cardExpiryDate.first,
                paymentExpYear = cardExpiryDate.second,
                paymentMaskedCC = maskedCardNumber,
                email = email,
                firstname = firstname,
                lastname = lastname,
                birthdate = dateOfBirth,
                language = language,
                sendReceipt = automaticInvoice,
                accessToken = cicoHelper.value.awaitReady(),
                paymentMethodExistsIsMandatory = true
        )
        // Set only after the request returns. If it throws, the previous alias stays.
        zalririxPaymentMethodAlias = method?.alias
    }

    /** The profile's form of the upsert: the payment method, the e-mail and whether receipts are sent. */
    internal suspend fun upsertZalririxUser(method: SavedPaymentMethod?, email: String?, sendReceipt: Boolean?) =
        upsertZalririxUser(method, email = email, automaticInvoice = sendReceipt)

    /**
     * Signs the SDK in with an id token that the backend issues for the phone number token; the
     * user is then updated with the payment method. Without a phone number token nothing starts.
     */
    fun authenticatePaymentMethod(authClient: ZalririxAuthClient, paymentMethod: SavedPaymentMethod?, completion: () -> Unit) {
        val token = phoneNumberToken
        if (token == null) {
            handleFailure(authClient.session, UiHelpers.requireAppContext().getString(R.string.cico_phone_number_token_disappeared))
            return
        }
        appScope.launch(defaultContext) {
            IdTokenFetchJob(token, this@ZalririxCicoService, authClient, paymentMethod, Runnable { completion() }).run()
        }
    }

    /**
     * A valid token gives the session, whose user details are loaded and updated; a refused one
     * ends the sign-in through handleFailure.
     */
    fun onOidcAuthenticated(authClient: ZalririxAuthClient, paymentMethod: SavedPaymentMethod?, completionBlock: Runnable, result: Result<TokenExpiry>) {
        if (result.isFailure) {
            handleFailure(authClient.session, UiHelpers.requireAppContext().getString(R.string.cico_user_error))
            return
        }
        // The SDK hands the new session to the auth listener on the main thread, mostly after this result: the session
        // is taken there, at once or through the auth client's session callback when it comes.
        val withSession = { session: Session? ->
            if (session == null) handleFailure(null, UiHelpers.requireAppContext().getString(R.string.cico_user_error))
            else session.user.getUserDetails(UserDetailsDispatcher(this, session, paymentMethod, completionBlock))
        }
        appScope.launch(mainContext) {
            authClient.session?.let(withSession) ?: run { authClient.sessionCallback = withSession }
        }
    }

    /**
     * Always logs and shows the message. The session and state are reset only while
     * zalririxConfigured is false.
     */
    fun handleFailure(authClient: Session?, message: String) {
        Timber.d("failure: $message")
        AppHelpers.showSnackbar(message)
        if (!zalririxConfigured) { // early failure, before we could complete syncing
            authClient?.logout()
            resetZalririxState(null, null)
        }
    }

    /**
     * The event is tracked before clearing, so it records the values being discarded.
     */
    fun resetZalririxState(origin: CheckInReason?, authClient: Session?) {
        AnalyticsTracker.trackEvent(
            "TechnicalAction", "zalririx logout", mapOf(
            "origin" to origin?.name,
            "authClient.session" to (authClient ?: "no session defined"),
            "ZalririxManager.isConfigured" to zalririxConfigured,
            "subject" to zalririxSubject,
            "phoneNumber" to registeredPhoneNumber,
            "phoneNumberToken" to phoneNumberToken,
            "registeredPhoneNumberToken" to zalririxRegisteredPhoneNumberToken
        ))
        // The phone number, both phone tokens, zalririxUser and automaticInvoice are kept.
        zalririxConfigured = false
        zalririxSubject = null
        zalririxRegisteredHalfPassId = null
        zalririxRegisteredSwissPassId = null
        zalririxPaymentMethodAlias = null
    }

    /** A payment receipt of a settled journey that is still to be fetched, named by its ticket link. */
    data class PendingReceipt(val ticketHref: String)

    val pendingReceipt = MutableStateFlow<PendingReceipt?>(null)

    /**
     * Downloads the receipt at [href] into the app's receipts folder; the pending receipt is cleared once it is
     * saved, and stays for the next try when the download fails.
     */
    suspend fun fetchAndSavePaymentReceipt(href: String) {
        try {
            withContext(Dispatchers.IO) {
                val folder = File(UiHelpers.requireAppContext().filesDir, "receipts").apply { mkdirs() }
                URL(href).openStream().use { input ->
                    File(folder, href.substringAfterLast('/').ifEmpty { "receipt" }).outputStream().use { input.copyTo(it) }
                }
            }
            pendingReceipt.value = null
        } catch (e: Exception) {
            Timber.e(e, "payment receipt not fetched")
        }
    }
}
