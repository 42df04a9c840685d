package host

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.core.os.bundleOf

/** Finds the activity that hosts a compose screen, and builds the result intents that screens hand back. */
object BottomSheetHost {

    /** The activity that the context is or wraps, or null. */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** An intent whose extras hold the given pairs. */
    @JvmStatic
    fun intentOf(vararg pairs: Pair<String, Any?>): Intent = Intent().putExtras(bundleOf(*pairs))

    @JvmStatic
    fun createResultIntent(vararg pairs: Pair<String, Any?>): Intent = intentOf(*pairs)
}
