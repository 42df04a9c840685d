/*
 * Holds the interaction centre's loaded groups and its chat flags; both flags are false until they
 * are updated.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import di.lazyInject
import kotlinx.coroutines.launch

class InteractionCenterViewModel(app: Application) : BaseViewModel(app) {

    val groups = MutableLiveData<List<InteractionCenterGroupViewModel>>()
    @JvmField
    val ralderelAllowed = MutableLiveData(false)
    @JvmField
    val chatStarting = MutableLiveData(false)
    val chatViewModel = lazyInject<LiveChatManager>()

    /**
     * Settings loading and chat-state observation run as separate coroutines in viewModelScope, so
     * neither waits for the other and both stop when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            loadSettings()
        }
        viewModelScope.launch {
            observeChatState()
        }
    }
}
