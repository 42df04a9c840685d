/*
 * Fetches a BonusPassFlex overview PDF through the lazily created repository, hides the progress
 * indicator, and, when the response holds PDF data, saves it and offers it to other apps through a
 * chooser. The suspend call must finish before the activity is touched. The response is returned
 * whether or not a PDF was present.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.PdfResponse
import ch.mnc.zvv.oneapp.repository.LeistungRepository

/**
 * Fetches overview PDF and opens it using external application based on mime type.
 * [leistungId] is here only for naming purpose.
 */
suspend fun openBonusPassFlexPdf(
    leistungRepository: Lazy<LeistungRepository>,
    technicalId: String,
    leistungsId: String,
    activity: BaseActivity,
    leistungId: String
): PdfResponse {
    val response =
        leistungRepository.value.bonusPassFlexGetOverviewPdf(
            technicalId,
            leistungsId
        )
    // The progress indicator is dismissed once the fetch returns, before it is known whether a PDF
    // came back.
    activity.dismissProgress()
    // When overview is null no file is saved and no chooser opens, but the caller still gets the
    // response.
    response.overview?.let { pdf ->
        response.save("bonuspassflex-$leistungId", pdf)
            .let {
                val intent = Intent(Intent.ACTION_VIEW).also { intent ->
                    intent.setDataAndType(it, "application/pdf")
                    // The viewing app gets read access to the saved file's Uri. The new-task flag
                    // lets the chooser start as its own task.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                activity.startActivity(
                    Intent.createChooser(intent, "")
                )
            }
    }
    return response
}
