package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import components.ContentCard
import components.LinkText
import theme.LayoutDimens
import theme.Spacing

// Small widgets of the compose screens. Callers that hold a composer by hand pass it with the changed
// flags and, where the compiled call had default arguments, their mask.

@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>)(composer, 0)
}

/** A text after a bullet, as in a list of terms. */
@Composable
fun BulletText(text: String, modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(LayoutDimens.padding)) {
        Text("\u2022", style = MaterialTheme.typography.bodyMedium)
        Text(text, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A text with tappable link spans; the links react only while enabled. */
@Composable
fun SpannableText(text: CharSequence, enabled: Boolean, modifier: Modifier = Modifier) = LinkText(text, enabled, modifier)

object SpannableTexts {

    @JvmStatic
    fun SpannableText(text: CharSequence, enabled: Boolean, modifier: Modifier?, maxLines: Int, textColorRes: Int, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) { widgets.SpannableText(text, enabled, modifier ?: Modifier) }
}

/** A block of a screen on a card; elevated cards cast a shadow. */
@Composable
fun ContentSection(elevated: Boolean, content: @Composable () -> Unit) {
    ContentCard(
        modifier = Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding),
        elevation = if (elevated) LayoutDimens.cardElevation else 0.dp,
    ) {
        content()
    }
}

/** A thin line with the given spacing above and below. */
@Composable
fun SpacerLine(height: Spacing) {
    HorizontalDivider(Modifier.padding(vertical = height.extraSmall), thickness = 1.dp, color = colorResource(R.color.separator))
}

/** The spinning indicator that shows while something loads. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) = components.LoadingIndicator(modifier)

/** A grey block that holds the place of an item that is still loading. */
@Composable
fun PlaceholderItem() {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(LayoutDimens.contentPadding)
            .height(72.dp)
            .background(colorResource(R.color.separator), RoundedCornerShape(LayoutDimens.cornerRadius)),
    )
}

object Widgets {

    /** A spinner; a colour of 0 stands for the app's primary colour and no track. */
    @JvmStatic
    @Composable
    fun ProgressSpinner(modifier: Modifier, strokeWidth: Float, color: Long, trackColor: Long) {
        CircularProgressIndicator(
            modifier = modifier,
            color = if (color == 0L) colorResource(R.color.primary) else Color(color.toULong()),
            strokeWidth = if (strokeWidth == 0f) 4.dp else strokeWidth.dp,
            trackColor = if (trackColor == 0L) Color.Transparent else Color(trackColor.toULong()),
        )
    }
}

object WidgetContents {

    /** The content while the tickets load: a centred spinner. */
    @JvmStatic
    @Composable
    fun Content() {
        Box(Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding), contentAlignment = Alignment.Center) {
            LoadingIndicator()
        }
    }
}

object FftUtils {

    /** A text button in the link colour. */
    @JvmStatic
    @Composable
    fun ActionButton(text: String, onAction: () -> Unit) {
        TextButton(onClick = onAction) {
            Text(text, color = colorResource(R.color.links), style = MaterialTheme.typography.labelLarge)
        }
    }

    /** The header block at the top of a screen. */
    @JvmStatic
    @Composable
    fun Header(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
        Column(modifier.fillMaxWidth().padding(LayoutDimens.contentPadding), verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            content()
        }
    }
}
