package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.backgroundScope
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun SwissPassLoginHelper.await(block: kotlinx.coroutines.CancellableContinuation<Boolean>) {
    val ready = suspendCancellableCoroutine<Boolean> { continuation ->
        val scope = backgroundScope
        coroutineDispatchers.value
        // Runs checkReady on the IO dispatcher in backgroundScope. await stays suspended until it resumes
        // continuation.
        scope.launch(kotlinx.coroutines.Dispatchers.IO) { checkReady(continuation) }
    }

    // On false, block is not resumed here.
    if (ready) {
        block.resume(true)
    }
}
