/*
 * Static helpers for Java callers that build Compose text styles and a Material Typography from
 * plain ints.
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Builds the text styles of [NotificationTypography], whose sizes Java can't pass as sp. */
internal object NotificationTextStyles {

    /**
     * Converts the whole-number size to sp and always uses the default font family; 14 gives
     * 14.sp.
     */
    @JvmStatic
    fun style(fontSize: Int, fontWeight: FontWeight): TextStyle =
        TextStyle(fontFamily = FontFamily.Default, fontWeight = fontWeight, fontSize = fontSize.sp)

    /**
     * Sets only body1, button and caption; every other Typography style keeps its default.
     */
    @JvmStatic
    fun typography(body1: TextStyle, button: TextStyle, caption: TextStyle): Typography =
        Typography(body1 = body1, button = button, caption = caption)
}
