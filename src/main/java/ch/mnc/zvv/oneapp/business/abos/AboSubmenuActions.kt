package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.PdfResponse
import dialogs.DialogUtils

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
