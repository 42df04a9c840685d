/*
 * Emits Unit, then waits 270,000 ms, repeating while guard.alive stays true.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.pollWhileAlive(guard: CleanupGuard) {
    while (guard.alive) {
        emit(Unit)
        delay(270_000L)
    }
}
