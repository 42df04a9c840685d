package ch.mnc.zvv.oneapp.helpers

import ch.sbb.swisspass.UserInfoResponse as e4_2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Without user info nothing happens; otherwise resumes with true once the user info was handled successfully
 */
internal suspend fun SwissPassLoginHelper.resumeWithUserInfo(result: e4_2, continuation: CancellableContinuation<Boolean>) {
    // Without d this returns without resuming; a false fetchUserInfo does not resume either.
    val userInfo = result.userInfo ?: return
    if (fetchUserInfo(userInfo)) {
        continuation.resume(true)
    }
}
