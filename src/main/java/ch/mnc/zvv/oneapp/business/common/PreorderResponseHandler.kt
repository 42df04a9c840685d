package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.PreorderResponse

/**
 * Handles the received preorder response.
 */
internal fun OrderBaseActivity.handlePreorderResponse(response: PreorderResponse) {
    // Forwards the response unchanged to onPreorderReceived.
    onPreorderReceived(response)
}
