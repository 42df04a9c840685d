/*
 * Reports whether a location fix is flagged as mocked.
 */
package com.zalririx.sdk.internal

import android.location.Location
import android.os.Build
import com.zalririx.sdk.internal.domains.LocationProvider

class LocationVerifier {
  public var isMockLocation = false
  public var isMockProvider = false

  companion object {
    /**
     * From Android S onward, isMock is checked; older versions use isFromMockProvider. Any other
     * result gives UNKNOWN.
     */
    fun getLocationProvider(location: Location): LocationProvider {
      return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && location.isMock -> LocationProvider.MOCK
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S && location.isFromMockProvider -> LocationProvider.MOCK
        else -> LocationProvider.UNKNOWN
      }
    }
  }
}
