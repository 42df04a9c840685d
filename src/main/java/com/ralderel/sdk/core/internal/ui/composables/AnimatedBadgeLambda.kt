/*
 * A content lambda that takes an AnimatedVisibilityScope, a composer and flags, and calls w_2.a
 * with the captured alignment and badge size. It also passes a BadgeContentLambda, built from the
 * remaining captured values, through f_2.b under a fixed key. The scope and flags it receives are
 * never read, so all badge styling and behaviour come from the constructor.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

/**
 * dirty is passed unchanged to BadgeContentLambda, which rearranges its bits into its own flag
 * word.
 */
internal class AnimatedBadgeLambda(
    private val targetAlignment: Alignment?,
    private val badgeSize: Float,
    private val cancelableMode: Boolean,
    private val badgeCount: Int,
    private val badgeForeground: Long,
    private val badgeBackground: Long,
    private val badgeCloseForeground: Long,
    private val badgeCloseBackground: Long,
    private val showChatIconWhenZeroCount: Boolean,
    private val onClickAction: () -> Unit,
    private val dirty: Int,
) : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer?,
        flags: Int,
    ) {
        // The last argument is a constant 0b0110000000 (384), whatever flags were received.
        androidx.work.impl.w_2.a(
            targetAlignment,
            badgeSize,
            b0.f_2.b(
                composer,
                1755209924,
                BadgeContentLambda(
                    cancelableMode,
                    badgeSize,
                    badgeCount,
                    badgeForeground,
                    badgeBackground,
                    badgeCloseForeground,
                    badgeCloseBackground,
                    showChatIconWhenZeroCount,
                    onClickAction,
                    dirty,
                ),
            ),
            composer,
            0 or 0b0110000000,
        )
    }
}
