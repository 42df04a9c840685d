package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import java.util.Calendar

/** The contract screen's body for the shop step: the offers to choose from, with the validity date. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ShopStepContent(
    step: ShopSelectionBase,
    offer: HtaPlusContractOffer?,
    startDate: Calendar?,
    onConfirm: (Any?) -> Unit,
    onRetry: (Any?) -> Unit,
    onClose: () -> Unit,
    onSign: () -> Unit,
    onEdit: (Any?) -> Unit
) {
    if (step is Offers) {
        OffersContent(step.offers, offer, startDate, onConfirm, onRetry as (Calendar?) -> Unit, onClose, onSign)
    }
}
