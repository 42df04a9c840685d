/*
 * Drives the stop search, and the via picker it leads to, through Robolectric screens built from
 * the intents that each earlier screen starts. Each test takes its next screen's intent from the
 * shadow's queue of started activities, or from its started-for-result intent. It builds that
 * activity from the intent and waits on the shared idling helpers until the expected text shows.
 * Rows are tapped with tapRow, which walks the view tree that views yields, so a test needs only a
 * row's text and no ids.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButtonHandler
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsActionHandler
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stop search that Home's planned-trip card opens, the stops picked before when it opens again, and the via choice of a ticket between two stops. */
class SearchStopActivityTest : AppJobTest() {

    /**
     * Yields every view under root depth first: the root, then each child's whole subtree before
     * the next child; a leaf, or a group with no children, yields only itself.
     */
    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** Taps the row that shows [text], as a finger does. */
    private fun tapRow(activity: Activity, text: String) {
        // Takes the first TextView in tree order whose text equals text exactly; first throws
        // NoSuchElementException when none does, so the test fails here rather than tapping
        // nothing.
        var row: View? = views(activity.window.decorView).first { it is TextView && it.text.toString() == text }
        // The text is often a label inside a clickable row, so the walk climbs parents until one
        // has a click listener; above the decor view the parent is not a View, row becomes null
        // and the !! below throws.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
    }

    /**
     * Each check drains the shadow's queue of started activities until one is aimed at type;
     * intents for other screens are consumed and dropped, and next stays null if no match is
     * found.
     */
    private fun started(activity: Activity, type: Class<*>): Intent? {
        var next: Intent? = null
        Screens.idleUntil({ generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == type.name }?.also { next = it } != null }, 10_000)
        return next
    }

    /**
     * Home's planned-trip card starts the search for a result; the picked stop is handed back to
     * Home by hand, and Home opens the timetable with it.
     */
    @Test
    fun thePlannedTripCardSearchesTheDestinationThatTheTimetableOpensWith() {
        Screens.runIdling { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Screens.clickNode(home, "Add a planned trip")
        // The same request intent is later given to receiveResult, so Home can match the reply to
        // the request it started.
        val request = shadowOf(home).nextStartedActivityForResult.intent
        val searchScreen = Robolectric.buildActivity(SearchStopActivity::class.java, request).setup()
        val search = searchScreen.get()
        // The card's intent must carry QUICK_SELECT_DESTINATION, which the search reads into
        // request.
        assertEquals(SearchRequestType.QUICK_SELECT_DESTINATION, search.request)
        // Setting the bound search text starts the lookup as typing does; "Oerlik" is a prefix of
        // the wanted stop's name.
        search.viewModel.searchText.set("Oerlik")
        Screens.idleUntil({ "Zürich Oerlikon" in Screens.texts(search) }, 5_000)
        tapRow(search, "Zürich Oerlikon")
        Screens.idleUntil({ search.isFinishing }, 5_000)
        // Robolectric does not return a finished activity's result by itself, so the search's
        // result intent is delivered to Home here.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(search).resultIntent)
        @Suppress("DEPRECATION")
        val destination = started(home, TimetableActivity::class.java)?.getParcelableExtra<Stop>("BUNDLE_STOP_DESTINATION")
        assertEquals("Zürich Oerlikon", destination?.name)
        // The finished search goes, as Android ends it: the pick's refreshes would search "Oerlik" again, their rest on a later test's main looper.
        searchScreen.pause().stop().destroy()
    }

    /**
     * The first search's pick is remembered, so a second search on the same request lists it
     * before any text is typed; the empty-state view then switches the list to the stops nearby.
     */
    @Test
    fun aStopPickedBeforeIsListedWhenTheSearchOpensAgain() {
        val request = Intent(RuntimeEnvironment.getApplication(), SearchStopActivity::class.java).putExtra("request", SearchRequestType.QUICK_SELECT_DESTINATION)
        val firstScreen = Robolectric.buildActivity(SearchStopActivity::class.java, request).setup()
        val first = firstScreen.get()
        first.viewModel.searchText.set("Oerlik")
        Screens.idleUntil({ "Zürich Oerlikon" in Screens.texts(first) }, 5_000)
        tapRow(first, "Zürich Oerlikon")
        Screens.idleUntil({ first.isFinishing }, 5_000)
        // The finished search goes, as Android ends it: the pick's refreshes (and later tests' picks) would search "Oerlik" again, their rest on a later test's main looper.
        firstScreen.pause().stop().destroy()
        // Built from the same intent as the first search, so it carries the same request type,
        // whose earlier picks the list shows.
        val again = Robolectric.buildActivity(SearchStopActivity::class.java, request).setup().get()
        Screens.idleUntil({ "Zürich Oerlikon" in Screens.texts(again) }, 5_000)
        assertTrue(Screens.texts(again).toString(), "Zürich Oerlikon" in Screens.texts(again))
        // Tapping emptyText acts as the list toggle; the title below is then expected to change to
        // Nearby.
        again.findViewById<View>(R.id.emptyText).performClick()
        val title = again.findViewById<View>(R.id.rootLayout).findViewById<TextView>(R.id.titleText)
        Screens.idleUntil({ title.text.toString() == "Nearby" }, 5_000)
        assertEquals("the toggle switches the list to the stops nearby", "Nearby", title.text.toString())
    }

    /**
     * A ticket from Paradeplatz to Oerlikon has two routes, so the via picker opens before the
     * ticket options and lists both; tapping one opens the options.
     */
    @Test
    fun aTicketWithTwoRoutesAsksForTheViaThenOpensTheOptions() {
        Screens.runIdling { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val paradeplatz = Stop(8591424, "Zürich, Paradeplatz", 47.369696, 8.538932, true, false, true, false, "zurich, paradeplatz", hafasId = "8591424")
        val oerlikon = Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "zurich oerlikon", hafasId = "8503006")
        // The destination that Home's tickets tab searched, from the stop nearby (a screen of the app runs the order)
        TicketsActionHandler(TicketButtonHandler(screen, paradeplatz), 0).invoke(oerlikon)
        // The handler starts the via picker from the profile screen, so its intent is taken from
        // that screen's started activities.
        val vias = Robolectric.buildActivity(ViaSelectionActivity::class.java, started(screen, ViaSelectionActivity::class.java)).setup().get()
        Screens.idleUntil({ "via Zürich HB" in Screens.texts(vias) }, 5_000)
        // Both routes must show: one via a single stop, the other via two.
        assertTrue(Screens.texts(vias).toString(), Screens.texts(vias).containsAll(listOf("via Zürich HB", "via Zürich, Bellevue, Zürich Stadelhofen")))
        tapRow(vias, "via Zürich HB")
        // The options are started by the via picker itself, not by the profile screen.
        assertTrue("the options of the route via Zürich HB open", started(vias, TicketOptionsActivity::class.java) != null)
    }
}
