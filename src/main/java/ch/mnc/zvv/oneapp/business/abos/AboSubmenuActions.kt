package ch.mnc.zvv.oneapp.business.abos

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.PdfResponse
import ch.mnc.zvv.oneapp.models.Ticket
import dialogs.DialogUtils
import kotlinx.coroutines.CoroutineScope

/** The request of the submenu's PDF download: fetches the bonus pass overview and opens it. */
class BonusPassFlexPdfCoroutine(
    private val fragment: AboSubmenuSheetFragment,
    private val technicalId: String,
    private val leistungsId: String,
    private val activity: BaseActivity,
    private val leistungId: String,
) : suspend () -> PdfResponse {
    override suspend fun invoke(): PdfResponse =
        openBonusPassFlexPdf(fragment.repository, technicalId, leistungsId, activity, leistungId)
}

/** The failure of a submenu action: the progress goes and the error is shown. */
class SubmenuActivityCallback(
    private val activity: BaseActivity,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.dismissProgress()
        DialogUtils.showErrorDialog(activity, error)
    }
}

/** Opens the refund overview for the offer, as the block of the refund search's context switch. */
class RefundOpenCoroutine(
    private val fragment: AboSubmenuSheetFragment,
    private val productRefund: ProductRefund,
    private val offer: NovaSavOffer,
    private val response: GetNovaEsavOffersResponse,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.openRefund(productRefund, offer, response)
}

/** Searches the refund offer of a ticket of the submenu and opens it. */
class RefundOfferSearchLambda(
    private val product: Ticket,
    private val activity: BaseActivity,
    private val fragment: AboSubmenuSheetFragment,
) : suspend () -> Unit {
    override suspend fun invoke() = activity.refundOfferSearch(product, fragment)
}

/** Starts the purchase of the Leistung from this screen. */
internal fun AppCompatActivity.startLeistung(leistung: Leistung) =
    ch.mnc.zvv.oneapp.extensions.startLeistung(this, leistung)
