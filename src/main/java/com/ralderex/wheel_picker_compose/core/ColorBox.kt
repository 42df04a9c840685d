@file:JvmName("ColorBox")

package com.ralderex.wheel_picker_compose.core

import androidx.compose.ui.graphics.Color

/**
 * Boxes a packed colour value (Color.value) into a Color, for Java callers that keep it in state.
 */
fun boxColor(value: Long): Any = Color(value.toULong())
