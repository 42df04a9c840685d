package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda

/**
 * The payment screen of [contractViewModel]'s offer: case 5 of [ActivityComposeLambda], whose
 * actions (pay, terms, sign) are the hosting [HalftaxPlusPaymentActivity]'s [PaymentAction]s.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun HalftaxPlusPayment(
    contractViewModel: HalftaxPlusContractViewModel,
    onPaymentMethod: () -> Unit,
    showInformation: (String?, Boolean) -> Unit,
) {
    val activity = LocalContext.current as HalftaxPlusPaymentActivity
    ActivityComposeLambda(activity, 5)(currentComposer, 0)
}
