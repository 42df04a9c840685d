/*
 * Two composables build parts of a column on the payment screen. MobilityOffersComposable draws a
 * bold heading and two labelled toggles: each toggle shows a passed State value, writes changes
 * into a MutableLiveData, and stays enabled while checked or once paid. PaymentCardComposable
 * draws the contract heading, a description whose markup link runs onClickSetStep, a sign button
 * and a second action. The hasMobilityOffers flag drives the card's busy state: when it is true,
 * both actions are disabled and a centred loading indicator appears below them.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import components.LinkText
import components.LoadingIndicator
import markup.parseBbTagsWithDefaults
import app.util3.AppUtils2

@Composable
internal fun ColumnScope.MobilityOffersComposable (
    onOfview: State<Boolean>,
    hasPayed: Boolean,
    isAlreadyActivated: MutableLiveData<Boolean>,
    showMobilityOffers: State<Boolean>,
    isForOfferview: MutableLiveData<Boolean>
) {
    Text(
        text = stringResource(R.string.map_layer_title_mobility_offers),
        modifier = Modifier.padding(vertical = 3.dp),
        fontWeight = FontWeight.Bold
    )
    val bikesText = stringResource(R.string.map_layer_option_bikes)
    val bikesChecked = onOfview.value
    // Enabled while checked or paid: onOfview false and hasPayed true gives an enabled, unchecked
    // toggle, and both false gives a disabled one.
    val bikesEnabled = onOfview.value || hasPayed
    io.sentry.config.a_2.j(
        enabled = bikesEnabled,
        label = bikesText,
        checked = bikesChecked,
        onCheckedChange = { isAlreadyActivated.value = it }
    )
    val mobilityText = stringResource(R.string.map_layer_option_mobility)
    val mobilityChecked = showMobilityOffers.value
    // The same rule as the first toggle, read from showMobilityOffers; changes go to
    // isForOfferview.
    val mobilityEnabled = showMobilityOffers.value || hasPayed
    io.sentry.config.a_2.j(
        enabled = mobilityEnabled,
        label = mobilityText,
        checked = mobilityChecked,
        onCheckedChange = { isForOfferview.value = it }
    )
}

@Composable
internal fun ColumnScope.PaymentCardComposable (
    offer: HtaPlusContractOffer,
    context: Context,
    onClickSetStep: () -> Unit,
    onClickFill: () -> Unit,
    hasMobilityOffers: Boolean,
    onClickShowMobilityOffers: () -> Unit
) {
    // HEADER
    Text(
        text = stringResource(R.string.halbtax_plus_contract),
        modifier = Modifier.semantics { heading() },
        style = MaterialTheme.typography.labelMedium
    )
    // Turns the tags in the description string into styled text, where tapping the link runs
    // onClickSetStep; the trailing 4 is passed as given.
    val surroundedText = parseBbTagsWithDefaults(
        stringResource(R.string.halbtax_plus_payment_description),
        context,
        { onClickSetStep() },
        4
    )
    LinkText(surroundedText, true, Modifier.fillMaxWidth())
    // hasMobilityOffers serves as the busy flag here, so while it is true neither action accepts
    // taps.
    val enabled = !hasMobilityOffers
    AppUtils2.PrimaryButton(onClickFill, enabled = enabled) {
        Text(stringResource(R.string.halbtax_plus_payment_sign_button))
    }
    // The second action uses the unsign label and runs onClickShowMobilityOffers, sharing the sign
    // button's enabled state.
    com.ralderel.sdk.core.internal.utils.s.k(
        stringResource(R.string.halbtax_plus_payment_unsign_button),
        onClickShowMobilityOffers,
        enabled,
        modifier = Modifier.fillMaxWidth()
    )
    // progress indicator while the request is running
    if (hasMobilityOffers) {
        // The full-width box lets the indicator sit horizontally centred.
        Box(modifier = Modifier.fillMaxWidth()) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
    }
}
