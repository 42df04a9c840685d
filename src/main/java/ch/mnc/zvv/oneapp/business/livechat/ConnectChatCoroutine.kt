package ch.mnc.zvv.oneapp.business.livechat

import android.view.View
import android.view.ViewGroup
import app.databinding.LiveChatBinding
import callbacks.ClientCreatedCallback
import ch.mnc.zvv.oneapp.integration.R
import client.ChatClient
import dialogs.showOkDialog
import kotlin.coroutines.suspendCoroutine

/**
 * Joins the chat, with the PIN when there is one, and shows the conversation in the chat screen; the
 * screen runs it when it opens and when the PIN prompt is submitted.
 */
class ConnectChatCoroutine(val activity: LiveChatActivity, val pin: String?) {

    suspend fun run(): Unit = with(activity) {
        try {
            val manager = chatStateLazy.value
            // Reuse the existing chat session, otherwise create the client first
            val chatSession = manager.chatSession ?: suspendCoroutine { continuation ->
                ChatClient.create(
                    manager.application,
                    activity,
                    manager.configuration,
                    manager.notificationHandler,
                    ClientCreatedCallback(manager, continuation),
                    LiveChatErrorHandler(continuation)
                )
            }
            val conversation = chatSession.joinConversation(pin)
            if (conversation.parent == null) {
                // Attach the chat view unless it is already attached elsewhere
                (activity.binding as LiveChatBinding?)?.rootLayout?.addView(conversation, ViewGroup.LayoutParams(-1, -1))
                (activity.binding as LiveChatBinding?)?.progressBar?.visibility = View.GONE
            }
            updateSessionStatus(Unit)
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
