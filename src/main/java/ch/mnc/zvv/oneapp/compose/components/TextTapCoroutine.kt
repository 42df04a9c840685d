package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.gestures.k5_2
import androidx.compose.ui.input.pointer.w_2
import androidx.compose.ui.text.g
import kotlin.jvm.internal.a0_2
import app.lambdas.DispatchingLambda

/**
 * Runs tap detection over the annotated text; taps are handled by [callback].
 */
suspend fun TextTapCoroutine(pointerScope: w_2,
           layoutResult: a0_2, annotatedStr: g, callback: (String?) -> Unit) {
    // layoutResult, annotatedStr and callback all go into one DispatchingLambda, and callback must
    // accept a null String.
    k5_2.d(pointerScope, DispatchingLambda(layoutResult, annotatedStr, callback, 9))
}
