/*
 * Bundles a map marker with its tint, its stop name and its flags; displayName is true unless set.
 */
package ch.mnc.zvv.oneapp.business.timetable

import com.google.android.gms.maps.model.Marker

data class MarkerExtended(
    val marker: Marker?,
    val tintColor: Int,
    val stopName: String?,
    val cancelled: Boolean,
    val isIntermediate: Boolean,
    val displayName: Boolean = true
)
