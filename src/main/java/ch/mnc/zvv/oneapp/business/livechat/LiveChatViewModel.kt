package ch.mnc.zvv.oneapp.business.livechat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.BaseViewModel

/**
 * State of the chat screen: whether the chat is shown, or the PIN prompt in its place.
 */
class LiveChatViewModel(application: Application) : BaseViewModel(application) {
    @JvmField
    val chatEnabled = MutableLiveData(false)
}
