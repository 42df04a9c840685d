package ch.mnc.zvv.oneapp.business.traffic

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.repository.PushSubscriptionRepository
import di.getFromKoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Pushes for a line: the lines are listed by transport means; switching the first train line on subscribes the push id to it, and a page's Save button closes the screen. */
class LinePushActivityTest : AppJobTest() {

    private fun switches(root: View): List<CompoundButton> = when {
        !root.isShown -> emptyList()
        root is CompoundButton -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { switches(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun switchingALineOnSubscribesToIt() {
        runBlocking { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
        ZVVFCMService.pushId = "push-" + System.nanoTime()
        val activity = Robolectric.buildActivity(LinePushActivity::class.java).setup().get()
        Screens.idleUntil({ switches(activity.window.decorView).isNotEmpty() }, 10_000)
        assertEquals("the pages show in their pager, with no dialog over them", null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        assertEquals(listOf("4", "8"), Screens.texts(activity).filter { it == "4" || it == "8" })

        switches(activity.window.decorView).first().performClick()
        var subscribed = emptyList<String>()
        Screens.idleUntil({
            subscribed = Screens.runIdling { getFromKoin<PushSubscriptionRepository>().refreshSubscription(true) }!!.subscriptions.flatMap { s -> s.journeyFilters.map { it.value } }
            subscribed.isNotEmpty()
        }, 5_000)
        assertEquals(listOf("S3"), subscribed)

        // the Save button of a page closes the screen, the lines being saved already
        activity.supportFragmentManager.fragments.filterIsInstance<TrafficTransportLinesSubscriptionFragment>().first().binding!!.subscribeButton.performClick()
        assertEquals(true, activity.isFinishing)
    }
}
