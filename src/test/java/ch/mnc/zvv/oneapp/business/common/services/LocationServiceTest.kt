/*
 * Drives the app's location service against Robolectric's shadow location manager. firstFix starts
 * a coroutine on the main dispatcher that waits for the service's first location and wraps any
 * failure in a Result. Each test can therefore idle the main looper until the deferred completes,
 * then inspect either the fix or the exception. One test grants fine location, enables GPS and
 * pushes a fix once the request is set up. The other disables both providers and expects
 * ServiceUnavailableException.
 */
package ch.mnc.zvv.oneapp.business.common.services

import android.Manifest
import android.location.Location
import android.location.LocationManager
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's location service over the location library, with the phone's fused location stood in for. */
@OptIn(ExperimentalCoroutinesApi::class)
class LocationServiceTest : AppJobTest() {

    /**
     * A getter, so each use fetches the shadow of the current application's location manager.
     */
    private val gps get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))

    private fun firstFix() = CoroutineScope(Dispatchers.Main).async {
        runCatching { KoinJavaComponent.get<LocationService>(LocationService::class.java).awaitLocation().first() }
    }

    @Test
    fun theServiceHandsOnThePhonesFixes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val fix = firstFix()
        // Idling first lets the service register for updates before the fix is simulated.
        Screens.idleUntil()
        gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.3782; longitude = 8.5402; time = System.currentTimeMillis() })
        Screens.idleUntil({ fix.isCompleted }, 5_000)
        assertEquals(47.3782, fix.getCompleted().getOrThrow().latitude, 1e-6)
    }

    @Test
    fun withTheGpsOffTheSettingsCheckFailsAndNoUpdatesStart() {
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val fix = firstFix()
        Screens.idleUntil({ fix.isCompleted }, 5_000)
        assertTrue(fix.getCompleted().exceptionOrNull() is ServiceUnavailableException)
    }
}
