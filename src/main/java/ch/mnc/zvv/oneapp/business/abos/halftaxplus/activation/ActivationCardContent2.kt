package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R

/**
 * Draws one full-width row split into a paid segment and a bonus segment, each showing its label
 * and amount on two lines.
 */
class ActivationCardContent2(
    val paidPrice: Int,
    val totalPrice: Int,
    val bonusPrice: Int
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        // 0x11 tests bits 0 and 4 of changed. The early return needs bit 4 set, bit 0 clear (value
        // 16) and z() returning true.
        if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
            return
        }

        val composerImpl = composer as Composer
        val modifier = Modifier
        val outerModifier = modifier.fillMaxWidth()
        val chart: @Composable () -> Unit = {
        Row(outerModifier) {
        // Paid part of the chart, sized by its share of the total
        val paid = paidPrice
        // Example: paidPrice 150 and totalPrice 600 give a width fraction of 0.25. The division is
        // on Float, so a totalPrice of 0 gives Infinity or NaN instead of throwing.
        val paidModifier = modifier.fillMaxWidth(paid.toFloat() / totalPrice).fillMaxHeight()
        val paidColor = Color(4290959084L)
        val rectangle = RectangleShape
        val paidBackground = paidModifier.background(paidColor, rectangle)
        val centerVertically = Alignment.CenterVertically
        Row(paidBackground, verticalAlignment = centerVertically) {
        // Label and price are joined with "\n" so the price sits on its own line under the label.
        val paidText = stringResource(R.string.halbtax_plus_chart_paid) + "\n" +
            stringResource(R.string.price_with_currency, formatCoordinate(6, paid))
        val paidStyle = MaterialTheme.typography.labelSmall
        val paidTextColor = Color.DarkGray
        val horizontalPadding = 5f
        Text(paidText, modifier.padding(horizontal = horizontalPadding.dp), paidTextColor, style = paidStyle)
        }

        // Bonus part of the chart, filling the remaining space
        val bonusBackground = Modifier.fillMaxSize().background(Color(4280505225L), rectangle)
        Row(bonusBackground, verticalAlignment = centerVertically) {
        val bonusText = stringResource(R.string.halbtax_plus_chart_bonus) + "\n" +
            stringResource(R.string.price_with_currency, formatCoordinate(6, bonusPrice))
        val bonusStyle = MaterialTheme.typography.labelSmall
        // The paid label uses the fixed dark gray colour, but this colour is read from the color
        // scheme.
        val bonusTextColor = MaterialTheme.colorScheme.onPrimary
        Text(bonusText, modifier.padding(horizontal = 5.dp), bonusTextColor, style = bonusStyle)
        }
        }
        }
        @Suppress("UNCHECKED_CAST")
        (chart as Function2<Composer, Int, Unit>)(composerImpl, 0)
    }
}
