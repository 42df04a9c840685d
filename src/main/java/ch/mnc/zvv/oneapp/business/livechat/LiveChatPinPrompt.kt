package ch.mnc.zvv.oneapp.business.livechat

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationCardContent
import ch.mnc.zvv.oneapp.business.departureboard.BoardActionHandler

/**
 * The chat screen's PIN prompt: the chat intro and the PIN form. Submitting joins the chat with the
 * typed PIN, cancel closes the screen.
 */
@Composable
fun LiveChatPinPrompt(activity: LiveChatActivity) {
    val pinState = remember { mutableStateOf<Any?>("") }
    val form = remember(activity) {
        ActivationCardContent(BoardActionHandler(activity, 6), pinState, LiveChatFinishAction(activity, 1), 3)
    }
    Column {
        form.invoke(this, currentComposer, 0)
    }
}
