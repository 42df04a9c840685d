package ch.mnc.zvv.oneapp.compose

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.helpers.TicketsWidgetReceiver
import ch.mnc.zvv.oneapp.models.Person
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.TicketRepository
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ticket widget placed on the home screen: the system's update reaches the manifest's receiver, which draws the stored ticket. */
class TicketWidgetTest : AppJobTest() {

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anUpdateDrawsTheStoredTicket() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName   // WorkManager runs the widget's session in the app's main process only
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        val now = System.currentTimeMillis()
        Screens.runIdling { KoinJavaComponent.get<TicketRepository>(TicketRepository::class.java).addTickets(listOf(Ticket(eticketId = "E1", eticketPayload = "E1", validFrom = now, validUntil = now + 3_600_000, person = Person("Anna", "Muster", null)))) }
        val receiver = ComponentName(app, TicketsWidgetReceiver::class.java)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.addBoundWidget(1, AppWidgetProviderInfo().apply { provider = receiver })
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
        // The widget's composition waits for its frame clock, which the paused main looper's time drives.
        repeat(100) { if ("Anna Muster" !in texts(widgets.getViewFor(1))) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        assertTrue(texts(widgets.getViewFor(1)).toString(), "Anna Muster" in texts(widgets.getViewFor(1)))
    }
}
