/*
 * Suspends while collecting the chat manager's status into the c_2 collector.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.compose.foundation.text.input.internal.c_2

suspend fun InteractionCenterViewModel.observeChatState() {
    chatViewModel.value.chatStatus.collect(c_2(this, 19))
}
