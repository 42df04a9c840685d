/*
 * Checks that WheelPickerDefaults.selectorProperties hands back the enabled flag, shape, colour
 * and border it was given, each read as the value of its composable State.
 */
package com.ralderex.wheel_picker_compose.core

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectorPropertiesTest {
    @Test
    fun selectorStateKeepsFlagShapeColourAndBorder() {
        val colour = Color(0x3300FF00)
        val border = BorderStroke(2.dp, Color.Red)
        var read: List<Any?> = emptyList()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The properties can only be read inside composition, so the values are copied out into
        // read.
        activity.setContent {
            val properties = WheelPickerDefaults.selectorProperties(false, RectangleShape, colour, border)
            read = listOf(properties.enabled().value, properties.shape().value, properties.color().value, properties.border().value)
        }
        // Idling the main looper lets the first composition run before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, RectangleShape, colour, border), read)
    }
}
