/*
 * Holds a receipt settings form: whether receipts go out automatically and to which e-mail
 * address, for a traveller passed in or set later through travellerFlow. The screen drives it
 * through executeWithLoading for the toggle and saveWithKeyboardHidden for the address, which set
 * loadingFlow around the suspending updateAutomaticInvoice and saveEmail. Those two wrap their
 * work in suspendCancellableCoroutine: the remote part runs in appScope on the main context, and
 * either a branch or upsertZalririx resumes the continuation or cancels it with a cause such as
 * NoInternetException or HelperException. The wrappers catch those causes and turn them into
 * callbacks. The stored automatic-invoice preference seeds automaticInvoiceFlow, and screenState
 * combines it with emailFlow.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.support.UiHelpers.requireAppContext
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCicoService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.HelperException
import ch.mnc.zvv.oneapp.helpers.NetworkMonitor
import ch.mnc.zvv.oneapp.helpers.NoInternetException
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import di.get
import di.lazyInject
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * A traveller given here wins over travellerFlow in currentTraveller; sendReceipt decides whether
 * saveEmail without an e-mail clears the address and whether updateAutomaticInvoice writes the
 * stored preference.
 */
class ReceiptSettingsViewModel(
    val traveller: Traveller? = null,
    val sendReceipt: Boolean = true,
) : ViewModel() {

    val session: NetworkMonitor = get()

    val cicoService by lazyInject<ZalririxCicoService>()
    /**
     * Cast to ZalririxPaymentService inside upsertZalririx; a bound object of another type throws
     * there, and the pending save is cancelled with that exception.
     */
    val zalririxService by lazyInject<CicoPaymentService>()
    val travellerFlow: MutableStateFlow<Traveller?> = MutableStateFlow(null)
    val travellerRepository by lazyInject<TravellerRepository>()
    val paymentRepository by lazyInject<UserProfileRepository>()
    /**
     * Both automaticInvoice and automaticInvoiceEnabled delegate to this one preference, so a
     * write through either is read by the other.
     */
    val automaticInvoicePreference = BooleanPreference("automatic invoice", false)
    var automaticInvoice by automaticInvoicePreference
    /** The same stored setting, under the name the traveller editor writes. */
    var automaticInvoiceEnabled by automaticInvoicePreference
    val emailFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Seeded once from the stored preference; afterwards the flow changes in executeWithLoading
     * and updateAutomaticInvoice, while the preference is written only after a successful upsert.
     */
    val automaticInvoiceFlow = MutableStateFlow(automaticInvoice)
    /**
     * Evaluated during construction while travellerFlow is still null, so only a traveller passed
     * to the constructor can make this true; updateAutomaticInvoice recomputes it and an offline
     * saveEmail sets it false.
     */
    val isMainTravellerFlow: MutableStateFlow<Boolean> = MutableStateFlow(
        session.isOnline() && (currentTraveller()?.isMain ?: false)
    )

    // The traveller edit binding's name: the form belongs to the profile's own card holder.
    val isProfile get() = isMainTravellerFlow

    val emailError = ObservableField<String?>()

    // The traveller editor reads the receipt settings under these names.
    val automaticInvoiceValue: MutableStateFlow<Boolean> get() = automaticInvoiceFlow
    val requestedEmailValue: MutableStateFlow<String?> get() = emailFlow

    /** The receipt settings as the editor's screen shows them. */
    val screenState: StateFlow<ReceiptFormState> = combine(automaticInvoiceFlow, emailFlow) { invoice, email ->
        ReceiptFormState(invoice, email)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ReceiptFormState(automaticInvoiceFlow.value, emailFlow.value))
    /**
     * Each wrapper resets this in finally, so it also clears when the update throws.
     */
    val loadingFlow = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            // Only an address that passes isValidEmail reaches the form; an invalid stored one
            // leaves the field null.
            currentTraveller()?.let { traveller ->
                traveller.email?.let { if (it.isValidEmail()) emailFlow.value = it }
            }
        }
    }

    /**
     * Returns when a branch below or upsertZalririx resumes the continuation; a cancel cause is
     * what this call throws. With withEmail the address goes to zalririx and the local store;
     * without it, it is saved locally only, or cleared when sendReceipt is false.
     */
    suspend fun saveEmail(withEmail: Boolean) {
        suspendCancellableCoroutine<Unit> { cont ->
            if (!emailFlow.value.isNullOrEmpty()) {
                if (!session.isOnline()) {
                    isMainTravellerFlow.value = false
                    cont.cancel(NoInternetException())
                } else {
                    when {
                        withEmail -> {
                            val email = emailFlow.value
                            if (email != null && email.isValidEmail()) {
                                currentTraveller()?.let { traveller ->
                                    traveller.email = email
                                    // Runs in appScope rather than viewModelScope so the upsert is
                                    // not cancelled when this view model is cleared; upsertZalririx
                                    // resumes or cancels cont.
                                    appScope.launch(getMainContext()) {
                                        upsertZalririx(cont, traveller, sendReceipt, email)
                                    }
                                } ?: cont.resume(Unit)
                            } else {
                                cont.cancel(HelperException("Invalid email"))
                            }
                        }
                        else -> {
                            currentTraveller()?.let { traveller ->
                                if (!sendReceipt) {
                                    // The address is dropped from the form and the traveller
                                    // object, but nothing is written to a repository here.
                                    emailFlow.value = null
                                    traveller.email = null
                                    cont.resume(Unit)
                                } else {
                                    val email = emailFlow.value
                                    if (email != null && email.isValidEmail()) {
                                        traveller.email = emailFlow.value
                                        // Only the local repository is updated on this path;
                                        // zalririx is not called.
                                        appScope.launch(getMainContext()) {
                                            travellerRepository
                                                .saveTraveller(traveller)
                                            cont.resume(Unit)
                                        }
                                    } else {
                                        cont.cancel(HelperException("Invalid email"))
                                    }
                                }
                            } ?: cont.resume(Unit)
                        }
                    }

                }
            } else {
                cont.resume(Unit)
            }
        }
    }

    fun validateEmail() {
        // An empty address is never flagged, and nothing is flagged while automatic invoice is
        // off; with it on, an address failing isValidEmail sets the message and an empty one
        // clears it.
        if (automaticInvoiceFlow.value && !emailFlow.value.isNullOrEmpty() && emailFlow.value?.isValidEmail() == false) {
            emailError.set(requireAppContext().getString(R.string.text_input_is_invalid_email))
        } else {
            emailError.set(null)
        }
    }

    /**
     * travellerFlow is consulted only when no traveller was passed to the constructor.
     */
    fun currentTraveller(): Traveller? = traveller ?: travellerFlow.value

    fun clearEmailError() {
        if (!automaticInvoiceFlow.value) {
            // Emptying the field only while automatic invoice is off means saveEmail will then
            // treat the address as empty and save nothing.
            emailFlow.value = ""
        }
    }

    /**
     * Online, sets the traveller's sendReceipt flag and upserts it with a null e-mail; offline,
     * flips automaticInvoiceFlow back to the opposite of enabled and throws NoInternetException.
     */
    suspend fun updateAutomaticInvoice(enabled: Boolean) {
        suspendCancellableCoroutine<Unit> { cont ->
            val online = session.isOnline()
            isMainTravellerFlow.value = online && (currentTraveller()?.isMain ?: false)

            if (!online) {
                automaticInvoiceFlow.value = !enabled
                cont.cancel(NoInternetException())
            } else {
                appScope.launch(getMainContext()) {
                    currentTraveller()?.let { traveller ->
                        traveller.sendReceipt = enabled
                        upsertZalririx(cont, traveller, enabled, null)
                    } ?: cont.resume(Unit)
                    // Runs after upsertZalririx returns, so the preference changes only if the
                    // upsert did not cancel and sendReceipt was true; with no traveller the
                    // continuation is resumed and the preference is still written.
                    if (sendReceipt && !cont.isCancelled) {
                        automaticInvoice = enabled
                    }
                }
            }
        }
    }

    /**
     * On success the flow takes enabled; offline it keeps the value updateAutomaticInvoice
     * reverted; a HelperException switches automatic invoice off. Other exceptions pass to the
     * caller after loadingFlow is reset.
     */
    suspend fun executeWithLoading(
        enabled: Boolean,
        onNoInternet: () -> Unit,
        onHelperError: () -> Unit
    ) {
        try {
            loadingFlow.value = true
            updateAutomaticInvoice(enabled)
            automaticInvoiceFlow.value = enabled
        } catch (e: NoInternetException) {
            onNoInternet.invoke()
        } catch (e: HelperException) {
            automaticInvoiceFlow.value = false
            onHelperError.invoke()
        } finally {
            loadingFlow.value = false
        }
    }


    /**
     * The zalririx upsert happens only when automatic invoice is on; paymentRepository.refreshData
     * runs only if the save returned normally, and the keyboard for binder is hidden whatever the
     * outcome.
     */
    suspend fun saveWithKeyboardHidden(
        binder: IBinder,
        onNoInternet: () -> Unit,
        onHelperError: () -> Unit
    ) {
        try {
            loadingFlow.value = true
            saveEmail(automaticInvoiceFlow.value)
            paymentRepository.refreshData()
        } catch (e: NoInternetException) {
            onNoInternet.invoke()
        } catch (e: HelperException) {
            onHelperError.invoke()
        } finally {
            val inputMethodManager = get<InputMethodManager>()
            inputMethodManager.hideSoftInputFromWindow(binder, 0)
            loadingFlow.value = false
        }
    }

    // Stores the user at zalririx and the traveller locally, then resumes cont; failures cancel it.
    suspend fun upsertZalririx(
        cont: CancellableContinuation<Unit>,
        traveller: Traveller,
        sendReceiptEnabled: Boolean,
        email: String?
    ) {
        try {
            val cico = cicoService
            val payment = zalririxService
            // A failed cast here is caught below and cancels cont like any other error.
            val paymentMethod: PaymentMethod? = (payment as ZalririxPaymentService).getZalririxPaymentMethod()
            // With no stored payment method the upsert is sent with a null alias.
            val savedPaymentMethod: SavedPaymentMethod? = paymentMethod?.aliasPaymentMethod
            cico.upsertZalririxUser(
                savedPaymentMethod,
                email = email,
                sendReceipt = sendReceiptEnabled
            )
            // The local save follows the remote upsert, so a failed upsert leaves the traveller
            // unsaved locally even though its fields were already changed in memory.
            travellerRepository.saveTraveller(traveller)
            cont.resume(Unit)
        } catch (e: Exception) {
            // The message names the e-mail only when one was sent; updateAutomaticInvoice always
            // passes null.
            Timber.d(
                "Error during upsert to zalririx of " +
                    (if (!email.isNullOrEmpty()) "email and " else "") +
                    "sendReceipt flag. we stop here the update"
            )
            // The awaiting saveEmail or updateAutomaticInvoice throws e.
            cont.cancel(e)
        }
    }
}

/** Whether receipts are sent on their own after each purchase, and to which e-mail address. */
data class ReceiptFormState(val automaticInvoice: Boolean, val email: String?)
