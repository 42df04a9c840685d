/*
 * Hosts the live chat screen that ChatLauncher opens. onCreate inflates and binds the layout. It
 * then either shows the Compose PIN prompt when BUNDLE_ASK_FOR_PIN is set, or launches
 * ConnectChatCoroutine in lifecycleScope with the optional BUNDLE_PIN. The companion flags are
 * shared state: active blocks a second launch until onDestroy, and isInForeground follows onResume
 * and onPause. updateSessionStatus copies whether LiveChatManager has a chat session into the view
 * model's chatEnabled.
 */
package ch.mnc.zvv.oneapp.business.livechat

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.LiveChatBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LiveChatActivity : DataBindingActivity() {
    companion object {
        /**
         * Set by ChatLauncher before it starts this activity, and cleared in onDestroy.
         */
        var active = false

        /** True while the chat screen is resumed; a chat notification then only closes the splash screen. */
        var isInForeground = false
        const val BUNDLE_PIN = "BUNDLE_PIN"
        const val BUNDLE_ASK_FOR_PIN = "BUNDLE_ASK_FOR_PIN"
    }

    val viewModelDelegate = viewModels<LiveChatViewModel>()
    val viewModel: LiveChatViewModel get() = viewModelDelegate.value
    /**
     * Resolved from Koin on the first access to value.
     */
    internal val chatStateLazy = inject<LiveChatManager>()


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
        // getBoolean returns false when the key is absent, so a missing flag starts the chat
        // directly.
        if (extras != null && extras.getBoolean(BUNDLE_ASK_FOR_PIN)) {
            (this.binding as LiveChatBinding?)?.composeView?.setContent {
                LiveChatPinPrompt(this@LiveChatActivity)
            }
        } else {
            val pin = intent.extras?.getString(BUNDLE_PIN)
            // lifecycleScope cancels the connect work when the activity is destroyed.
            lifecycleScope.launch {
                ConnectChatCoroutine(this@LiveChatActivity, pin).run()
            }
        }
    }

    /** Shows the chat once a chat session is on, and the PIN prompt's place otherwise. */
    fun updateSessionStatus(signal: Unit) {
        viewModel.chatEnabled.value = chatStateLazy.value.chatSession != null
    }

    override fun onResume() {
        super.onResume()
        isInForeground = true
    }

    override fun onPause() {
        isInForeground = false
        super.onPause()
    }

    override fun onDestroy() {
        (binding as LiveChatBinding?)?.apply {
            rootLayout.removeAllViews()
        }
        super.onDestroy()
        // Cleared last, so ChatLauncher can open the screen again.
        active = false
    }
}
