/*
 * Builds the text of the Halbtax Plus purchase button as RowScope content, choosing between the
 * refill label and the purchase label from the balance info.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo.Validity
import ch.mnc.zvv.oneapp.extensions.stringResource

/**
 * The refill label is used when a refill payment is pending, or when the card is refillable and
 * expired. A refillable card that is still valid gets the purchase label.
 */
internal fun PurchaseButtonContent(
    balanceInfo: HtaPlusBalanceInfo,
): @Composable RowScope.() -> Unit = {
    val resId = if (
        balanceInfo.refillPendingPayment
        || (balanceInfo.isRefillable && balanceInfo.validity == Validity.EXPIRED)
    )
        R.string.halbtax_plus_card_refill_link
    else
        R.string.halbtax_plus_purchase_valid_button
    Text(
        text = resId.stringResource(),
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.onPrimary
    )
}
