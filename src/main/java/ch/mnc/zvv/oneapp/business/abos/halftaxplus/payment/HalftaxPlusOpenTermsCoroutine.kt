/*
 * Opens the terms URL from the settings in the browser; with no URL, nothing happens.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.extensions.openInBrowser

internal suspend fun HalftaxPlusPurchaseSummaryActivity.openTermsCoroutine() {
    val url = viewModel.fetchTermsUrl()
    if (url != null) {
        openInBrowser(url)
    }
}
