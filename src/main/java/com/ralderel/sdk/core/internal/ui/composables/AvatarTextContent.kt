/*
 * Builds a composable that draws a name centred in the enclosing box, in the rubik_medium font,
 * with its font size tied to the avatar size.
 */
package com.ralderel.sdk.core.internal.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ch.mnc.zvv.oneapp.integration.R

internal fun BoxScope.AvatarTextContent(size: Float, name: String, textColor: Color): @Composable () -> Unit = {
  Text(
    text = name,
    modifier = Modifier.align(Alignment.Center),
    color = textColor,
    fontSize = (size / 3).sp,
    fontFamily = FontFamily(Font(R.font.rubik_medium)),
    textAlign = TextAlign.Center,
  )
}
