/*
 * Returns a suspend block that animates the given Animatable to the target offset, suspending
 * until the animation finishes.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

internal fun OffsetAnimationCoroutine(
  offsetX: Animatable<kotlin.Float, AnimationVector1D>,
  targetOffset: kotlin.Float
): suspend CoroutineScope.() -> Unit = {
  offsetX.animateTo(targetOffset)
}
