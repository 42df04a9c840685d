package ch.mnc.zvv.oneapp.business.map.models

import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

/**
 * A stop on the clustered map. selected picks the marker's selected icon.
 */
class StopItem(val stop: Stop, var selected: Boolean) : ClusterItem {

    override fun getPosition(): LatLng = LatLng(stop.latitude, stop.longitude)

    override fun getTitle(): String = stop.name

    override fun getSnippet(): String? = null

    override fun getZIndex(): Float? = null
}
