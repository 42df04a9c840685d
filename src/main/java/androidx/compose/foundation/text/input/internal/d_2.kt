package androidx.compose.foundation.text.input.internal

import androidx.compose.runtime.g1_2

import kotlin.coroutines.coroutineContext

/**
 * Waits for the next frame, then forwards every value of the owner's trigger flow to the input method manager.
 */
internal suspend fun d_2(owner: h_2, inputMethodManager: y_2) {
    androidx.compose.runtime.c_2.t(coroutineContext).h0(g1_2(b_2.d))
    // Without a trigger flow, returns after the frame wait and collects nothing.
    val trigger = owner.j() ?: return
    trigger.collect(c_2(inputMethodManager, 0))
}
