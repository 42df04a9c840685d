/*
 * Binds the stored parentFrameClock as block's second argument, leaving a suspend function of only
 * the CoroutineScope.
 */
package androidx.compose.runtime

import kotlinx.coroutines.CoroutineScope

class k2_2(
    private val block: suspend CoroutineScope.(f1_2) -> Unit,
    private val parentFrameClock: f1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block(scope, parentFrameClock)
    }
}
