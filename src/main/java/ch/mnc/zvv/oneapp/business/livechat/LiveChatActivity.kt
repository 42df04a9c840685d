package ch.mnc.zvv.oneapp.business.livechat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import callbacks.ClientCreatedCallback
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import client.ChatClient
import app.databinding.LiveChatBinding
import dialogs.showOkDialog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import kotlin.coroutines.suspendCoroutine

/**
 * The chat screen either shows the PIN prompt or joins a chat session, then refreshes its status
 * on every chat message signal.
 */
class LiveChatActivity : DataBindingActivity() {
    companion object {
        /**
         * ChatLauncher starts this screen only while this is false; it is set there and cleared in
         * onDestroy.
         */
        var active = false
        const val BUNDLE_PIN = "BUNDLE_PIN"
        const val BUNDLE_ASK_FOR_PIN = "BUNDLE_ASK_FOR_PIN"
    }

    val viewModelDelegate = viewModels<LiveChatViewModel>()
    val viewModel: LiveChatViewModel get() = viewModelDelegate.value
    private val chatStateLazy = inject<LiveChatManager>()


    override fun getScreenTitle(): String = getString(R.string.live_chat_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_chat_activity)

        val binding = DataBindingUtil.inflate<LiveChatBinding>(layoutInflater, R.layout.live_chat_activity, null, false).also {
            it.viewModel = viewModelDelegate.value
        }

        bindView(binding)

        // Prompt for PIN if necessary otherwise start chat session
        val extras = intent.extras
        // With BUNDLE_ASK_FOR_PIN set, only the PIN prompt is shown and no session is joined here.
        if (extras != null && extras.getBoolean(BUNDLE_ASK_FOR_PIN)) {
            (this.binding as LiveChatBinding?)?.composeView?.setContent {
                LiveChatPinPrompt(this@LiveChatActivity)
            }
        } else {
            // May be null, in which case ChatJoiner joins without a PIN.
            val pin = intent.extras?.getString(BUNDLE_PIN)
            lifecycleScope.launch {
                try {
                    val manager = chatStateLazy.value
                    // Reuse the existing chat session, otherwise create the client first
                    val chatSession = manager.chatSession ?: suspendCoroutine { continuation ->
                        ChatClient.create(
                            manager.application,
                            this@LiveChatActivity,
                            manager.configuration,
                            manager.notificationHandler,
                            ClientCreatedCallback(manager, continuation),
                            InitErrorCallback(continuation)
                        )
                    }
                    val conversation = chatSession.joinConversation(pin)
                    if (conversation.parent == null) {
                        // Attach the chat view unless it is already attached elsewhere
                        (this@LiveChatActivity.binding as LiveChatBinding?)?.rootLayout?.addView(conversation, ViewGroup.LayoutParams(-1, -1))
                        (this@LiveChatActivity.binding as LiveChatBinding?)?.progressBar?.visibility = View.GONE
                    }
                    // Runs updateSessionStatus for each emission for as long as lifecycleScope
                    // stays alive.
                    chatStateLazy.value.chatMessages.collect {
                        updateSessionStatus(it)
                    }
                } catch (ex: Error) {
                    progressDialog = showOkDialog(
                        title = ex.message ?: "",
                        positiveButtonText = getString(R.string.popup_ok_button),
                        positiveButtonAction = { finish() }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // Detach the conversation view so a later screen can attach it again, since it is only
        // added when it has no parent.
        (binding as LiveChatBinding?)?.apply {
            rootLayout.removeAllViews()
        }
        super.onDestroy()
        // Cleared after teardown so ChatLauncher can open the screen again.
        active = false
    }
}
