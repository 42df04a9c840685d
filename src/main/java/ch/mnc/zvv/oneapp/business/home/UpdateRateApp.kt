package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.extensions.requestAppRating

/**
 * Asks for the in-app review when the intent that opened home carries SHOW APP REVIEW. The extra
 * is removed, so the request is made once per intent.
 */
internal fun HomeActivity.updateRateApp() {
    if (intent?.getBooleanExtra("SHOW APP REVIEW", false) == true && !isFinishing) {
        requestAppRating()
        intent.removeExtra("SHOW APP REVIEW")
    }
}
