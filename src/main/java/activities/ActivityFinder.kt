package activities

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * Finds the activity that a context stands for, through any context wrappers.
 */
object ActivityFinder {
    @JvmStatic
    fun findActivity(context: Context): FragmentActivity? = util.findActivity(context)
}
