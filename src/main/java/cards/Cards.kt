package cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R
import theme.LayoutDimens

/** The kinds of card whose logo the screens draw. */
enum class CardType {
    SWISSPASS,
}

/**
 * The app's card: rounded, on the content background unless color (a packed colour, 0 for none) says
 * otherwise, with its content in a column inside padding. Elevations are in dp.
 */
@Composable
fun CardSurface(
    modifier: Modifier?,
    color: Long,
    padding: PaddingValues?,
    tonalElevation: Float,
    shadowElevation: Float,
    elevation: Float,
    border: BorderStroke?,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = modifier ?: Modifier,
        shape = RoundedCornerShape(LayoutDimens.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = if (color == 0L) colorResource(R.color.contentBackground) else Color(color.toULong()),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = (elevation + shadowElevation + tonalElevation).dp),
        border = border,
    ) {
        Column(Modifier.fillMaxWidth().padding(padding ?: PaddingValues(0.dp)), content = content)
    }
}

/** The same card around a compiled content lambda that takes the column scope. */
@Composable
fun CardSurface(
    modifier: Modifier?, color: Long, padding: PaddingValues?, tonalElevation: Float, shadowElevation: Float,
    elevation: Float, border: BorderStroke?, content: ComposableLambda,
) = CardSurface(modifier, color, padding, tonalElevation, shadowElevation, elevation, border) {
    content.invoke(this, currentComposer, 0)
}

/** A card around a block of a screen. */
@Composable
fun ContentCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    components.ContentCard(modifier.fillMaxWidth(), content = content)
}

/** A card of a section; level 0 is the top section, which casts a shadow, deeper levels lie flat. */
@Composable
fun SectionCard(level: Int, content: @Composable ColumnScope.() -> Unit) {
    val elevation: Dp = if (level == 0) LayoutDimens.cardElevation else 0.dp
    components.ContentCard(Modifier.fillMaxWidth(), elevation = elevation) {
        Column(Modifier.padding(LayoutDimens.cardPadding), content = content)
    }
}

/** The app's card; style 0 is the plain card, others lie flat. */
@Composable
fun ZVVCard(style: Int, content: @Composable ColumnScope.() -> Unit) {
    components.ContentCard(
        Modifier.fillMaxWidth().padding(horizontal = LayoutDimens.contentPadding),
        elevation = if (style == 0) LayoutDimens.cardElevation else 0.dp,
        content = content,
    )
}
