package ch.mnc.zvv.oneapp.helpers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Animates polyline segments one after another.
 * Add segments to the animator and then call animate to run the animation.
 */
class PolylineAnimator() {
    private val segments = mutableListOf<Pair<PolylineOptions, List<LatLng>>>()

    /**
     * Add a path animation segment to the list of segments
     */
    fun addSegment(polylineOptions: PolylineOptions, coords: List<LatLng>) {
        segments += polylineOptions to coords
    }

    /**
     * Animate all route segments
     */
    suspend fun animate(googleMap: GoogleMap, animationRuntime: Int) {
        try {
            val delay = 25

            // Integer division at 25 ms per frame: 1000 ms gives 40 frames, and anything under 25
            // ms gives 0.
            val frames = animationRuntime / delay

            // Remove duplicates at the same position in the segments
            val enhancedSegments: List<Pair<PolylineOptions, List<LatLng>>> =
                segments.map { segment ->
                    val pairedPositions = mutableListOf<LatLng>()
                    for (LatLng in segment.second) {
                        // Only back-to-back repeats are dropped, so every remaining step between
                        // neighbours has nonzero length unless points differ yet measure 0 m.
                        val isDuplicate = pairedPositions.isNotEmpty() && pairedPositions.last() == LatLng
                        if (!isDuplicate) {
                            pairedPositions += LatLng
                        }
                    }
                    segment.first to pairedPositions
                }

            // Pre-calculate path distances
            val pathSegmentsDistance = enhancedSegments.map { segment ->
                var totalDistance: Double = 0.0
                for (routInx in 0..segment.second.size - 2) {
                    totalDistance += SphericalUtil.computeDistanceBetween(segment.second[routInx], segment.second[routInx + 1])
                }
                totalDistance
            }

            val totalDistance = pathSegmentsDistance.sum()

            for ((segInx, pathSegment) in enhancedSegments.withIndex()) {
                val segmentDistance = pathSegmentsDistance[segInx]
                val segmentPositions = pathSegment.second
                // A nonzero segment length also means the overall total is nonzero, so the frame
                // share below never divides by zero.
                if (segmentPositions.size < 2 || segmentDistance == 0.0) continue // invalid

                // Frames are shared by length, plus one: 40 frames with 300 m of 1200 m gives 11
                // frames, so every drawn segment gets at least one frame.
                val localFrames = (frames * segmentDistance/totalDistance).toInt() + 1
                if (localFrames < 1) continue // Too short segment

                // Start an empty polyline copy for each segment
                var polyline: Polyline? = null

                for (routSubInx in 1..localFrames) {
                    // Render the animation by partially drawing the segment
                    val shownFraction = routSubInx.toDouble() / localFrames.toDouble()
                    val partialCoords = partialPath(segmentPositions, segmentDistance, shownFraction)

                    // The wait comes before each frame, so the total runtime is only approximate.
                    delay(delay.toLong())

                    // Set animated line path
                    if (polyline == null) {
                        // The first frame creates the line from the segment's options; later
                        // frames only replace its points.
                        polyline = googleMap.addPolyline(pathSegment.first.addAll(partialCoords))
                    } else {
                        polyline.points = partialCoords
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure ends the whole animation at that point and is only logged, never
            // rethrown.
            Timber.e("Error animating polyline: $e")
        }
    }

    /**
     * Clip a given polyline at a given fraction of its distance and return the new polyline.
     */
    private fun partialPath(coordinates: List<LatLng>, pathDistance: Double, shownFraction: Double): List<LatLng> {
        val shownPoints: MutableList<LatLng> = mutableListOf()
        shownPoints += coordinates[0]

        var totalDistance: Double = 0.0
        var routInx: Int = 1
        // Needs at least two coordinates; the caller skips shorter segments.
        var routSegmentDistance: Double = SphericalUtil.computeDistanceBetween(coordinates[0], coordinates[1])
        // Walks whole steps while the length drawn so far stays below the shown fraction, and
        // stops at a zero-length step.
        while(routInx < coordinates.size && routSegmentDistance > 0.0 && (totalDistance + routSegmentDistance) / pathDistance < shownFraction) {
            totalDistance += routSegmentDistance
            shownPoints += coordinates[routInx]
            routInx += 1
            if (routInx < coordinates.size) {
                routSegmentDistance = SphericalUtil.computeDistanceBetween(coordinates[routInx - 1], coordinates[routInx])
            }
        }

        // Share of the next step still to draw: path 1000 m, fraction 0.5, 400 m walked, 200 m
        // step gives 0.5.
        val overlap = if (routSegmentDistance == 0.0) 0.0 else (pathDistance * shownFraction - totalDistance)/routSegmentDistance // avoid dividing by 0

        // Add the interpolated point on the partially shown route segment
        if (!overlap.isNaN() && routInx < coordinates.size) {
            val clippedPoint: LatLng =
                SphericalUtil.interpolate(coordinates[routInx - 1], coordinates[routInx], overlap)
            shownPoints.add(clippedPoint)
        }
        return shownPoints
    }
}
