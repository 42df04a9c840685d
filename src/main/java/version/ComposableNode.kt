/*
 * Abstract base for nodes that span a range of positions and draw with the given session, context,
 * state, modifiers and measurer. Its companion builds ComposableNodeImpl markers.
 */
package version

import androidx.compose.runtime.b_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.x2_2
import androidx.compose.ui.text.input.n_2
import measure.Measurer
import modifiers.ModifierSet

/**
 * Node covering [length] positions from [start].
 *
 * A [mode] of 1 makes [toString] return the simple class name.
 */
internal abstract class ComposableNode(val start: Int = 0, val length: Int = 0, var mode: Int = 1) {
    abstract fun draw(session: n_2, context: d_2, state: x2_2, modifiers: ModifierSet, measurer: Measurer)
    /**
     * Subclasses that produce no node inherit this null default.
     */
    open fun createNode(session: n_2): b_2? = null

    override fun toString(): String {
        return when (this.mode) {
            1 -> this::class.simpleName ?: ""
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun empty() = ComposableNodeImpl(0, 1, 0)

        /**
         * Passes node.start + node.length as the first argument, so a node at 3 with length 4
         * gives 7.
         */
        @JvmStatic
        fun endOf(node: ComposableNode) = ComposableNodeImpl(node.start + node.length, 1, 0)
    }
}
