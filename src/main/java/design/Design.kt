package design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The spacing tokens of the half-fare-plus, cico and trip screens, on the same 8 dp base as theme.

object Arrangements {
    val vertical: Arrangement.Vertical = Arrangement.spacedBy(16.dp)
    val itemSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
}

object Dimens {
    val contentPadding: Dp = 16.dp
    val iconSpacing: Dp = 24.dp
}

object LayoutDimens {
    /** The spacing between a page's blocks, in dp. */
    const val SPACING: Float = 16f
    val padding: Dp = 8.dp
}

object LayoutArrangements {
    @JvmField
    val CARD_PADDING: PaddingValues = PaddingValues(16.dp)

    @JvmField
    val PAGE_PADDING: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 24.dp)
    val itemSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val rowArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
}

object ColorDefaults {
    /** The text size that link texts keep: unspecified, so the style's size applies (a packed TextUnit). */
    @JvmField
    val LINK_COLOR: Long = 0x7FC00000L
}

/** The space between the cards of a column. */
val cardSpacing: Dp = 16.dp

/** The arrangement of a column of cards. */
val columnArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp)

/** A card around a block, with its own start and end padding. */
@Composable
fun ContentCard(paddingStart: Dp, paddingEnd: Dp, content: @Composable ColumnScope.() -> Unit) {
    components.ContentCard(Modifier.fillMaxWidth().padding(start = paddingStart, end = paddingEnd), content = content)
}
