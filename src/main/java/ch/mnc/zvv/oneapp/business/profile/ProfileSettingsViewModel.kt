package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher

class ProfileSettingsViewModel(application: Application) : BaseViewModel(application) {

    val isLoading = ObservableField<Boolean>(false)

    @JvmField
    val items = ObservableField<Any?>()

    val selectedItem = ObservableField<Any?>()

    /**
     * The watcher's callback is empty, so text changes have no effect here.
     */
    val departureBoard = TextChangedWatcher {
    }

    // Same watcher instance, exposed under a second name
    val departureBoardCopy = departureBoard

    // The same fields under the names the password form's binding (ProfileSecurityBinding) reads.
    @JvmField
    val isButtonEnabled = isLoading
    @JvmField
    val newPassword = items
    @JvmField
    val newPasswordRepeat = selectedItem
    @JvmField
    val passwordsChanged = departureBoard
    @JvmField
    val repeatedPasswordChanged = departureBoardCopy

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
