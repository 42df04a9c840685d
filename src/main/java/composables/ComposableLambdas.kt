package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda that is not remembered, built once from its block under a key. A block that is already a
 * composable lambda (a composable lambda expression) is used as it is: wrapped again, its arity reads as 2.
 */
class ComposableLambda(block: Any, tracked: Boolean, key: Int) :
    androidx.compose.runtime.internal.ComposableLambda by (block as? androidx.compose.runtime.internal.ComposableLambda
        ?: composableLambdaInstance(key, tracked, block))

object ComposableLambdas {

    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer) = lambdas.ComposableLambdas.rememberComposableLambda(key, block, composer)
}
