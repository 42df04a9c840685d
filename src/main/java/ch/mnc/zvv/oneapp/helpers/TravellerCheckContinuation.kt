package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.appScope
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

// Resumes the given continuation with true once the traveller check succeeds
internal fun SwissPassLoginHelper.resumeWhenTravellerChecked(block: CancellableContinuation<Boolean>) {
    // Runs in appScope, not the caller's scope, so cancelling block does not stop the check.
    appScope.launch {
        if (checkTraveller()) {
            block.resume(true)
        }
    }
}
