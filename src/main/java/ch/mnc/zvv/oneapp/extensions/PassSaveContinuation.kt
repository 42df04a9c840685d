package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.CoroutineScope

/**
 * The body of [loadData] with onFinish: the block of [MinimumDurationLoading] without a progress
 * bar, then onFinish.
 */
fun PassSaveContinuation(
    onFinish: (suspend () -> Unit)?,
    block: suspend CoroutineScope.() -> Unit,
    onError: ((Throwable) -> Unit)?
) = MinimumDurationLoading(null, onFinish, block, onError)
