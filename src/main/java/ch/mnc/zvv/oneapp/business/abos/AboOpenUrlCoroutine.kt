/*
 * Opens the loaded terms URL through ACTION_VIEW; a null URL returns silently.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import android.net.Uri

suspend fun AboPurchaseOverviewActivity.openTermsUrl() {
    val url = viewModel.loadTermsUrl() ?: return
    startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
}
