package ch.ubique.viadi.sdk.realtime.model

import ch.ubique.viadi.sdk.realtime.geo.PolylineEncoding
import ch.ubique.viadi.sdk.realtime.geo.distanceTo
import ch.ubique.viadi.sdk.realtime.geo.interpolateTo
import ch.ubique.viadi.sdk.realtime.geo.pathLength

/**
 * Decoded polyline, with total length and the relative progress of each point.
 *
 */
data class VehicleRoutePolyline(
  val polyline: List<LatLng>,
  /** The length of the polyline. */
  val polylineLength: Double,
  /** The progress where each point of [polyline] is located. */
  val polylineProgress: List<Double>
) {

  /**
   * progress must lie between the first and last entries of polylineProgress, or the neighbour
   * index leaves the list. E.g. with entries [0, 0.4, 1] and progress 0.7, binarySearch returns
   * -3, so points 1 and 2 are blended with alpha 0.5.
   */
  fun getPositionOnRoute(progress: Double): LatLng {
    val segment = polylineProgress.binarySearch(progress)
    if (segment >= 0) {
      return polyline[segment]
    } else {
      val s1 = polyline[-segment - 2]
      val s2 = polyline[-segment - 1]
      val alpha = (progress - polylineProgress[-segment - 2]) /
          (polylineProgress[-segment - 1] - polylineProgress[-segment - 2])
      return s1.interpolateTo(s2, alpha)
    }
  }

  /**
   * Computes a new polyline from a subset of the given shape.
   *
   * @param fractionStart Start of the area in which trackpoints should be included in the section. Must be between 0
   * and 1.
   * @param fractionEnd End of the area in which trackpoints should be included in the section. Must be between
   * [fractionStart] and 1.
   */
  fun getSection(
    fractionStart: Double,
    fractionEnd: Double,
  ): VehicleRoutePolyline {
    require(fractionStart < fractionEnd)
    require(fractionStart in 0.0..1.0)
    require(fractionEnd in 0.0..1.0)

    var startIndex = polylineProgress.binarySearch(fractionStart)
    // If not found, take the point just before fractionStart, clamped to the first point.
    if (startIndex < 0) startIndex = -startIndex - 2
    if (startIndex < 0) startIndex = 0
    var endIndex = polylineProgress.binarySearch(fractionEnd)
    // If not found, take the first point after fractionEnd, clamped to the last point.
    if (endIndex < 0) endIndex = -endIndex - 1
    if (endIndex > (polylineProgress.size - 1)) endIndex = polylineProgress.size - 1

    val points = buildList {

      run {
        // start point
        val weight = (fractionStart - polylineProgress[startIndex]) /
            (polylineProgress[startIndex + 1] - polylineProgress[startIndex])
        add(polyline[startIndex].interpolateTo(polyline[startIndex + 1], weight))
      }

      // start + middle
      var indexStart = startIndex + 1
      // subList excludes endIndex, because the interpolated end point takes its place.
      if (indexStart < endIndex) {
        addAll(polyline.subList(
          indexStart,
          endIndex
        ))
      }

      run {
        // end point
        val weight = (fractionEnd - polylineProgress[endIndex - 1]) /
            (polylineProgress[endIndex] - polylineProgress[endIndex - 1])
        add(polyline[endIndex - 1].interpolateTo(polyline[endIndex], weight))
      }
    }

    // Progress is recomputed over the section alone, so it again runs from 0 to 1.
    return points.toPolyline()
  }

  companion object {
    /**
     * Decodes the polyline in the [VehicleRouteInformation.polyline] attribute.
     */
    fun decodePolyline(vehicleRouteInformation: VehicleRouteInformation): VehicleRoutePolyline =
      PolylineEncoding.decode(vehicleRouteInformation.polyline).toPolyline()

    /**
     * Progress is cumulative distance divided by pathLength, with the first and last entries fixed
     * at 0 and 1. E.g. legs of 3 and 1 give [0, 0.75, 1].
     */
    fun List<LatLng>.toPolyline(): VehicleRoutePolyline {
      val polylineLength = pathLength()
      val p = buildList(size) {
        add(0.0)
        // Adds size - 2 inner entries, giving one entry per point.
        for (i in 0..(this@toPolyline.size - 3)) {
          add(last() + this@toPolyline[i].distanceTo(this@toPolyline[i + 1]) / polylineLength)
        }
        add(1.0)
      }
      return VehicleRoutePolyline(this, polylineLength, p)
    }
  }
}
