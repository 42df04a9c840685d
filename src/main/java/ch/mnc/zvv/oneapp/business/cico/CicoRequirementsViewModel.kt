/*
 * Holds the state of the check-in requirements screen: location accuracy, preferred payment
 * method, registered phone number and terms acceptance. Registered as a lifecycle observer, it
 * reloads the payment state once on each resume. It also starts a loop that updates the location
 * accuracy every second, and onPause cancels that loop. The three binding objects share the same
 * observable fields, so one update shows in all of them.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.business.common.services.LocationService
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.models.PaymentMethod
import di.AppComposables
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CicoRequirementsViewModel(private val app: Application) : BaseViewModel(app), DefaultLifecycleObserver {
    internal val commonServicesLazy = AppComposables.lazyInject<LocationService>()
    private val cicoServicesLazy = AppComposables.lazyInject<CicoPaymentService>()
    private val paymentServicesLazy = AppComposables.lazyInject<CicoService>()

    private var refreshJob: Job? = null

    /**
     * Stored as a preference, false until the user accepts.
     */
    internal var acceptedTerms by BooleanPreference("accepted terms cico", false)

    internal val termsAcceptedField = ObservableField<PaymentMethod?>()
    internal val termsStatusField = ObservableField<String?>()
    internal val loadingField = ObservableField(false)
    // The onboarding's continue button marks the requirements as submitted
    @JvmField
    val submitted = ObservableField(false)
    val paymentMethod get() = termsAcceptedField
    val cicoService get() = paymentServicesLazy

    // Reads and writes the stored terms acceptance
    val acceptTerms = object : ObservableBoolean(acceptedTerms) {
        // Reads the stored preference on every call instead of the inherited value.
        override fun get(): Boolean = acceptedTerms

        override fun set(value: Boolean) {
            // super.set notifies the bound views; the assignment after it persists the value.
            super.set(value)
            acceptedTerms = value
        }
    }

    @JvmField
    internal val stateField = ObservableField(LocationAccuracy.NOT_AVAILABLE)

    /**
     * All three bindings receive the same stateField instance.
     */
    val stateBinding = CicoRequirementsTitle(this, stateField)
    val actionBinding = CicoRequirementsValid(this, stateField)
    val requirementsBinding = RequirementsValidState(this, termsAcceptedField, termsStatusField, acceptTerms, loadingField, stateField)

    /**
     * The preferred method is read only after loadSelectedPaymentMethod has completed.
     */
    suspend fun refreshTermsState() {
        (cicoServicesLazy.value as ZalririxPaymentService).loadSelectedPaymentMethod()

        termsAcceptedField.set((cicoServicesLazy.value as ZalririxPaymentService).getPreferredPaymentMethod())
        // The status field holds the registered phone number preference.
        termsStatusField.set(paymentServicesLazy.value.registeredPhoneNumberPref)
    }

    // A location with an accuracy is precise enough to check in.
    fun onLocationUpdate(location: android.location.Location) {
        stateField.set(if (location.hasAccuracy()) LocationAccuracy.VALID else LocationAccuracy.WRONG_ACCURACY)
    }

    suspend fun loadTermsUrl(): String? {
        val settings = settingsRepository.getSettings()
        // Null when there are no settings, no urls map or no "termsCico" entry.
        return settings?.urls?.get("termsCico")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Cancelling stops the polling loop at its next delay.
        refreshJob?.cancel()
        refreshJob = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The refresh is not stored in refreshJob, so onPause does not cancel it.
        viewModelScope.launch { refreshTermsState() }
        refreshJob = viewModelScope.launch {
            // The loop ends only through cancellation, which takes effect at the delay.
            while (true) {
                // The current terms acceptance is passed again on each pass, so a change takes
                // effect within about one second.
                LocationAccuracyLiveData.getLocationAccuracy(commonServicesLazy.value, stateField, acceptedTerms)
                delay(1_000L)
            }
        }
    }
}
