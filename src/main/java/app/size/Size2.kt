package app.size

import androidx.work.impl.w_2

/**
 * Data class, so two sizes with equal dimensions compare equal.
 */
data class Size(val width: w_2, val height: w_2) {
    companion object {
        val ORIGINAL = Size(OriginalDimension, OriginalDimension)
    }
}
