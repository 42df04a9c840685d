package tools

import android.app.Activity

/** A helper of the map callbacks (MapUiCallback 8). */
object FftUtils {

    /** Closes the screen that the callback was given, when there is one. */
    @JvmStatic
    fun process(activity: Activity?) {
        activity?.finish()
    }
}
