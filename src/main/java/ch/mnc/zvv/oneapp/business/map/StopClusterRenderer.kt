/*
 * Draws each clustered stop as a custom marker. One inflated view, holding the station name and a
 * pictogram, is filled in per stop and turned into a bitmap by the icon generator.
 * onBeforeClusterItemRendered sets a new marker's icon. onClusterItemRendered later updates the
 * shared views and the marker's z-index. Clusters all use the app's primary colour.
 */
package ch.mnc.zvv.oneapp.business.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.ui.support.UiHelpers.requireAppContext
import ch.mnc.zvv.oneapp.integration.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import ch.mnc.zvv.oneapp.business.map.models.StopItem as ClusterStopItem

class StopClusterRenderer(
    val activity: MapActivity,
    val map: GoogleMap,
    clusterManager: ClusterManager<ClusterStopItem>
) : DefaultClusterRenderer<ClusterStopItem>(activity, map, clusterManager) {

    private val iconGenerator = IconGenerator(activity)
    private val stationNameView: TextView
    private val pictoView: AppCompatImageView

    /**
     * The view is inflated once with no parent and is reused for every item, so its contents
     * always belong to the last stop drawn.
     */
    init {
        val customMarkerView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.cluster_view, null, false)
        stationNameView = customMarkerView.findViewById(R.id.stationName)
        pictoView = customMarkerView.findViewById(R.id.stationPicto)
        iconGenerator.setContentView(customMarkerView)
        // With no background, the icon shows only the custom view and not the generator's default
        // bubble.
        iconGenerator.setBackground(null)
    }

    /**
     * Every cluster size gets the same colour.
     */
    override fun getColor(clusterSize: Int): Int = activity.getColor(R.color.primary)

    protected override fun onBeforeClusterItemRendered(item: ClusterStopItem, markerOptions: MarkerOptions) {
        val cluster = item
        val stop = cluster.stop
        stationNameView.text = stop.name
        // Names are hidden below zoom 16, so at zoom 15.5 only the pictogram shows. INVISIBLE
        // keeps the name's space, so the icon size does not change.
        stationNameView.visibility = if (map.getCameraPosition().zoom < 16.0f) View.INVISIBLE else View.VISIBLE
        pictoView.setImageResource(if (cluster.selected) stop.markerSelected else stop.markerUnselected)
        pictoView.contentDescription =
            requireAppContext().getString(
                if (cluster.selected) stop.markerSelectedAccessibility else stop.markerUnselectedAccessibility
            )
        // makeIcon renders the view as it is filled in above, so the name and pictogram must be
        // set before this call.
        markerOptions.position(cluster.position).icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
    }

    protected override fun onClusterItemRendered(clusterItem: ClusterStopItem, marker: Marker) {
        val cluster = clusterItem
        val picto = pictoView
        val stop = cluster.stop
        // An IllegalArgumentException from these updates is swallowed, and the marker keeps its
        // earlier state.
        try {
            stationNameView.visibility = if (map.getCameraPosition().zoom < 16.0f) View.INVISIBLE else View.VISIBLE
            picto.setImageResource(if (cluster.selected) stop.markerSelected else stop.markerUnselected)
            picto.contentDescription =
                requireAppContext().getString(
                    if (cluster.selected) stop.markerSelectedAccessibility else stop.markerUnselectedAccessibility
                )
            // Selected stops get z-index 2 and the others 1, so a selected marker is drawn on top
            // of overlapping ones.
            marker.setZIndex(if (cluster.selected) 2.0f else 1.0f)
        } catch (_: IllegalArgumentException) {
        }
    }
}
