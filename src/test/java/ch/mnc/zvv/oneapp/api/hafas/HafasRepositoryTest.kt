package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import di.getFromKoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standins.BackendStandIn

/**
 * Remote settings (settings/get, kept in Room) and the timetable queries through the proxy whose url
 * those settings name, against the backend stand-in.
 */
class HafasRepositoryTest : AppJobTest() {

    @Test
    fun theSettingsSyncStoresTheRemoteSettingsAndTheTimetableIsAskedThroughTheirProxy() = runBlocking {
        MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true)
        val settings = getFromKoin<SettingsRepository>().getSettings()!!
        assertEquals(BackendStandIn.baseUrl + "restproxy/", settings.urls!!["hafasUrl"])

        Service.createApi()
        val hafas = HafasRepository()
        val found = hafas.getLocations("oerlikon", locationType = LocationType.S).elements!!
        assertEquals(listOf("8503006"), found.map { it.getHafasId() })

        // Zürich HB is the nearest stop to its own coordinates.
        assertEquals("8503000", hafas.getNearbyStop(47.378177, 8.540192).elements!!.first().getHafasId())

        val board = hafas.getDepartureBoard(
            BoardSearchMode.DepartureSearchMode(BoardSearchMode.Type.STANDARD), "8503000") as BoardResponse
        assertTrue(board.elements.isNotEmpty())
        assertTrue(board.elements.all { it.journeyDetail.ref.isNotEmpty() })
    }

    @Test
    fun theAppInTheForegroundLoadsTheMapsFirstViewThroughTheProxy() {
        // The manifest's startup provider starts the process lifecycle, as on a phone
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
        Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val maps = getFromKoin<MapDataInfoRepository>()
        // The stand-in's box (the stops within a kilometre of Zürich HB) replaces the fixed default once datainfo has answered.
        Screens.idleUntil({ maps.getMapInitialBounding().southwest.longitude > 8.535 }, 5_000)
        val box = maps.getMapInitialBounding()
        assertEquals("seen: $box", 8.538932, box.southwest.longitude, 1e-6)
        assertEquals("seen: $box", 47.378177, box.northeast.latitude, 1e-6)
    }
}
