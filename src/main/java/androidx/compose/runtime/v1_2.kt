package androidx.compose.runtime

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [MonotonicFrameClock] that waits until [b] is open before each frame and then
 * delegates to [a].
 */
class v1_2(@JvmField val a: MonotonicFrameClock) : MonotonicFrameClock {
    @JvmField
    val b = b1_2(0, false)

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        val gate = b
        // Reads the open flag under the gate's lock; if it is already open, the frame is delegated
        // without suspending.
        if (!synchronized(gate.b) { gate.a }) {
            suspendCancellableCoroutine<Unit> { continuation ->
                synchronized(gate.b) { (gate.c as ArrayList<Any?>).add(continuation) }
                // Drops a cancelled waiter from the list so it is never resumed later.
                continuation.invokeOnCancellation {
                    synchronized(gate.b) { (gate.c as ArrayList<Any?>).remove(continuation) }
                }
            }
        }
        return a.withFrameNanos(onFrame)
    }
}
