package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R
import checkin.CheckoutState

/**
 * The check-in control: it starts a check-in while checked out and a check-out while checked in;
 * between the two it shows the running step and takes no taps.
 */
@Composable
fun PeekingShopSectionContent(
    state: State<CheckoutState>,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onStart: () -> Unit,
    onStop: () -> Unit,
) {
    val checkoutState = state.value
    val label = when (checkoutState) {
        CheckoutState.CHECKED_IN -> R.string.cico_slide_to_checkout
        CheckoutState.CHECKING_IN -> R.string.cico_checking_in
        CheckoutState.CHECKING_OUT -> R.string.cico_checking_out
        CheckoutState.UNKNOWN -> R.string.cico_slider_working
        else -> R.string.cico_slide_to_checkin
    }
    val idle = checkoutState == CheckoutState.CHECKED_OUT || checkoutState == CheckoutState.CHECKED_IN
    Button(
        onClick = { if (checkoutState == CheckoutState.CHECKED_IN) onStop() else onStart() },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled && idle,
    ) {
        Text(text = stringResource(label))
    }
}
