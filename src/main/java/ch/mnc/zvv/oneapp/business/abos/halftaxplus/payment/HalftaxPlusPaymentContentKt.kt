/*
 * Lays out the offer's payment screen in the app theme: cards for user information, validity and
 * price, and a bottom bar whose action depends on the offer's state. Clicks are passed up to the
 * caller as callbacks, and the composable holds no state of its own.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import theme.AppThemeWrapper

@Composable
fun PaymentContent(
    offer: HtaPlusContractOffer,
    isLoading: Boolean,
    onPayClick: () -> Unit,
    onTermsClick: () -> Unit,
    onSignClick: () -> Unit,
) {
    val context = LocalContext.current

    AppThemeWrapper(false) {
        OverviewScreen(
            modifier = Modifier.fillMaxSize(),
            bottomBar = {
                if (offer.isWaitingToBeSigned()) {
                    PrimaryButton(
                        label = stringResource(id = ch.mnc.zvv.oneapp.integration.R.string.sign_contract),
                        onClick = onSignClick
                    )
                } else {
                    // isError from the payment text becomes the bar's network-error flag.
                    val paymentStatusText = offer.getPaymentText(context)
                    EshopPaymentActionBar(
                        paymentText = paymentStatusText.text,
                        networkError = paymentStatusText.isError,
                        onTermsClick = { onTermsClick() },
                        isLoading = isLoading,
                        onCtaClick = onPayClick
                    )
                }
            }
        ) {
            // The user information card is left out when the offer has none.
            if (offer.userInformation != null) {
                UserInformationCard(
                    modifier = Modifier.fillMaxWidth(),
                    userInfo = offer.userInformation
                )
            }
            
            ValidityCard(
                modifier = Modifier.fillMaxWidth(),
                offer = offer
            )
            
            PriceCard(
                modifier = Modifier.fillMaxWidth(),
                price = offer.price
            )
        }
    }
}
