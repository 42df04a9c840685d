/*
 * Waits 200 ms without blocking the thread, then hands the preorder to onPreorderReceived on the
 * context from getDefaultContext.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.extensions.getDefaultContext
import ch.mnc.zvv.oneapp.models.PreorderResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Handles the preorder response after a short delay
 */
suspend fun OrderBaseActivity.preorderDelayedUpdate(preorder: PreorderResponse) {
    delay(200L)
    withContext(getDefaultContext()) { onPreorderReceived(preorder) }
}
