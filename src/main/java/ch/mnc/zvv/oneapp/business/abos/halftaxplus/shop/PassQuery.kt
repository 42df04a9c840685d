package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.work.impl.w_2
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import offers.OfferComposables
import theme.Dimens
import ui.ListUtils
import java.util.Calendar

/**
 * The shop's offers step, as level 0 of HalftaxShopScreen draws it: the validity date, the offers under
 * their title, each after a divider, and Continue, which opens contract signing for the selected offer.
 */
@Composable
internal fun PassQuery(
    calendar: Calendar?,
    onDateChanged: (Calendar?) -> Unit,
    offers: List<HtaPlusContractOffer>?,
    selectedOffer: HtaPlusContractOffer?,
    context: Context,
    purchaseLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onSelectOffer: (HtaPlusContractOffer) -> Unit,
) {
    if (calendar != null) {
        ListUtils.DateSelector(true, calendar, { onDateChanged(it as Calendar?) }, currentComposer, 6)
    }
    Text(
        stringResource(R.string.halbtax_plus_offer_title),
        Modifier.padding(Dimens.contentPadding),
        style = MaterialTheme.typography.labelMedium,
    )
    offers.orEmpty().forEach { offer ->
        HorizontalDivider()
        // Selection is decided by equality, so an equal copy of the selected offer shows as selected.
        val onClick = remember(onSelectOffer, offer) { { onSelectOffer(offer) } }
        OfferComposables.OfferItem(offer, selectedOffer == offer, null, onClick)
    }
    // With no offer selected, Continue does nothing.
    val onContinue = remember(selectedOffer, context, purchaseLauncher) {
        HalftaxContractAction(selectedOffer, context, purchaseLauncher)
    }
    w_2.c(onContinue, Modifier.padding(Dimens.contentPadding))
}
