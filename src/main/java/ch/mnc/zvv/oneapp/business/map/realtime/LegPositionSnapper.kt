/*
 * Snaps each reported vehicle position onto the leg's polyline and places the vehicle marker
 * there. For each segment between consecutive points, it projects the position onto the segment
 * and keeps the projection with the smallest straight-line distance in degrees. With fewer than
 * two polyline points no segment exists, so the raw position is used. The icon and marker id come
 * from the leg.
 */
package ch.mnc.zvv.oneapp.business.map.realtime

import ch.mnc.zvv.oneapp.models.RealtimeVehiclePosition
import ch.mnc.zvv.oneapp.models.TripResponse.Leg

import com.google.android.gms.maps.model.LatLng

import kotlinx.coroutines.flow.FlowCollector

import kotlin.math.pow
import kotlin.math.sqrt

class LegPositionSnapper(
    private val layer: RealtimeViewModel,
    private val leg: Leg
) : FlowCollector<RealtimeVehiclePosition?> {

    override suspend fun emit(value: RealtimeVehiclePosition?) {
        value?.let {
            val leg = leg
            // A null emission or one without a position places no marker.
            it.position?.let gpsLoop@{ rtPos ->
                var md = Double.MAX_VALUE
                // mp is the candidate point for the current segment. It starts at the segment's
                // first point and stays there when the segment has zero length.
                lateinit var mp: LatLng
                var snappedPos: LatLng? = null
                val points = leg.polylineCoords ?: emptyList()
                // Dropping the last point leaves one index per segment, so points[index + 1] is
                // always in range.
                val ca = points.dropLast(1)
                ca.onEachIndexed innerLoop@{ index, latLng ->
                    mp = latLng

                    val nextIndex = index + 1
                    val sx = points[nextIndex].longitude - points[index].longitude
                    val sy = points[nextIndex].latitude - points[index].latitude
                    val vx = rtPos.longitude - points[index].longitude
                    val vy = rtPos.latitude - points[index].latitude
                    // d is the squared segment length, which is zero when both points coincide.
                    val d = sy * sy + sx * sx

                    var t = 0.0

                    // Project the position onto the segment, clamped to its end points
                    if (d != 0.0) {
                        // With longitude first, a segment from (0,0) to (2,0) and a position at
                        // (1,1) give t = (1·2 + 1·0) / 4 = 0.5, so the snapped point is (1,0).
                        t = (
                            vx * (points[nextIndex].longitude - points[index].longitude) +
                                vy * (points[nextIndex].latitude - points[index].latitude)
                            ) / d
                        // A position beyond an end gives, for example, t = 1.7, which becomes 1
                        // and snaps to the segment's second point.
                        t = t.coerceIn(0.0, 1.0)
                        mp = LatLng(
                            points[index].latitude + t * (points[nextIndex].latitude - points[index].latitude),
                            points[index].longitude + t * (points[nextIndex].longitude - points[index].longitude)
                        )
                    }

                    val dx = mp.longitude - rtPos.longitude
                    val dy = mp.latitude - rtPos.latitude

                    // Longitude is not scaled for latitude. The value is used only to compare
                    // candidates.
                    val dt = sqrt(dy.pow(2) + dx.pow(2))
                    // The strict comparison keeps the earlier segment when two segments are
                    // equally close.
                    if (dt < md) {
                        md = dt
                        snappedPos = mp
                    }
                }
                // Falls back to the unsnapped position when no segment was examined.
                layer.addMarker(
                    snappedPos ?: rtPos,
                    layer.getRealtimeIcon(
                        leg.transportName,
                        leg.realtimeBackground,
                        leg.transportNameColor
                    ),
                    leg.stringId
                )
            }
        }
    }
}
