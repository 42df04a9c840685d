package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Both palettes share primaryVariant and secondary; only primary differs between dark and light.
 */
internal object AppTheme {

  private val darkColorPalette = darkColors(
    primary = NotificationColors.darkPrimary,
    primaryVariant = NotificationColors.primaryVariant,
    secondary = NotificationColors.secondary,
  )

  private val lightColorPalette = lightColors(
    primary = NotificationColors.lightPrimary,
    primaryVariant = NotificationColors.primaryVariant,
    secondary = NotificationColors.secondary,
  )

  /**
   * The palette follows the system dark-mode setting unless darkTheme is passed; typography and
   * shapes are shared.
   */
  @Composable
  fun ThemedContent(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
  ) {
    MaterialTheme(
      colors = if (darkTheme) darkColorPalette else lightColorPalette,
      typography = AppTypography,
      shapes = AppShapes,
      content = content,
    )
  }
}
