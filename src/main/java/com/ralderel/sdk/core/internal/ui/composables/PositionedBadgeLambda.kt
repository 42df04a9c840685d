/*
 * A Function2 that calls w_2.h with the captured badge values, position, click action and content
 * in the same order as the constructor, followed by the composer it receives and two flag words.
 * Its own flags parameter is ignored. The flag words come from changed and changed1, and
 * defaultMask is passed unchanged.
 */
package com.ralderel.sdk.core.internal.ui.composables

import android.graphics.Point
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class PositionedBadgeLambda(
    private val badgeCount: Int,
    private val avatarSize: Float,
    private val badgeForeground: Long,
    private val badgeBackground: Long,
    private val badgeCloseForeground: Long,
    private val badgeCloseBackground: Long,
    private val position: Point,
    private val showChatIconWhenZeroCount: Boolean,
    private val cancelableMode: Boolean,
    private val onClickAction: () -> Unit,
    private val content: Function2<Composer?, Int, Unit>,
    private val changed: Int,
    private val changed1: Int,
    private val defaultMask: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // Only changed gets bit 0 set before updateChangedFlags, so 2 becomes 3. changed1 goes to
        // updateChangedFlags exactly as captured.
        androidx.work.impl.w_2.h(
            badgeCount,
            avatarSize,
            badgeForeground,
            badgeBackground,
            badgeCloseForeground,
            badgeCloseBackground,
            position,
            showChatIconWhenZeroCount,
            cancelableMode,
            onClickAction,
            content,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changed1),
            defaultMask,
        )
    }
}
