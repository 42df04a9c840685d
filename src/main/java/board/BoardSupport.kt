package board

import android.content.Context

/** Shared values of the departure board's rows. */
object BoardSupport {
    /** The position a lone trip row takes: the first row, which hides its separator. */
    @JvmStatic
    fun defaultPosition(context: Context): Int = 0
}
