/*
 * Follows the ticket path from a trip screen: log in, open the first trip, then the ticket
 * options, then the traveller sheet, then the dogs' ticket choice. Robolectric does not run
 * activities that the app starts. So started pulls each intent from the application's shadow, and
 * the test builds the next activity from that intent. The sheet's Compose content is driven
 * through its semantics tree rather than through views.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionNonHumanSelectionActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.sbb.swisspass.SpcStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A dog travels with the connection's ticket: the traveller sheet counts it, the options price its ticket, and its line opens the dogs' ticket choice. */
class TripDogTicketTest : TimetableJobTest() {

    /**
     * The companion runs once before any test of the class.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startTheLoginServer() {
            // Reading SpcStub.port is done only for its side effect, and the value is dropped.
            SpcStub.port
        }
    }

    /**
     * Polls for up to 10 s until an activity of the given class has been started.
     */
    private fun started(type: Class<*>): Intent {
        var next: Intent? = null
        // Each poll drains the application's queue of started intents until one names the class.
        // Intents for other classes taken off before it are lost, and the match is kept in next.
        Screens.idleUntil({ generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }?.also { next = it } != null }, 10_000)
        // If no matching intent came, the error names the class that was expected.
        return next ?: throw AssertionError("${type.simpleName} was not started")
    }

    /** Clicks the last Compose node under [root] that shows [text], through the nearest clickable node around it. */
    private fun click(root: View, text: String) {
        // Walks the tree depth first, each node before its children.
        fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }
        // The unmerged tree keeps text nodes separate from their clickable parents. last picks the
        // final match, so on a sheet with several "+" buttons the last one is used.
        var node: SemanticsNode? = Screens.views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        // Climbs to the nearest ancestor with a click action. If none has one, node ends as null
        // and the next line throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // The click action is invoked directly, with no touch events.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The 500 ms idle lets the sheet recompose before the next lookup.
        Screens.idleUntil(millis = 500)
    }

    @Test
    fun aDogAddedInTheSheetGetsItsTicketAndItsChoice() {
        // The login comes first, since the sheet later keeps the loaded user chosen.
        logIn()
        val (trip, _) = openTheFirstTrip()
        // The button starts the ticket options, whose intent started then returns.
        trip.findViewById<View>(R.id.fab).performClick()
        val options = Robolectric.buildActivity(TimetableTicketOptionsActivity::class.java, started(TimetableTicketOptionsActivity::class.java)).setup().get()
        // The traveller items load asynchronously, so the test waits for them before opening the
        // sheet.
        Screens.idleUntil({ options.viewModel.travellerItems.isNotEmpty() }, 10_000)

        // The sheet keeps the loaded user chosen and adds a dog (the last "+" is the dogs')
        options.findViewById<View>(R.id.thirdIcon).performClick()
        Screens.idleUntil(millis = 1_000)
        // The sheet is taken as the latest dialog's decor view.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        click(sheet, "+")
        click(sheet, "Submit")
        Screens.idleUntil({ options.viewModel.getTravellerOffers().any { it.traveller.isDog } }, 10_000)
        // Two offers are expected, one for the user and one for the dog.
        assertEquals(2, options.viewModel.getTravellerOffers().size)
        assertEquals(1, options.viewModel.travellers4.value!!.count { it.isPerson })

        // The dogs' line opens their choice with the dog's offers
        Screens.clickNode(options, "1 dogs")
        // The dogs' line starts the choice activity, which is built from the intent it sent.
        val choice = Robolectric.buildActivity(TimetableTicketOptionNonHumanSelectionActivity::class.java, started(TimetableTicketOptionNonHumanSelectionActivity::class.java)).setup().get()
        Screens.idleUntil(millis = 500)
        // The choice reads its traveller from a shared view model on its class, which must now
        // hold the dog.
        assertTrue(TimetableTicketOptionNonHumanSelectionActivity.sharedViewModel!!.traveller.isDog)
        val texts = Screens.texts(choice)
        // The full text list is the failure message, and a price line starting with "CHF " must
        // appear.
        assertTrue(texts.toString(), "Dogs" in texts && texts.any { it.startsWith("CHF ") })
    }
}
