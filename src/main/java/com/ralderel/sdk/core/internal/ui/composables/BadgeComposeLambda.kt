/*
 * A Function2 that calls w_2.b with every captured badge argument, the composer it receives, and
 * flag values taken from the constructor rather than from its own flags parameter. Unlike
 * BadgeContentLambda, it forwards a caller-supplied modifier and badgeType and passes defaultMask
 * instead of 1.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class BadgeComposeLambda(
    private val modifier: Modifier?,
    private val badgeSize: Float,
    private val badgeCount: Int,
    private val badgeForeground: Long,
    private val badgeBackground: Long,
    private val badgeCloseForeground: Long,
    private val badgeCloseBackground: Long,
    private val showChatIconWhenZeroCount: Boolean,
    private val badgeType: BadgeMode,
    private val onClickAction: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        flags: Int,
    ) {
        // Bit 0 of changed is set before updateChangedFlags is applied, so a captured changed of 4
        // goes in as 5 and 5 stays 5.
        androidx.work.impl.w_2.b(
            modifier,
            badgeSize,
            badgeCount,
            badgeForeground,
            badgeBackground,
            badgeCloseForeground,
            badgeCloseBackground,
            showChatIconWhenZeroCount,
            badgeType,
            onClickAction,
            composer,
            updateChangedFlags(changed or 1),
            defaultMask,
        )
    }
}
