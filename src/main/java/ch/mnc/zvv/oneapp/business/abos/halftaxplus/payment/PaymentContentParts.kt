/*
 * Builds the parts of the payment screen. OverviewScreen frames a scrolling card column above a
 * bottom bar. EshopPaymentActionBar fills such a bar with status text, the terms link and the pay
 * action. The cards show user details, validity and price. Each part takes its data and callbacks
 * as parameters and keeps no state of its own besides the scroll position.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.extensions.formatPrice
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

// The parts of the half-fare-plus payment screen (PaymentContent).

/** A scrolling column of cards above a bottom bar. */
@Composable
fun OverviewScreen(modifier: Modifier, bottomBar: @Composable () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // The Scaffold's inner padding comes first, so the cards stay clear of the bottom bar. The
    // padding is applied before verticalScroll, so the 16dp margin stays fixed while the content
    // scrolls inside it.
    Scaffold(modifier = modifier, bottomBar = bottomBar) { padding ->
        Column(
            Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = content,
        )
    }
}

@Composable
fun PrimaryButton(label: String, onClick: () -> Unit) {
    // The padding follows fillMaxWidth, so the button is inset 16dp on every side within the full
    // width.
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(16.dp)) { Text(label) }
}

/** The payment status text, the terms link and the pay button, which a spinner replaces while loading. */
@Composable
fun EshopPaymentActionBar(paymentText: String, networkError: Boolean, onTermsClick: () -> Unit, isLoading: Boolean, onCtaClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A network error changes only the text colour, not the text.
        Text(paymentText, color = if (networkError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface)
        TextButton(onClick = onTermsClick) { Text(stringResource(R.string.halbtax_plus_payment_terms)) }
        // The spinner takes the button's place, so onCtaClick cannot fire while loading, but the
        // terms link stays active.
        if (isLoading) {
            CircularProgressIndicator()
        } else {
            Button(onClick = onCtaClick, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.halbtax_plus_offer_purchase_button)) }
        }
    }
}

@Composable
fun UserInformationCard(modifier: Modifier, userInfo: String) {
    Card(modifier) { Text(userInfo, Modifier.padding(16.dp)) }
}

/** The contract's validity, from and to. */
@Composable
fun ValidityCard(modifier: Modifier, offer: HtaPlusContractOffer) {
    Card(modifier) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.halbtax_plus_purchase_valid), style = MaterialTheme.typography.titleSmall)
            // Null ends are dropped. Both set gives "from – to", only one set gives that value
            // alone, and none gives an empty line.
            Text(listOfNotNull(offer.from, offer.to).joinToString(" – "))
        }
    }
}

/** The price in cents, as CHF. */
@Composable
fun PriceCard(modifier: Modifier, price: Int) {
    // The price goes through formatPrice and into the string resource as its format argument.
    Card(modifier) { Text(stringResource(R.string.halbtax_plus_offer_price, price.formatPrice()), Modifier.padding(16.dp)) }
}
