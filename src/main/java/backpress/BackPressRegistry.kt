package backpress

import androidx.activity.OnBackPressedCallback

/** The back callback that an open chat modal registered; closing the modal removes it. */
object BackPressRegistry {
    @JvmField
    var callback: OnBackPressedCallback? = null
}
