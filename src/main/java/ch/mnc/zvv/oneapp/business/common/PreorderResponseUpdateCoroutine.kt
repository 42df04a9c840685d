package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.PreorderResponse

/**
 * Hides the progress indicator and handles the received preorder
 */
fun OrderBaseActivity.preorderResponseUpdate(preorder: PreorderResponse) {
    // Progress is dismissed before the preorder is handled.
    dismissProgress()
    onPreorderReceived(preorder)
}
