package ch.mnc.zvv.oneapp.business.map

import android.content.Context
import android.content.Intent

/**
 * Starts the network map, on a stop when a name is given.
 */
object MapLauncher {
    @JvmStatic
    fun startMapActivity(context: Context, stopName: String?) {
        if (stopName != null) {
            MapActivity.openWithStopName(context, stopName)
        } else {
            context.startActivity(Intent(context, MapActivity::class.java))
        }
    }
}
