/*
 * Wraps Compose content in a MaterialTheme whose palette follows the system dark-mode setting by
 * default and uses the shared notification typography and shapes. Both palettes build their
 * Compose colors from NotificationColors values converted to ULong.
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object AppTheme {

  private val darkColorPalette = darkColors(
    primary = Color(NotificationColors.bannerBackground.toULong()),
    primaryVariant = Color(NotificationColors.bannerIcon.toULong()),
    secondary = Color(NotificationColors.bannerBorder.toULong()),
  )

  private val lightColorPalette = lightColors(
    primary = Color(NotificationColors.bannerText.toULong()),
    primaryVariant = Color(NotificationColors.bannerIcon.toULong()),
    secondary = Color(NotificationColors.bannerBorder.toULong()),
  )

  @Composable
  fun ThemedContent(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
  ) {
    MaterialTheme(
      colors = if (darkTheme) darkColorPalette else lightColorPalette,
      typography = NotificationTypography.typography,
      shapes = NotificationShapes.shapes,
      content = content,
    )
  }
}
