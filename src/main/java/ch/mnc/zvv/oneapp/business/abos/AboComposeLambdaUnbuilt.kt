package ch.mnc.zvv.oneapp.business.abos

// The composables of AboComposeLambda.kt that nothing calls (aboProductsContent, paymentSummaryContent), as they stood.
// Left out as code that nothing calls.

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentScreen
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PurchaseSummaryAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PurchaseSummarySelection
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import products.AboProductRow
import progress.LoadingIndicator
import separator.ListSeparator
import theme.LayoutDimens

/** Shows the traveller's products once loaded, otherwise a loading indicator. */
fun aboProductsContent(
    products: List<DrawerProduct>?,
    traveller: Traveller
): @Composable AnimatedContentScope.(Boolean) -> Unit = { loaded ->
    Column(modifier = Modifier.fillMaxWidth()) {
        // Until loaded, products is ignored and only the indicator is shown.
        if (loaded) {
            // A null list is iterated as empty. The message below needs a non-null empty list, so
            // a null list leaves the column blank.
            for (product in products ?: emptyList()) {
                // Every row, including the first, is preceded by a separator.
                ListSeparator(padding = LayoutDimens.defaultPadding)
                AboProductRow(traveller, product)
            }
            if (products != null && products.isEmpty()) {
                Text(
                    text = stringResource(R.string.third_party_services_empty_list),
                    modifier = Modifier.padding(top = LayoutDimens.contentPadding),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        } else {
            LoadingIndicator(Modifier.padding(top = LayoutDimens.defaultPadding).align(Alignment.CenterHorizontally))
        }
    }
}

/** Shows the payment screen as soon as a traveller is available. */
fun paymentSummaryContent(
    activity: HalftaxPlusPurchaseSummaryActivity,
    htaPlusResult: State<Boolean>
): @Composable AnimatedContentScope.(Traveller?) -> Unit = { traveller ->
    if (traveller != null) {
        // Rendered only once a traveller exists. A null traveller leaves this content empty.
        PaymentScreen(
            traveller2 = traveller,
            htaPlusContractOffer = activity.viewModel.loadResult,
            isContractOfferAvailable = htaPlusResult.value,
            onPayClick = PurchaseSummaryAction(activity, 3),
            onTlbSelectClick = PurchaseSummarySelection(activity, 0),
            onOtherProductClick = PurchaseSummaryAction(activity, 4)
        )
    }
}
