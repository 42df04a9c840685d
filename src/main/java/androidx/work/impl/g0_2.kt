/*
 * Suspending function that ignores its scope and returns requirements.a().
 */
package androidx.work.impl

import kotlinx.coroutines.CoroutineScope

class g0_2(private val requirements: k0_2) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = requirements.a()
}
