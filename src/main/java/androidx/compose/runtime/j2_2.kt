/*
 * Suspending predicate that is true only when the given state equals i2_2.ShutDown.
 */
package androidx.compose.runtime

class j2_2 : suspend (i2_2) -> Boolean {
    override suspend fun invoke(state: i2_2): Boolean {
        return state == i2_2.ShutDown
    }
}
