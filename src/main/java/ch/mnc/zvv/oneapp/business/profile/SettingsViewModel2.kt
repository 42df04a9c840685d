/*
 * Backs the settings screen. It chooses the biometric button's text and accessibility text
 * resources from the biometric flag and the stored password, and fills the phone number once at
 * construction. It also reports through noItems whether the payment method repository has any
 * methods, refreshing the repository first when asked.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl

class SettingsViewModel2(application: Application) : BaseViewModel(application) {

    val noItems: ObservableBoolean = ObservableBoolean()
    /**
     * Both of these hold string resource ids, not text.
     */
    val biometricButtonText: ObservableInt = ObservableInt()
    val biometricButtonAccessibilityText: ObservableInt = ObservableInt()
    val registeredPhoneNumber = ObservableField<String?>()

    /** The receipt email of the settings form, refilled from [savedReceiptEmail] on each resume. */
    val receiptEmail = ObservableField<String?>()

    /** The stored receipt email: the preference that the profile repository keeps up to date. */
    val savedReceiptEmail: String? by StringPreference("receipt email", null)

    /** The payment method repository, which Koin also hands out as the change listener. */
    private val paymentMethodRepository: ChangeListener
        get() = changeListener

    /**
     * updateBiometricLabels runs first, so the button labels are set before the view first binds.
     */
    init {
        updateBiometricLabels()
        // The phone number is set only here in this class, copied from registeredPhoneNumberState
        // when the view model is built.
        registeredPhoneNumber.set(registeredPhoneNumberState.getValue(this, ::registeredPhoneNumber))
    }

    companion object {

        const val defaultFlag: Int = 0
    }

    /**
     * Both labels share one condition: for example, biometric false with mainUserPassword2 set
     * still picks the deactivate texts, and only both unset picks the activate texts.
     */
    fun updateBiometricLabels() {
        val biometricText = if (biometric
            || mainUserPassword2 != null
        ) {
            R.string.settings_deactivate_password_biometrics_button
        } else {
            R.string.settings_activate_password_biometrics_button
        }
        biometricButtonText.set(biometricText)

        val biometricAccessibilityText = if (biometric
            || mainUserPassword2 != null
        ) {
            R.string.settings_deactivate_password_biometrics_button_accessibility
        } else {
            R.string.settings_activate_password_biometrics_button_accessibility
        }
        biometricButtonAccessibilityText.set(biometricAccessibilityText)
    }

    /**
     * With refresh true, the repository first refreshes if its data has expired, and only then is
     * the sorted list read; with false, the current data is read as is.
     */
    suspend fun checkNoItems(refresh: Boolean) {
        if (refresh) {
            // The change listener is cast to PaymentMethodRepositoryImpl, so any other
            // implementation throws ClassCastException.
            val paymentMethodRepository = paymentMethodRepository as PaymentMethodRepositoryImpl
            paymentMethodRepository.refreshIfExpired()
        }

        val paymentMethodRepository = paymentMethodRepository as PaymentMethodRepositoryImpl
        // noItems becomes true exactly when the sorted payment method list is empty.
        noItems.set(paymentMethodRepository.loadSortedPaymentMethods().isEmpty())
    }
}
