/*
 * Bridges the callback-style getPasses dispatcher to a suspending caller: each outcome resumes the
 * held continuation, the result path with the page's items and every error path with an exception,
 * either the one received or a new one carrying a message.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.services.User
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class PassesResultCallback(
  private val continuation: CancellableContinuation<List<Pass>>,
) : User.GetPassesDispatcher {

  override fun onResult(container: PagedContainer<Pass>) {
    // Only the items of the page returned are passed on; no further pages are requested here.
    continuation.resume(container.items)
  }

  override fun onNetworkError(e: IOException) = continuation.resumeWithException(e)
  override fun onAuthError() = continuation.resumeWithException(Exception("Auth error getting passes"))
  override fun onServerError() = continuation.resumeWithException(Exception("Server error getting passes"))
  override fun onNotFound() = continuation.resumeWithException(Exception("Not found getting passes"))
  override fun onUnknownError(e: Exception) = continuation.resumeWithException(e)
}
