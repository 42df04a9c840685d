package ch.ubique.libs.retrofit.cron

import kotlinx.coroutines.flow.StateFlow

/**
 * All StateFlow members delegate to the wrapped flow; subclasses only add reloading.
 */
abstract class RetrofitStateFlow<T : Any> internal constructor(
    underlyingStateFlow: StateFlow<T?>
) : StateFlow<T?> by underlyingStateFlow {

    abstract fun reload()

    abstract fun forceReload()
}
