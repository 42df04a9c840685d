/*
 * Classifies a location as address, point of interest or stop and maps each kind to an icon, an
 * accessibility string and an optional selected-map marker. Each resource is looked up once per
 * constant, lazily, through private when-mappings in the companion.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.integration.R

enum class CoordLocationType {
    ADR, POI, STOP;

    val iconId: Int by lazy {
        getIconResId(this)
    }

    /** The icon as a function, for the callers that ask for it that way. */
    @JvmName("iconIdOf")
    fun getIconId(): Int = iconId

    val iconAccessibility: Int by lazy {
        getAccessibilityResId(this)
    }

    val marker: Int? by lazy {
        getMarkerResId(this)
    }

    fun searchIdFromType(hafasId: String, name: String, lat: Double, lon: Double): String {
        return when (this) {
            ADR, STOP -> hafasId
            // POI ids combine name and coordinates: name Zoo, lat 47.5, lon 8.5 gives
            // "Zoo,47.5,8.5".
            POI -> "$name,$lat,$lon"
        }
    }

    companion object {
        private fun getAccessibilityResId(type: CoordLocationType) = when (type) {
            ADR -> R.string.stop_type_address_accessibility
            STOP -> R.string.stop_type_stop_accessibility
            POI -> R.string.stop_type_poi_accessibility
        }

        private fun getIconResId(type: CoordLocationType) = when (type) {
            ADR -> R.drawable.ic_stop_type_address
            STOP -> R.drawable.ic_stop_type_stop
            POI -> R.drawable.ic_stop_type_poi
        }

        private fun getMarkerResId(type: CoordLocationType) = when (type) {
            ADR -> R.drawable.ic_marker_address_selected
            POI -> R.drawable.ic_marker_poi_selected
            else -> null
        }
    }
}
