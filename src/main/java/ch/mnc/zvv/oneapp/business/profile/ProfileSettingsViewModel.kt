package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.helpers.TextChangedWatcher

class ProfileSettingsViewModel(application: Application) : BaseViewModel(application) {

    val isLoading = ObservableField<Boolean>(false)

    val items = ObservableField<Any?>()

    val selectedItem = ObservableField<Any?>()

    /**
     * The watcher's callback is empty, so text changes have no effect here.
     */
    val departureBoard = TextChangedWatcher {
    }

    // Same watcher instance, exposed under a second name
    val departureBoardCopy = departureBoard

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
