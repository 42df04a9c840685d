/*
 * Serves 256 by 256 pixel map tiles from URLs that an OverlayMap builds, and exposes
 * TileOverlayOptions carrying the overlay's transparency.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.models.OverlayMap
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

class OverlayTileProvider(
    val overlay: OverlayMap,
) : UrlTileProvider(256, 256) {

    val options = TileOverlayOptions()
        .transparency(overlay.transparency)
        .tileProvider(this)

    /**
     * Returning null leaves the tile blank, so zoom levels the overlay rejects draw nothing. The
     * URL is still built first.
     */
    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {
        val show = overlay.shouldShowOverlay(zoom)
        val url = URL(overlay.getURL(x, y, zoom))
        return if (show) url else null
    }
}
