package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.extensions.appScope
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

// Resumes the given continuation with the result of the traveller check
internal fun SwissPassLoginHelper.resumeWhenTravellerChecked(block: CancellableContinuation<Boolean>) {
    // Runs in appScope, not the caller's scope, so cancelling block does not stop the check.
    appScope.launch {
        block.resume(checkTraveller())
    }
}
