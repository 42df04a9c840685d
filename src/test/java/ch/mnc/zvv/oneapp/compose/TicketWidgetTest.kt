package ch.mnc.zvv.oneapp.compose

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.helpers.TicketsAddedEvent
import ch.mnc.zvv.oneapp.helpers.TicketsWidgetReceiver
import ch.mnc.zvv.oneapp.models.Person
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.repository.TicketRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ticket widget placed on the home screen: the system's update reaches the manifest's receiver, which draws the stored tickets, one a page; a tap on the ticket opens it on Home; a purchase's redraw shows the new ticket. */
class TicketWidgetTest : AppJobTest() {

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /** Stores a ticket for each holder (first name), valid for an hour, then places the widget and sends it the system's update. */
    private fun place(vararg holders: String) {
        app.applicationInfo.processName = app.packageName   // WorkManager runs the widget's session in the app's main process only
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(app, androidx.work.Configuration.Builder().build())
        store(*holders)
        val receiver = ComponentName(app, TicketsWidgetReceiver::class.java)
        // Placed wide enough that the tickets show their lines and holders (a widget under 270 dp shows only the QR code).
        val density = app.resources.displayMetrics.density
        widgets.addBoundWidget(1, AppWidgetProviderInfo().apply { provider = receiver; minWidth = (300 * density).toInt(); minHeight = (150 * density).toInt() })
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1)))
    }

    private fun store(vararg holders: String) {
        val now = System.currentTimeMillis()
        val tickets = holders.map { Ticket(eticketId = it, eticketPayload = it, validFrom = now, validUntil = now + 3_600_000, person = Person(it, "Muster", null)) }
        Screens.runIdling { KoinJavaComponent.get<TicketRepository>(TicketRepository::class.java).addTickets(tickets) }
    }

    /** Waits until the widget shows [text]: its composition waits for its frame clock, which the paused main looper's time drives. */
    private fun assertShown(text: String) {
        repeat(100) { if (text !in texts(widgets.getViewFor(1))) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
        assertTrue(texts(widgets.getViewFor(1)).toString(), text in texts(widgets.getViewFor(1)))
    }

    @Test
    fun anUpdateDrawsTheStoredTicketsTheNextArrowPagesToTheSecondATapOpensItOnHomeAndAPurchaseIsDrawn() {
        place("Anna", "Beat")
        assertShown("Anna Muster")
        assertShown("1/2")
        Screens.runIdling { NextPageAction().onAction(app, GlanceAppWidgetManager(app).getGlanceIdBy(1), actionParametersOf()) }
        assertShown("Beat Muster")
        // A tap on the ticket opens it in Home's ticket drawer.
        var ticket: View? = everyView(widgets.getViewFor(1)).first { (it as? TextView)?.text?.toString() == "Beat Muster" }
        while (ticket != null && !ticket.hasOnClickListeners()) ticket = ticket.parent as? View
        ticket!!.performClick()
        var home: Intent? = null
        repeat(100) { if (home == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20); home = shadowOf(app).nextStartedActivity } }
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
        val beat = Screens.runIdling { KoinJavaComponent.get<TicketRepository>(TicketRepository::class.java).getTickets() }.single { it.eticketId == "Beat" }
        assertEquals(beat.uuid, home!!.getStringExtra("ticket uuid"))
        // A ticket bought while the widget runs shows at the redraw after the purchase.
        store("Cleo")
        Screens.runIdling { (app as App).onTicketPurchased(TicketsAddedEvent()) }
        assertShown("2/3")
    }

    private fun everyView(view: View?): List<View> = listOfNotNull(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { everyView(g.getChildAt(it)) } } ?: emptyList())
}
