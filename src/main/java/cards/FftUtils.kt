package cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import ch.mnc.zvv.oneapp.business.home.HomeItem
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import theme.LayoutDimens

/** The cards of the abo and half-fare-plus screens; callers that hold a composer pass it with the flags and default mask. */
object FftUtils {

    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, content: @Composable () -> Unit) {
        (content as Function2<Composer, Int, Unit>)(composer, 0)
    }

    /** A card around a block; the elevation is in dp. */
    @JvmStatic
    @Composable
    fun contentCard(
        modifier: Modifier?, color: Long, padding: PaddingValues?, tonalElevation: Float, shadowElevation: Float, elevation: Float,
        border: BorderStroke?, content: ComposableLambda,
    ) = CardSurface(modifier, color, padding, tonalElevation, shadowElevation, elevation, border, content)

    @JvmStatic
    @Composable
    fun contentCard(
        modifier: Modifier?, color: Long, padding: PaddingValues?, tonalElevation: Float, shadowElevation: Float, elevation: Dp,
        border: BorderStroke?, content: ComposableLambda,
    ) = CardSurface(modifier, color, padding, tonalElevation, shadowElevation, elevation.value, border, content)

    @JvmStatic
    fun Card(
        modifier: Modifier?, color: Long, padding: PaddingValues?, tonalElevation: Float, shadowElevation: Float, elevation: Float,
        border: BorderStroke?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) { CardSurface(modifier, color, padding, tonalElevation, shadowElevation, elevation, border, content) }

    /** A label: a card with a border, such as the validity banner. */
    @JvmStatic
    fun Label(
        modifier: Modifier?, color: Long, padding: PaddingValues?, tonalElevation: Float, shadowElevation: Float, elevation: Float,
        border: BorderStroke?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = Card(modifier, color, padding ?: PaddingValues(LayoutDimens.padding), tonalElevation, shadowElevation, elevation, border, content, composer, changed, defaults)

    /** A traffic message on a card, its bar in the given colour (the theme's error colour when null). */
    @JvmStatic
    @JvmName("TrafficContent")
    fun TrafficContent(message: TrafficMessage, modifier: Modifier, color: Color?, composer: Composer, changed: Int) =
        runComposable(composer) { notices.TrafficMessageView(message, modifier, color ?: androidx.compose.ui.res.colorResource(ch.mnc.zvv.oneapp.integration.R.color.error)) }
}

/** An entry of the home list on a card, with two tappable halves: the origin (onOrigin) and the destination (onDestination). */
@Composable
fun HomeItemCard(item: HomeItem, onOrigin: () -> Unit, onDestination: () -> Unit, modifier: Modifier = Modifier) {
    ContentCard(modifier) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            Column(Modifier.weight(1f).clickable(onClick = onOrigin).padding(LayoutDimens.cardPadding)) {
                androidx.compose.material3.Text(item.toString())
            }
            Icon(
                Icons.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onDestination).padding(LayoutDimens.cardPadding),
            )
        }
    }
}
