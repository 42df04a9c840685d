package viewutil

import android.view.View

/**
 * Looks a view up anywhere below a layout, the layout included.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findViewByIdRecursive(id: Int, layout: View): T? = layout.findViewById(id)
}
