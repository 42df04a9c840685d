package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope as c0_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.PassRemember
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import design.Arrangements
import design.Dimens
import offers.HtaPlusOfferHeader
import ui.ListUtils
import java.util.Calendar

/**
 * Content for a bordered box: date selector, title, contract header, then a row with a status icon
 * beside the position text and the header slot, and finally the footer slot.
 */
@Suppress("UNCHECKED_CAST")
class SelectedOfferCard(
    date: Calendar,
    offer: HtaPlusContractOffer,
    footer: ComposableLambda,
    selected: Boolean,
    position: Int,
    header: ComposableLambda
) : Function3<c0_2, Composer?, Int, Unit> {

    val date = date
    val offer = offer
    val footer = footer
    val selected = selected
    val position = position
    val header = header

    override fun invoke(borderedBox: c0_2, composer: Composer?, i: Int) {
        if ((i and 0x11) == 16 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(81578291)
            // The PassRemember(7) callback is built only when the slot still holds the sentinel.
            // It is then stored, so later passes reuse the same instance.
            var remembered = composerImpl.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = PassRemember(7)
                composerImpl.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onInfoClick = remembered as Function1<Any?, Any?>
            composerImpl.endReplaceGroup()
            ListUtils.DateSelector(false, date, onInfoClick, composerImpl, 390)
            val padding = Dimens.contentPadding
            val modifier = Modifier
            val separator: @Composable () -> Unit = { p9.f_2.x() }
            val title: @Composable () -> Unit = {
                Text(stringResource(R.string.halbtax_plus_selected_offer_title), modifier.padding(padding), style = MaterialTheme.typography.labelMedium)
            }
            (title as Function2<Composer, Int, Unit>)(composerImpl, 0)
            (separator as Function2<Composer, Int, Unit>)(composerImpl, 0)
            @OptIn(InternalComposeApi::class)
            val contractTitle = composerImpl.consume(LocalContext).getString(R.string.halbtax_plus_contract)
            HtaPlusOfferHeader.Content(offer, true, contractTitle, null, composerImpl, 48, 8)
            (separator as Function2<Composer, Int, Unit>)(composerImpl, 0)

            // Row: status icon followed by a column with the status text and the header content
            val row: @Composable () -> Unit = {
            val composerImpl = currentComposer
            val centerVertically = Alignment.CenterVertically
            val rowModifier = modifier.padding(padding)
            Row(rowModifier, verticalAlignment = centerVertically) {
            // A selected offer shows the check indicator. Otherwise it shows the yellow
            // exclamation mark.
            Image(
                painterResource(
                    if (selected) R.drawable.ic_icon_check_indicator else R.drawable.exclamation_mark_yellow
                ), null, modifier.size(20.dp)
            )
            val columnModifier = modifier.padding(start = Dimens.iconSpacing, end = padding)
            Column(columnModifier, verticalArrangement = Arrangements.itemSpacing) {
            // `position` goes through the same lookup as the string resources above, so callers
            // must pass a string resource id, not a list index.
            Text(stringResource(position), style = MaterialTheme.typography.labelMedium)
            // The header slot must be invoked here, while the column is open, so that it stacks
            // under the position text.
            header.invoke(composerImpl, 0)
            }
            }
            }
            (row as Function2<Composer, Int, Unit>)(composerImpl, 0)
            // The footer renders below the row, not inside it.
            footer.invoke(composerImpl, 0)
        }
    }
}
