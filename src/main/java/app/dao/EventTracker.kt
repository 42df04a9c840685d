package app.dao

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import ch.mnc.zvv.oneapp.business.common.SearchRequestType
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity

/**
 * The stop search's launch helpers, under the names the screens call them by. Each opens
 * SearchStopActivity for a request through the screen's result launcher; a launcher that takes
 * the request itself (its contract builds the intent) gets the request.
 */
class EventTracker {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun launch(launcher: ActivityResultLauncher<*>, request: SearchRequestType, preselectedDidok: Int?) {
            try {
                SearchStopActivity.launch(launcher as ActivityResultLauncher<Intent>, request, preselectedDidok)
            } catch (e: ClassCastException) {
                (launcher as ActivityResultLauncher<SearchRequestType?>).launch(request)
            }
        }

        /** Opens the search; [onLaunch], when it is a function, runs once the search is opened. */
        @JvmStatic
        fun launchSearch(launcher: ActivityResultLauncher<*>, request: SearchRequestType, onLaunch: Any?) {
            launch(launcher, request, null)
            (onLaunch as? Function0<*>)?.invoke()
        }

        @JvmStatic
        fun launchStopSearch(launcher: ActivityResultLauncher<*>, request: SearchRequestType, preselectedDidok: Int?) =
            launch(launcher, request, preselectedDidok)

        @JvmStatic
        fun startSearch(launcher: ActivityResultLauncher<*>, request: SearchRequestType, preselectedDidok: Int?) =
            launch(launcher, request, preselectedDidok)

        /** Ends a request with the search's result: true when the result answers [request]. */
        @JvmStatic
        fun endRequestWithBounds(request: SearchRequestType, data: Intent?): Boolean =
            data?.getSerializableExtra("request") == request
    }
}
