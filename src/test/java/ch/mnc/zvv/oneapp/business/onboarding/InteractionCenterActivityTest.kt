/*
 * Tests of the help centre screens, which draw their content with Compose inside ordinary views.
 * Besides the shared Screens helpers, the class walks Compose semantics to find and click
 * on-screen text. nodes collects semantics nodes from a whole view tree, and tap finds the first
 * node that shows a given text and climbs to its clickable ancestor. The first test uses them to
 * open a topic and checks the group screen's items. The second fills the feedback form and waits
 * for a thank-you dialog.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The help centre: Home's help icon opens it with the topics of the settings, and a topic lists its items; a feedback with a valid address is sent. */
class InteractionCenterActivityTest : AppJobTest() {

    /**
     * Recurses through ViewGroups. At a Compose root, generateSequence yields the unmerged
     * semantics tree one level at a time, and ifEmpty turns an empty level into null, which ends
     * the sequence, so nodes come out breadth-first. A view that is neither kind contributes
     * nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tap(activity: Activity, text: String) {
        // Matching is on whole strings in a node's Text list, not substrings, and first throws
        // NoSuchElementException when no node shows exactly this text.
        var node: SemanticsNode? = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        // The text often sits on a child of the clickable row, so the walk goes up through parents
        // until one has an OnClick action; if it reaches the root without one, node is null and
        // the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theHelpIconOpensTheHelpCentreWhoseTopicListsItsItems() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.supportFakeActionBar!!.leftSecondaryImage!!.performClick()
        val help = Robolectric.buildActivity(InteractionCenterActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Topics appear only after loading, so the test waits until this topic's text is on screen
        // before tapping it.
        Screens.idleUntil({ "Tickets and prices" in Screens.texts(help) }, 10_000)
        tap(help, "Tickets and prices")
        // Tapping a topic starts InteractionCenterGroupActivity, whose intent is popped here and
        // then used to build that screen.
        val topic = shadowOf(help).nextStartedActivity
        assertEquals(InteractionCenterGroupActivity::class.java.name, topic.component?.className)
        val group = Robolectric.buildActivity(InteractionCenterGroupActivity::class.java, topic).setup().get()
        assertTrue(Screens.texts(group).toString(), Screens.texts(group).containsAll(listOf("Which ticket do I need?", "Refunds")))
    }

    @Test
    fun aFeedbackIsSentOnceItsAddressIsValid() {
        val form = Robolectric.buildActivity(InteractionCenterFeedbackActivity::class.java).setup().get()
        form.findViewById<android.widget.EditText>(ch.mnc.zvv.oneapp.integration.R.id.feedbackInput).setText("The departure board is clear")
        form.findViewById<android.widget.EditText>(ch.mnc.zvv.oneapp.integration.R.id.emailInput).setText("anna@example")
        Screens.idleUntil()
        val send = (form.binding as app.databinding.InteractionCenterFeedbackBinding).submitButton
        assertTrue(!send.isEnabled)
        form.findViewById<android.widget.EditText>(ch.mnc.zvv.oneapp.integration.R.id.emailInput).setText("anna@example.com")
        Screens.idleUntil()
        send.performClick()
        val thanks = ArrayList<View>()
        // findViewsWithText fills the list it is given, so thanks is filled inside the predicate
        // and tested there. FIND_VIEWS_WITH_TEXT matches text that contains Thank you, ignoring
        // case. The list is never cleared, so once a match is found it stays found.
        Screens.idleUntil({ thanks.also { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(it, "Thank you", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }, 10_000)
        assertTrue("no thanks shown", thanks.isNotEmpty())
    }
}
