/*
 * Animates offsetX to targetOffset with Animatable's default spec and suspends until the animation
 * ends or is interrupted.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.animation.core.Animatable

internal suspend fun OffsetAnimationCoroutine2(
    offsetX: Animatable<Float, *>,
    targetOffset: Float,
) {
    offsetX.animateTo(targetOffset)
}
