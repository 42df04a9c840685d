/*
 * Converts a ColorValue into a Compose Color by passing the result of its theHexArgb call to the
 * Color constructor.
 */
package com.ralderel.sdk.core.internal.utils

import androidx.compose.ui.graphics.Color
import app.util3.ColorValue
import java.util.regex.Pattern

internal object ColorUtils {
    private const val DEFAULT_CODE = 0x00

    private val COLOR_HEX_CODE_PATTERN: Pattern = Pattern.compile("^#(?:[0-9a-fA-F]{3,8})$")
    private val COLOR_RGBA_PATTERN: Pattern = Pattern.compile("rgba *\\( *([0-9]+), *([0-9]+), *([0-9]+) *, *([0-9]*\\.[0-9]+) *\\)")

    fun ColorValue.color(): Color = Color(this.theHexArgb())

    /**
     * Gives the same conversion as the extension, for callers that need a plain function taking
     * the value.
     */
    fun toComposeColor(value: ColorValue): Color = value.color()

}
