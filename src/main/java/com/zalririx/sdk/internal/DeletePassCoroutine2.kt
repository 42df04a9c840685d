/*
 * Suspends while the holder's service deletes the pass with this id.
 */
package com.zalririx.sdk.internal

internal class DeletePassCoroutine2(val holder: ServiceClient,  val passId: String) {
    suspend fun deletePass() = holder.service.deletePass(passId)
}
