package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Runs action in context; onSuccess is called with Unit once it returned without a failure. */
internal fun CoroutineScope.launchWithProgress(
    action: suspend CoroutineScope.() -> Unit,
    onSuccess: (Any?) -> Unit,
    context: CoroutineContext,
): Job = launch(context) {
    action()
    onSuccess(Unit)
}
