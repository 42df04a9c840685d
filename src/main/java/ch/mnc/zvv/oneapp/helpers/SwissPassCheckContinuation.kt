package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation with true only if the current SwissPass mode is the correct one
 */
internal suspend fun SwissPassLoginHelper.resumeIfCorrectSwissPassMode(continuation: CancellableContinuation<Boolean>) {
    // In any other mode the continuation is not resumed here.
    if (isCorrectSwissPassMode()) {
        continuation.resume(true)
    }
}
