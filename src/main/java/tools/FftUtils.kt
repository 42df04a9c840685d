package tools

import android.app.Activity

/** A helper of the map callbacks (MapUiCallback 8). */
object FftUtils {

    /**
     * Opens the shop from the screen that the callback was given, when there is one: the tickets tab's shop button
     * after the login does what the button does for a user who is logged in.
     */
    @JvmStatic
    fun process(activity: Activity?) {
        activity?.let { components.openShop(it) }
    }
}
