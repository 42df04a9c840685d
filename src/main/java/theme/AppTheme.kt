/*
 * Builds a Material 3 colour scheme from seven colour resources and wraps content in
 * MaterialTheme. The Kotlin wrapper adds a Scaffold; the wrapper for Java callers adds nothing.
 */
package theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import ch.mnc.zvv.oneapp.integration.R

/** The app's colours for compose screens; light and dark read the same colour resources. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    val primary = colorResource(R.color.primary)
    val onPrimary = colorResource(R.color.textColorOnPrimary)
    val background = colorResource(R.color.background)
    val surface = colorResource(R.color.contentBackground)
    // textColor is the on-colour of both background and surface.
    val text = colorResource(R.color.textColor)
    val error = colorResource(R.color.error)
    val onError = colorResource(R.color.textErrorColor)
    // Roles not passed here, such as secondary and tertiary, keep the library's dark or light
    // defaults, so darkTheme changes only those roles.
    val colors = if (darkTheme) {
        darkColorScheme(
            primary = primary, onPrimary = onPrimary, background = background, onBackground = text,
            surface = surface, onSurface = text, error = error, onError = onError,
        )
    } else {
        lightColorScheme(
            primary = primary, onPrimary = onPrimary, background = background, onBackground = text,
            surface = surface, onSurface = text, error = error, onError = onError,
        )
    }
    MaterialTheme(colorScheme = colors, content = content)
}

/** The app's theme around a scaffold; content gets the scaffold's padding. */
@Composable
fun AppThemeWrapper(darkTheme: Boolean, content: @Composable (PaddingValues) -> Unit) {
    AppTheme(darkTheme) {
        // The scaffold fills with the background colour and hands its inner padding to content,
        // which must apply that padding itself.
        Scaffold(containerColor = colorResource(R.color.background)) { padding -> content(padding) }
    }
}

/** The theme for Java callers. */
object AppTheme {
    /**
     * Unlike the top-level AppThemeWrapper, this adds no Scaffold, and content gets no padding.
     */
    @JvmStatic
    @Composable
    fun AppThemeWrapper(darkTheme: Boolean, content: @Composable () -> Unit) = AppTheme(darkTheme, content)
}
