/*
 * Lets code that holds a Composer remember a composable lambda under an integer key, using
 * Compose's rememberComposableLambda with tracking on; ComposableLambdas only forwards to
 * ComposableLambdaFactory.
 */
package lambdas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda

/** Remembers a composable lambda under a key, for hand-written callers that hold a composer. */
object ComposableLambdaFactory {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun create(key: Int, block: Any, composer: Composer): ComposableLambda {
        val remembered: @Composable () -> ComposableLambda = { rememberComposableLambda(key, true, block) }
        // Runs the remember in the caller's composer, with 0 as its changed flags.
        return (remembered as (Composer, Int) -> ComposableLambda)(composer, 0)
    }
}

object ComposableLambdas {

    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda = ComposableLambdaFactory.create(key, block, composer)
}
