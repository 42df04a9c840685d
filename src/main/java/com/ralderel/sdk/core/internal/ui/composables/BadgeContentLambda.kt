/*
 * Calls w_2.b for the badge body with no modifier, a BadgeMode chosen from cancelableMode, and a
 * flag word rebuilt from dirty. When the flags and composer allow, it calls Q() instead.
 * paddingValue is never read, and the trailing argument to w_2.b is always 1.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.runtime.Composer

internal class BadgeContentLambda(
    private val cancelableMode: Boolean,
    private val badgeSize: Float,
    private val badgeCount: Int,
    private val badgeForeground: Long,
    private val badgeBackground: Long,
    private val badgeCloseForeground: Long,
    private val badgeCloseBackground: Long,
    private val showChatIconWhenZeroCount: Boolean,
    private val onClickAction: () -> Unit,
    private val dirty: Int,
) : Function3<Float, Composer?, Int, Unit> {
    override fun invoke(
        paddingValue: Float,
        composer: Composer?,
        flags: Int,
    ) {
        // Skips only when the bits under mask 0x51 equal exactly 16 and z() returns true. Because
        // && short-circuits, the cast to u_2 is reached only after the first test passes.
        if ((flags and 0x51) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
            composer.Q()
        } else {
            // cancelableMode true gives CLOSE and false gives COUNT. In the flag word, most groups
            // of dirty move left by 3, for example bits 7–9 into 10–12 under 0x1C00. Bits 1–3 move
            // left by 6 into 0x380, and the 0x1C00000 and 0x70000000 bits are copied in place.
            androidx.work.impl.w_2.b(
                null,
                badgeSize,
                badgeCount,
                badgeForeground,
                badgeBackground,
                badgeCloseForeground,
                badgeCloseBackground,
                showChatIconWhenZeroCount,
                if (cancelableMode) BadgeMode.CLOSE else BadgeMode.COUNT,
                onClickAction,
                composer,
                (dirty shl 3 and 0x380000) or
                    ((dirty shl 3 and 0x1C00) or (dirty shl 6 and 0x380) or (dirty shl 3 and 0xE000) or
                        (dirty shl 3 and 0x70000)) or (dirty and 0x1C00000) or (dirty and 0x70000000),
                1,
            )
        }
    }
}
