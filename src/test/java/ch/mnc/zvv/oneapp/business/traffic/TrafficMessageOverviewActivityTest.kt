package ch.mnc.zvv.oneapp.business.traffic

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TransportMeans
import app.network.ApiClient
import app.databinding.TrafficFragmentBinding
import ch.mnc.zvv.oneapp.fcm.PushIdHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The current disruptions, which Home's traffic information header opens: without subscribed lines the train page lists its lines, and a tap opens one's messages; a service message opens its detail; a line subscribed meanwhile shows on return. */
class TrafficMessageOverviewActivityTest : AppJobTest() {

    /**
     * Kept beside the activity so a test can drive its lifecycle, as the pause and resume on
     * return does.
     */
    private lateinit var controller: ActivityController<TrafficMessageOverviewActivity>
    private lateinit var activity: TrafficMessageOverviewActivity

    @Before
    fun openTheOverview() {
        runBlocking { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
        // A push id unique to this test; the return test adds its line subscription under this id,
        // so one test's subscriptions stay out of the others.
        ZVVFCMService.pushId = "push-" + System.nanoTime()
        controller = Robolectric.buildActivity(TrafficMessageOverviewActivity::class.java).setup()
        activity = controller.get()
        // Waiting for both texts means every test starts with the line list and the service
        // messages already loaded, or fails after ten seconds.
        Screens.idleUntil({ Screens.texts(activity).containsAll(listOf("S3", "Delays on line 31")) }, 10_000)
    }

    @Test
    fun theTrainPageOpensALinesMessages() {
        // The latest dialog can be one already dismissed, so only a dialog still showing counts.
        assertEquals("the pages show in their pager, with no dialog over them", null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        // Fails unless exactly one page carries Train as its transport means.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TrafficTransportMessagesFragment>()
            .single { it.requireArguments().getSerializable("transportmeans") == TransportMeans.Train }
        val accordion = page.requireView().findViewById<AccordionView>(R.id.accordion)
        // Headers are told apart from the other children by holding a transport name view.
        val headers = (0 until accordion.childCount).map(accordion::getChildAt).filter { it.findViewById<TextView>(R.id.trafficTransportName) != null }
        assertEquals(listOf("S3"), headers.map { it.findViewById<TextView>(R.id.trafficTransportName).text.toString() })

        // The expandable content is taken to be the accordion's last child, and it must start
        // hidden.
        val content = accordion.getChildAt(accordion.childCount - 1)
        assertEquals(false, content.isShown)
        // The header is driven by a raw touch-down event at zero time and position, not by
        // performClick.
        headers[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        Screens.idleUntil()

        assertEquals(true, content.isShown)
        assertEquals(true, descendants(content).any { (it as? TextView)?.text.toString() == "Platform change at Hardbrücke" })
    }

    @Test
    fun aLineSubscribedMeanwhileShowsOnReturn() {
        val none = activity.getString(R.string.traffic_messages_subscriptions_none)
        // Only the token is set on the holder here; the push id was already set before the screen
        // opened.
        PushIdHolder.pushToken = "token-" + System.nanoTime()
        (activity.binding as TrafficFragmentBinding).tabs.getTabAt(0)!!.select()
        // Waits at most two seconds, then asserts with the screen's texts in the message for
        // diagnosis.
        Screens.idleUntil({ none in Screens.texts(activity) }, 2_000)
        assertEquals("texts before: " + Screens.texts(activity), true, none in Screens.texts(activity))
        // Subscribes S3 for this push id straight through the API, without the screen knowing.
        Screens.runIdling { ApiClient.getApi().addHafasSubscription(ZVVFCMService.pushId, mapOf("lineid1" to "S3")) }
        // Pausing then resuming stands for leaving and coming back; the text saying there are no
        // subscriptions must go only if the resume reloads them.
        controller.pause().resume()
        Screens.idleUntil({ none !in Screens.texts(activity) }, 5_000)
        assertEquals("texts after the return: " + Screens.texts(activity), false, none in Screens.texts(activity))
    }

    /**
     * Lazy pre-order walk: the view itself, then each child's subtree in order.
     */
    private fun descendants(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { descendants(g.getChildAt(it)) } } ?: emptySequence())

    @Test
    fun aServiceMessageOpensItsDetail() {
        val compose = descendants(activity.window.decorView).filterIsInstance<ViewRootForTest>().first()
        // Walks the semantics tree level by level; a level with no children yields null, which
        // ends the sequence, and the first node whose text equals the message is kept.
        var node = generateSequence(listOf(compose.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Delays on line 31" } == true }
        // The text node itself may carry no click action, so the walk climbs to the nearest
        // ancestor that does; a missing parent throws.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()

        // nextStartedActivity consumes the intent, so it can be read only once.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TrafficMessageDetailActivity::class.java.name, started.component!!.className)
        assertEquals("Delays on line 31", started.getParcelableExtra<TrafficMessage>("BUNDLE_MESSAGE")!!.head)
    }

    @Test
    fun homesTrafficInformationHeaderOpensThem() {
        val home = Robolectric.buildActivity(ch.mnc.zvv.oneapp.business.home.HomeActivity::class.java).setup().get()
        Screens.clickNode(home, home.getString(R.string.home_tab_traffic_info))
        assertEquals(TrafficMessageOverviewActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }
}
