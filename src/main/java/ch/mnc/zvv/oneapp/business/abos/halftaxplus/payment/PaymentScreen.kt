/*
 * Wraps PaymentContent in AppTheme(false) with isLoading fixed to false and routes its callbacks
 * to the caller's. Pay goes to onTransactionStatusOK, sign calls onSuccessResult(0), and the terms
 * click only sets a remembered local flag.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import theme.AppTheme

@Composable
fun PaymentScreen(
    traveller: Traveller,
    offer: HtaPlusContractOffer,
    agb: Boolean,
    onBack: () -> Unit,
    onSuccessResult: (Int) -> Unit,
    onTransactionStatusOK: () -> Unit
) {
    val context = LocalContext.current
    // Starts false when the screen first enters composition and is only ever set to true here, by
    // the terms click.
    val agbChecked = remember { mutableStateOf(false) }
    // Editable e-mail, prefilled with the traveller's address
    val email = remember { mutableStateOf(traveller.email) }
    AppTheme(false) {
        PaymentContent(offer, isLoading = false, onPayClick = onTransactionStatusOK, onTermsClick = { agbChecked.value = true }, onSignClick = { onSuccessResult(0) })
    }
}
