package k9

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's members of this R8 class; its other members are library calls (rememberLauncherForActivityResult). */
object b_2 {

    /** The app's filled button; null colors take the theme's button colours. */
    @Composable
    @JvmStatic
    fun c(
        onClick: () -> Unit,
        modifier: Modifier? = null,
        enabled: Boolean = true,
        colors: ButtonColors? = null,
        border: BorderStroke? = null,
        content: @Composable RowScope.() -> Unit,
    ) {
        Button(
            onClick = onClick,
            modifier = modifier ?: Modifier,
            enabled = enabled,
            colors = colors ?: ButtonDefaults.buttonColors(),
            border = border,
            content = content,
        )
    }

    /** The app's filled button with a text label; mask is the compiled call's default-argument mask. */
    @Composable
    @JvmStatic
    fun k(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: ButtonColors?, text: String, mask: Int) {
        c(onClick, modifier, enabled, colors) { Text(text) }
    }
}
