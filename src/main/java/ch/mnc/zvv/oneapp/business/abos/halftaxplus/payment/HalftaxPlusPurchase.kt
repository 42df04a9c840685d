/*
 * Shows the offer from purchaseViewModel's summary flow and a free-text remark field, and passes
 * the remark on when the button is pressed. The summary and the loading flag come from the view
 * model, while the remark is held only in this composable.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.extensions.formatPrice
import ch.mnc.zvv.oneapp.integration.R

/**
 * The purchase summary: the offer, its price and an optional remark. Buying hands on whether a
 * remark was typed, and the remark (null when empty).
 */
@Composable
fun HalftaxPlusPurchase(
    purchaseViewModel: HalftaxPlusPurchaseViewModel,
    onBasket: () -> Unit,
    openPaymentWithInformation: (Boolean, String?) -> Unit,
) {
    val offer by purchaseViewModel.summary.collectAsState()
    // While loading is true the button is disabled, so a second press cannot fire during a running
    // request.
    val loading by purchaseViewModel.isLoading.collectAsState()
    // Kept with remember, not rememberSaveable, so the typed remark is lost when the activity is
    // recreated.
    var remark by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The summary is null until the flow emits an offer, so the title shows an empty string
        // until then.
        Text(offer?.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.halbtax_plus_offer_price, offer?.payAmount.formatPrice()))
        OutlinedTextField(
            value = remark,
            onValueChange = { remark = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.halbtax_plus_purchase_remark)) },
        )
        // Blank text counts as no remark. Three spaces give (false, null), while " ok " gives
        // (true, " ok "), because the text is not trimmed.
        Button(
            onClick = { openPaymentWithInformation(remark.isNotBlank(), remark.takeIf { it.isNotBlank() }) },
            enabled = !loading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.halbtax_plus_offer_purchase_button)) }
    }
}
