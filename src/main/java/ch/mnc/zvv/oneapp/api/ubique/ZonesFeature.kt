/*
 * Models one GeoJSON-like zone feature and flattens its geometry into Google Maps LatLng points.
 * getAllLatLngs switches on the geometry type and walks the nested JsonArray from ZonesGeometry:
 * rings for a polygon, and polygons of rings for a multipolygon. Points from every ring, holes
 * included, are appended in input order into one list, so ring and polygon boundaries are lost.
 */
package ch.mnc.zvv.oneapp.api.ubique

import com.google.android.gms.maps.model.LatLng

data class ZonesFeature(
    val type: String,
    val properties: ZonesProperties,
    val geometry: ZonesGeometry
) {
    fun getAllLatLngs(): List<LatLng> {
        // lowercase() lets "Polygon" and "MultiPolygon" match the branches.
        when (geometry.type.lowercase()) {
            "polygon" -> {
                // Process a single polygon
                val coordinates = geometry.coordinates
                val allLatLngs = mutableListOf<LatLng>()
                for (i in 0 until coordinates.size()) {
                    val ring = coordinates[i].asJsonArray
                    val latLngs = mutableListOf<LatLng>()
                    for (j in 0 until ring.size()) {
                        // A point that is not an array, or has fewer than two entries, throws
                        // rather than being skipped.
                        val point = ring[j].asJsonArray
                        // Coordinates come longitude first, so [8.54, 47.37] becomes LatLng(47.37,
                        // 8.54).
                        val longitude = point[0].asDouble
                        val latitude = point[1].asDouble
                        latLngs.add(LatLng(latitude, longitude))
                    }
                    allLatLngs.addAll(latLngs)
                }
                return allLatLngs
            }


            "multipolygon" -> {
                // Process a MultiPolygon
                val coordinates = geometry.coordinates
                val allLatLngs = mutableListOf<LatLng>()
                for (i in 0 until coordinates.size()) {
                    val polygon = coordinates[i].asJsonArray
                    val polygonLatLngs = mutableListOf<LatLng>()
                    for (j in 0 until polygon.size()) { // This loop processes each ring of the polygon
                        val ring = polygon[j].asJsonArray
                        val ringLatLngs = mutableListOf<LatLng>()
                        for (k in 0 until ring.size()) {
                            val point = ring[k].asJsonArray
                            val longitude = point[0].asDouble
                            val latitude = point[1].asDouble
                            ringLatLngs.add(LatLng(latitude, longitude))
                        }
                        polygonLatLngs.addAll(ringLatLngs) // Group LatLngs per polygon
                    }
                    allLatLngs.addAll(polygonLatLngs) // Add all LatLngs from this polygon to the main list
                }
                return allLatLngs
            }

            else -> {
                // Any other geometry type, such as Point, yields an empty list instead of failing.
                return emptyList()
            }
        }
    }
}
