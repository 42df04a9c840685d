/*
 * Renders the receipt for one kickback event as a card. It starts with a titled header and a
 * receipt header, then lists the ticket price, number of days, discount and bonus amount, with
 * padded separators between rows. Everything after the receipt header depends on the event having
 * details. The discount row is the only row given a click handler, which acts on the discount code
 * passed in.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopClickAction
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.KickbackInfo
import components.showPaddedSeparator
import io.sentry.config.a_2.k
import theme.LayoutArrangements
import theme.LayoutDimens

/**
 * Details card for the selected kickback event.
 */
@Composable
fun ColumnScope.KickbackDetailsCard(
    timestamp: Long?,
    event: KickbackInfo.KickbackEvent,
    discountCode: String,
    context: Context,
    suffix: String,
) {
    k(
        titleRes = R.string.kickback_details_title,
        headerRes = R.string.kickback_details_header,
    )

    Column(
        modifier = Modifier.padding(LayoutDimens.cardPadding),
        verticalArrangement = LayoutArrangements.itemSpacing,
    ) {
        // The receipt header gets both the given timestamp, which may be null, and the event's own
        // date.
        KickbackReceiptHeader(timestamp, event.date)

        showPaddedSeparator()

        // With null details the whole block below is skipped, so the card ends after the receipt
        // header and its separator.
        event.details?.let { details ->
            BonusLinkRow(
                R.string.kickback_details_ticket_price,
                stringResource(
                    R.string.price_with_currency,
                    formatCoordinate(31, details.total),
                ),
            )

            showPaddedSeparator()

            BonusLinkRow(
                R.string.kickback_details_title_days,
                details.days.toString(),
            )

            showPaddedSeparator()

            // A missing discount is shown as empty text, but the row still gets the click action.
            val discount = details.discount ?: ""
            // Keyed on discountCode and context, so the shop action is built again only when one
            // of them changes, not on every recomposition.
            val onDiscountClick =
                remember(discountCode, context) {
                    ShopClickAction(
                        discountCode,
                        context,
                        2,
                    )
                }
            BonusLinkRow(
                R.string.kickback_details_discount,
                discount,
                onClick = onDiscountClick,
            )

            showPaddedSeparator()

            // The label is the bonus title, a space and the suffix. The amount comes from the
            // event itself, not from its details.
            BonusDetailRow(
                stringResource(R.string.purchase_overview_zvv_bonus) + " " + suffix,
                stringResource(
                    R.string.price_with_currency,
                    formatCoordinate(31, event.amount),
                ),
                true,
            )
        }
    }
}
