package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda that is not remembered, built once from its block under a key. */
class ComposableLambda(block: Any, tracked: Boolean, key: Int) :
    androidx.compose.runtime.internal.ComposableLambda by composableLambdaInstance(key, tracked, block)

object ComposableLambdas {

    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer) = lambdas.ComposableLambdas.rememberComposableLambda(key, block, composer)
}
