/*
 * Exposes the selector band's style as four composable getters that return State, and builds the
 * default implementation from theme-based values.
 */
package com.ralderex.wheel_picker_compose.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * How the band behind the selected row of a wheel is drawn.
 */
interface SelectorProperties {
    @Composable
    fun enabled(): State<Boolean>

    @Composable
    fun shape(): State<Shape>

    @Composable
    fun color(): State<Color>

    @Composable
    fun border(): State<BorderStroke?>
}

object WheelPickerDefaults {
    /**
     * This must run inside composition, because the colour and border defaults read
     * MaterialTheme.colorScheme.primary. The colour is packed to a Long through Color.value and
     * restored later by boxColor, so its bits survive the round trip.
     */
    @Composable
    fun selectorProperties(
        enabled: Boolean = true,
        shape: Shape = RoundedCornerShape(16.dp),
        color: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
        border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
    ): SelectorProperties = DefaultSelectorProperties(enabled, shape, color.value.toLong(), border)
}
