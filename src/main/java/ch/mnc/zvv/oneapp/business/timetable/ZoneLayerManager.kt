/*
 * Builds map zone overlays from a ZonesResponse: one polygon layer coloured by each zone's
 * FARBE_PLAN value, and four point layers (centroids, 4000, 2000 and 1000 points) that draw zone
 * labels as bitmaps. All five layers are built once at construction with the same zone filter.
 * showZoneLayers adds the polygons and the point layer for the current zoom; as a camera move
 * listener, the class then swaps point layers when the zoom enters another display band.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.DisplayMetrics
import android.util.TypedValue

import ch.mnc.zvv.oneapp.api.ubique.PointType
import ch.mnc.zvv.oneapp.api.ubique.ZonesResponse
import ch.mnc.zvv.oneapp.models.isNightMode

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonPointStyle
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle

import java.lang.ref.WeakReference

import org.json.JSONObject

class ZoneLayerManager(
    private val mapRef: WeakReference<GoogleMap>,
    private val displayMetrics: DisplayMetrics,
    private val zones: ZonesResponse,
    private val zoneFilter: ((String) -> Boolean)?
) : GoogleMap.OnCameraMoveListener {

    /**
     * Style caches: features with the same colour value, or the same zone label across all four
     * point layers, share one style object.
     */
    private val polygonStyles = HashMap<String, GeoJsonPolygonStyle>()
    private val pointStyles = HashMap<String, GeoJsonPointStyle>()
    val polygonLayer: GeoJsonLayer
    private val centroidLayer: GeoJsonLayer
    private val point4000Layer: GeoJsonLayer
    private val point2000Layer: GeoJsonLayer
    private val point1000Layer: GeoJsonLayer
    /**
     * Null until the first onCameraMove; showZoneLayers does not set it, so the first camera move
     * always applies a level.
     */
    private var currentLevel: ZoneDisplayLevel? = null

    fun showZoneLayers() {
        polygonLayer.addLayerToMap()
        mapRef.get()?.cameraPosition?.zoom?.let {
            showLayerForLevel(zoomToDisplayLevel(it))
        }
    }

    init {
        // Read once, so colours do not follow a later switch between day and night.
        val isNightMode = ch.mnc.zvv.oneapp.models.isNightMode()
        // Polygone layer
        val zoneList = zones.features.filter {
            // With a filter, only features whose ZONE passes it are kept, and features without a
            // ZONE are dropped; without a filter, every polygon is kept. The point layers and
            // zoomToPolygons use the same rule.
            it.properties.type == PointType.POLYGON && zoneFilter.let { check_zone ->
                if (check_zone != null) it.properties.ZONE?.let { zone_id -> check_zone(zone_id.toString()) } ?: false
                else true
            }
        }
        // The filtered copy goes through Gson to JSON because GeoJsonLayer is built from a
        // JSONObject.
        val filtered = zones.copy(features = zoneList)
        val gson = Gson()

        val jsonStringPolygon = gson.toJson(filtered)
        polygonLayer = GeoJsonLayer(mapRef.get(), JSONObject(jsonStringPolygon))
        polygonLayer.features.forEach {
            val farbePlan = it.getProperty("FARBE_PLAN")
            val polygonStyle = polygonStyles.getOrPut(farbePlan) {
                GeoJsonPolygonStyle().apply {
                    // Values 1 to 5 get ARGB colours. At night 1 is more opaque and 2 to 5 are
                    // less so, and any other value is fully transparent.
                    fillColor = when (farbePlan) {
                        "1" -> if (isNightMode) 0x90ffffff.toInt() else 0x80ffffff.toInt()
                        "2" -> if (isNightMode) 0x608ec486.toInt() else 0x808ec486.toInt()
                        "3" -> if (isNightMode) 0x60f08e6c.toInt() else 0x80f08e6c.toInt()
                        "4" -> if (isNightMode) 0x60ffdc87.toInt() else 0x80ffdc87.toInt()
                        "5" -> if (isNightMode) 0x60a4ccea.toInt() else 0x80a4ccea.toInt()
                        else -> 0x00000000
                    }
                    strokeColor = if (isNightMode) 0xff000000.toInt() else 0xffffffff.toInt()
                    // 3 dp converted to pixels, so a screen density of 2 gives a 6 px stroke.
                    strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3f,
                        displayMetrics
                    )
                }
            }
            it.polygonStyle = polygonStyle
        }

        // Point layers are built now but are added to the map only by showLayerForLevel.
        centroidLayer = createLayer(zones, PointType.CENTROID, zoneFilter)
        point4000Layer = createLayer(zones, PointType.POINT_4000, zoneFilter)
        point2000Layer = createLayer(zones, PointType.POINT_2000, zoneFilter)
        point1000Layer = createLayer(zones, PointType.POINT_1000, zoneFilter)
    }

    private fun createLayer(zones: ZonesResponse, type: PointType, zoneFilter: ((String) -> Boolean)?): GeoJsonLayer {
        val zoneList = zones.features.filter {
            it.properties.type == type && zoneFilter.let { check_zone ->
                if (check_zone != null) it.properties.ZONE?.let { zone_id -> check_zone(zone_id.toString()) } ?: false
                else true
            }
        }
        val filtered = zones.copy(features = zoneList)
        val gson = Gson()

        val jsonStringPoly = gson.toJson(filtered)
        val layer = GeoJsonLayer(mapRef.get(), JSONObject(jsonStringPoly))

        // Style centroids accordingly
        layer.features.forEach {
            val zone = it.getProperty("ZONE")
            // The key is the label followed by the decimal text of 0x40000000 (1073741824), so
            // zone 110 gives 1101073741824 and there is one key per label.
            val pointStyle = pointStyles.getOrPut(zone + 0x40000000.toString()) {
                GeoJsonPointStyle().apply {
                    val size = 200

                    val mutableBitmap: Bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(mutableBitmap)
                    val p = Paint().apply {
                        textSize = 80f
                        textAlign = Paint.Align.CENTER
                        isFakeBoldText = true
                        color = 0x40000000 // 25% black
                    }
                    // Ascent is negative, so subtracting half of it moves the baseline below the
                    // centre to centre the text vertically; an ascent of -70 puts the baseline at
                    // y 135.
                    canvas.drawText(zone, (size / 2).toFloat(), (size / 2) - (p.ascent() / 2), p)

                    icon = BitmapDescriptorFactory.fromBitmap(mutableBitmap)
                    setAnchor(0.5f, 0.5f)
                }
            }
            it.pointStyle = pointStyle
        }

        return layer
    }

    /**
     * Does not update currentLevel; onCameraMove acts only when its band differs from the last
     * level it applied itself.
     */
    fun setDisplayLevel(level: ZoneDisplayLevel) = showLayerForLevel(level)

    /**
     * Removes all four point layers first, then adds only the one for the level. The polygon layer
     * is never touched, and Nothing leaves no point layer.
     */
    private fun showLayerForLevel(level: ZoneDisplayLevel) {
        listOf(
            centroidLayer,
            point4000Layer,
            point2000Layer,
            point1000Layer,
        ).forEach {
            it.removeLayerFromMap()
        }

        when (level) {
            ZoneDisplayLevel.Nothing -> {
                // Nothing
            }
            ZoneDisplayLevel.Centroids -> {
                // Centroids
                centroidLayer.addLayerToMap()
            }
            ZoneDisplayLevel.FOUR_KM -> {
                // 4km
                point4000Layer.addLayerToMap()
            }
            ZoneDisplayLevel.TWO_KM -> {
                // 2km
                point2000Layer.addLayerToMap()
            }
            ZoneDisplayLevel.ONE_KM -> {
                // 1km
                point1000Layer.addLayerToMap()
            }
        }
    }

    /**
     * Fits the camera around every coordinate of the filtered polygons, with 100 px padding.
     */
    fun zoomToPolygons() {
        val boundsBuilder = LatLngBounds.Builder()
        var result = false

        zones.features
            .filter {
                it.properties.type == PointType.POLYGON && zoneFilter.let{ check_zone ->
                    if (check_zone != null) it.properties.ZONE?.let { zone_id -> check_zone(zone_id.toString()) } ?: false
                    else true
                }
            }
            .forEach {
                it.getAllLatLngs().forEach { latLng ->
                    result = true
                    boundsBuilder.include(latLng)
                }
            }
        // Skips the camera move when no coordinate was found, since building empty bounds throws.
        if (result) {
            val bound = boundsBuilder.build()
            mapRef.get()?.animateCamera(CameraUpdateFactory.newLatLngBounds(bound, 100))
        }
    }

    /**
     * Recomputed on every move, but layers change only when the band changes: moving from zoom
     * 12.5 to 12.8 stays FOUR_KM and does nothing, while crossing above 13 switches to TWO_KM.
     */
    override fun onCameraMove() {
        mapRef.get()?.let {
            val zoom = it.cameraPosition.zoom
            val level = zoomToDisplayLevel(zoom)
            if (level != currentLevel) {
                showLayerForLevel(level)
                currentLevel = level
            }
        }
    }
}
