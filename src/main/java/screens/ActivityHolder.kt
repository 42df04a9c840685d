package screens

import android.app.Activity

/** Holds the activity that the client shows its UI in. */
class ActivityHolder {
    @JvmField
    var activity: Activity? = null
}
