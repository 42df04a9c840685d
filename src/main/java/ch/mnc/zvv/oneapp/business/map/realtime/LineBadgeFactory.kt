package ch.mnc.zvv.oneapp.business.map.realtime

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** The line badge of a live vehicle's marker, as the realtime updates build it (see RealtimeMarkerManager.createIcon). */
object LineBadgeFactory {
    fun create(lineName: String?, background: Drawable?, textColor: Int): Bitmap =
        RealtimeMarkerManager.createIcon(lineName, background, textColor)
}
