/*
 * Pairs a width and a height, each a coil dimension.
 */
package app.size

import coil.size.Dimension
import coil.size.Dimension as w_2

data class Size(val width: w_2, val height: w_2) {
    companion object {
        /**
         * Leaves both dimensions undefined rather than set in pixels.
         */
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
