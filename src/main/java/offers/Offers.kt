/*
 * Draws the offers of a contract that can be chosen. OfferText shows an offer's name and price and
 * is shared by OfferItem and OfferCard. OfferItem is an ordinary composable.
 * HtaPlusOfferHeader.Content and FftUtils.OfferCard take the Composer themselves. They hand their
 * content to runComposable, which invokes it with that composer.
 */
package offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import ch.mnc.zvv.oneapp.extensions.formatPrice
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import components.ContentCard
import theme.LayoutDimens

/**
 * A composable lambda with no parameters is called as a function of the Composer and a
 * changed-flags Int. This helper passes the caller's composer and 0.
 */
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as Function2<Composer, Int, Unit>)(composer, 0)
}

@Composable
private fun OfferText(offer: HtaPlusContractOffer) {
    Column(verticalArrangement = Arrangement.spacedBy(LayoutDimens.smallPadding)) {
        Text(offer.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.halbtax_plus_offer_price, offer.price.formatPrice()), style = MaterialTheme.typography.bodyMedium)
    }
}

object OfferComposables {

    /** An offer to choose, with a radio button that shows whether it is the selected one. */
    @JvmStatic
    @Composable
    fun OfferItem(offer: HtaPlusContractOffer, isSelected: Boolean, modifier: Modifier?, onClick: () -> Unit) {
        // selectable comes before padding, so the padded area is part of the tap target too. The
        // whole row acts as one selectable item.
        Row(
            (modifier ?: Modifier).fillMaxWidth().selectable(selected = isSelected, onClick = onClick).padding(LayoutDimens.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The radio button gets the same onClick as the row, so a tap on either one reports
            // the choice.
            RadioButton(selected = isSelected, onClick = onClick)
            OfferText(offer)
        }
    }
}

object HtaPlusOfferHeader {

    /** The header of an offer: the title, then the offer's name and, with showPrice, its price. */
    @JvmStatic
    fun Content(offer: HtaPlusContractOffer, showPrice: Boolean, title: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            Column((modifier ?: Modifier).padding(LayoutDimens.contentPadding), verticalArrangement = Arrangement.spacedBy(LayoutDimens.smallPadding)) {
                Text(title, style = MaterialTheme.typography.labelMedium)
                Text(offer.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
                // The price line is added only when showPrice is true. Otherwise the header ends
                // with the name.
                if (showPrice) {
                    Text(stringResource(R.string.halbtax_plus_offer_price, offer.price.formatPrice()), style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
}

object FftUtils {

    /** An offer on a card, with a link to its details; a disabled card shows the offer only. */
    @JvmStatic
    fun OfferCard(offer: HtaPlusContractOffer, enabled: Boolean, colorKey: String?, onDetailsClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            ContentCard(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(LayoutDimens.cardPadding), verticalArrangement = Arrangement.spacedBy(LayoutDimens.padding)) {
                    OfferText(offer)
                    // A disabled card leaves out the details link, so onDetailsClick cannot run.
                    if (enabled) {
                        // The link look comes from the links colour and an underline, and a click
                        // runs onDetailsClick.
                        Text(
                            stringResource(R.string.halbtax_plus_contract),
                            modifier = Modifier.clickable(onClick = onDetailsClick),
                            color = colorResource(R.color.links),
                            textDecoration = TextDecoration.Underline,
                        )
                    }
                }
            }
        }
}
