/*
 * Adapts an AnimatedContent content callback: depending on kind, the target arrives either as a
 * Number or as a MutableIntState (imported as k1_2), and its integer is passed first to onChange
 * and then to content, together with the composer.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState as k1_2
import androidx.compose.runtime.internal.ComposableLambda

/**
 * AnimatedContent content that reports the current value to [onChange] and then renders [content] for it.
 */
@Suppress("detekt:MagicNumber")
class AnimatedContentLambda(
    val onChange: (Int) -> Any?,
    val content: ComposableLambda,
    val kind: Int
) : Function4<AnimatedContentScope, Any, Composer, Int, Unit> {

    override fun invoke(p1: AnimatedContentScope, p2: Any, p3: Composer, p4: Int): Unit {
        when (kind) {
            0 -> {
                val target = (p2 as Number).toInt()
                onChange(target)
                // The flags passed on are p4 shifted right by 3 and masked with 0x0e; for example,
                // p4 = 0x30 gives 6, and 6 and 0x0e stays 6.
                content.invoke(target, p3, 0x0e and (p4 shr 3))
            }
            else -> {
                // Every kind other than 0 lands here and reads intValue once for onChange and
                // again for content, always passing 0 as the flags.
                val state = p2 as k1_2
                onChange(state.intValue)
                content.invoke(state.intValue, p3, 0)
            }
        }
    }

}
