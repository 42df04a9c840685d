/*
 * Models what a check-in station was found from: either a measured geographic position with its
 * accuracy, or a detected beacon. Each variant carries a timestamp and reports the matching source
 * type.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant

internal sealed interface CheckInStationSource {
  val type: CheckInStationSourceType

  val timestamp: Instant

  data class Position(
      override val timestamp: Instant,
      /** Geographical position of check-in event */
      val position: GeoJsonPoint,
      /** Accuracy of the calculated position */
      val accuracy: Float,
  ) : CheckInStationSource {
    /**
     * Fixed per subclass, so the type always agrees with the concrete class.
     */
    override val type: CheckInStationSourceType
      get() = CheckInStationSourceType.POSITION
  }

  data class Beacon(
      override val timestamp: Instant,
      val beacon: com.zalririx.sdk.internal.Beacon,
  ) : CheckInStationSource {
    override val type: CheckInStationSourceType
      get() = CheckInStationSourceType.BEACON
  }
}
