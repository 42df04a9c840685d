/*
 * Checks the stop DAO of the app's Room database: insertAll stores both stops, getAllStops returns
 * them with altstetten before Zürich HB, getZvvStops returns only the first stop with its
 * optionalType kept, and deleteByDidoks removes stops by their didok.
 */
package dao

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StopDaoImplTest {
    @Test
    fun storedStopsAreReadByNameAndDeletedByDidok() = runBlocking {
        // The stop DAO is reached through messageDao.
        val dao = ZVVRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).messageDao()
        dao.insertAll(listOf(
            Stop(8503000, "Zürich HB", 47.378, 8.540, true, false, true, false, "Zurich HB", optionalType = CoordLocationType.STOP),
            Stop(8503001, "altstetten", 47.391, 8.489, false, true, false, false, "altstetten")
        ))

        assertEquals(listOf("altstetten", "Zürich HB"), dao.getAllStops().map { it.name })
        assertEquals(listOf(8503000), dao.getZvvStops().map { it.didok })
        assertEquals(CoordLocationType.STOP, dao.getZvvStops().single().optionalType)

        // Deleting by a list of didoks leaves every stop whose didok is not in the list.
        dao.deleteByDidoks(listOf(8503000))
        assertEquals(listOf(8503001), dao.getAllStops().map { it.didok })
    }
}
