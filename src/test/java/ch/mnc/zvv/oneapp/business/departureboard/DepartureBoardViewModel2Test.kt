package ch.mnc.zvv.oneapp.business.departureboard

import android.os.Looper
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.BackendStandIn
import java.util.Date
import kotlin.concurrent.thread

/** The departure board of a stop, from the timetable proxy that the remote settings name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DepartureBoardViewModel2Test {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIn() {
            BackendStandIn.pointTheApp()
        }
    }

    @After
    fun stopTheApp() {
        stopKoin()
    }

    /** Runs [block] off the main thread, as the app's scopes do, while the main looper runs what it posts. */
    private fun <T> runIdling(block: suspend () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching { runBlocking { block() } } }
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return result!!.getOrThrow()
    }

    @Test
    fun loadsTheBoardOfAStopInTimeOrderAndAppendsTheNextPage() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { MulticardViewModel(app).loadSettings(true) }
        val hb = Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "zurich hb", hafasId = "8503000")
        val board = DepartureBoardViewModel2(app, false, false, hb, null, System.currentTimeMillis(), null)

        runIdling { board.loadDepartures(Date(), false) }
        val first = board.departures.get()!!
        assertTrue(first.isNotEmpty())
        assertEquals(first.sortedBy { it.rtOrDateTime }, first)
        assertEquals(false, board.isRefreshing.get())

        runIdling { board.reloadFromLastDeparture() }
        val more = board.departures.get()!!
        assertTrue(more.size > first.size)
        assertEquals(more.sortedBy { it.rtOrDateTime }, more)
    }
}
