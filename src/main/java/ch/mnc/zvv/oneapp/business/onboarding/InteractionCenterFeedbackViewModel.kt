package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import androidx.databinding.ObservableBoolean
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.isValidEmail

/**
 * State of the feedback form. Sending is allowed once there is a message and a valid e-mail
 * address; the address error shows only for a typed, invalid address.
 */
class InteractionCenterFeedbackViewModel(application: Application) : BaseViewModel(application) {

    @JvmField
    val nameText = NonNullObservableField("")
    @JvmField
    val emailText = NonNullObservableField("")

    @JvmField
    val emailErrorVisible = object : ObservableBoolean(emailText) {
        override fun get(): Boolean = emailText.get().isNotEmpty() && !emailText.get().isValidEmail()
    }

    @JvmField
    val sendAllowed = object : ObservableBoolean(nameText, emailText) {
        override fun get(): Boolean = nameText.get().isNotBlank() && emailText.get().isValidEmail()
    }
}
