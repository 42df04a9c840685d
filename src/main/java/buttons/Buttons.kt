package buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R

// The app's buttons. Callers that hold a composer by hand pass it with the changed flags and, where the
// compiled call had default arguments, their mask; those go through runComposable.

/** Runs a composable with the composer that hand-written code holds. */
@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>)(composer, 0)
}

/** A button in the primary colour. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primary)),
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, colors = colors, content = content)
}

object Buttons {

    /** The main action of a screen: a full-width button in the primary colour; content is its label. */
    @JvmStatic
    @Composable
    fun PrimaryButton(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: ButtonColors?, contentModifier: Modifier?, content: ComposableLambda) {
        Button(
            onClick = onClick,
            modifier = (modifier ?: Modifier).fillMaxWidth(),
            enabled = enabled,
            colors = colors ?: ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primary)),
        ) {
            Row(contentModifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
                content.invoke(this, currentComposer, 0)
            }
        }
    }

    @JvmStatic
    fun PrimaryButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: ButtonColors?, contentModifier: Modifier?,
        content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) { PrimaryButton(onClick, modifier, enabled, colors, contentModifier, content) }

    /** A label followed by a tappable link text; bold sets the label in bold. */
    @JvmStatic
    fun TextLinkRow(label: String, modifier: Modifier?, linkText: String, onClick: () -> Unit, bold: Boolean, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            Row(
                (modifier ?: Modifier).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (label.isNotEmpty()) {
                    Text(label, style = MaterialTheme.typography.bodyMedium, fontWeight = if (bold) FontWeight.Bold else null)
                }
                Text(
                    linkText,
                    modifier = Modifier.clickable(onClick = onClick),
                    color = colorResource(R.color.links),
                    style = MaterialTheme.typography.bodyMedium,
                    textDecoration = TextDecoration.Underline,
                )
            }
        }
}

object AppButtons {

    @JvmStatic
    fun primaryButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: ButtonColors?, contentModifier: Modifier?,
        content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = Buttons.PrimaryButton(onClick, modifier, enabled, colors, contentModifier, content, composer, changed, defaults)
}

/** A round button with a cross that closes what it sits on. */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    FloatingActionButton(onClick = onClick, modifier = modifier, containerColor = colorResource(R.color.primary)) {
        Icon(Icons.Filled.Close, contentDescription = null, tint = colorResource(R.color.textColorOnPrimary))
    }
}

/** A round button in the primary colour that starts the screen's main action. */
@Composable
fun FloatingButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    FloatingActionButton(onClick = onClick, modifier = modifier, containerColor = colorResource(R.color.primary)) {
        Icon(Icons.Filled.ArrowForward, contentDescription = null, tint = colorResource(R.color.textColorOnPrimary))
    }
}

/** The tappable arrow at the end of a list row. Takes its flags and composer first. */
fun ListItemButton(changed: Int, composer: Composer, modifier: Modifier, onClick: () -> Unit) = runComposable(composer) {
    IconButton(onClick = onClick, modifier = modifier.padding(horizontal = 8.dp)) {
        Icon(Icons.Filled.ArrowForward, contentDescription = null, tint = colorResource(R.color.links))
    }
}
