package results

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat

/**
 * Starts an activity-result launcher whose input type the caller only knows at run time.
 */
object ResultLaunchers {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(launcher: ActivityResultLauncher<*>, input: Any?, options: ActivityOptionsCompat?) {
        (launcher as ActivityResultLauncher<Any?>).launch(input, options)
    }
}
