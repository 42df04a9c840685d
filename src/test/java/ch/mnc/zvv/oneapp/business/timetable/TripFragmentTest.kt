package ch.mnc.zvv.oneapp.business.timetable

import android.app.NotificationManager
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel
import ch.mnc.zvv.oneapp.business.map.LineDetailsFragment
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.business.traffic.TripTrafficMessageViewModel
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standins.MapsStandIn

/** The trip detail of a connection: its row and header, its timeline, the situations on its legs, a ride on the map with its line details, a walk on the map without a card, the trip saved for Home's planned trips, and its ticket for an anonymous user. */
class TripFragmentTest : TimetableJobTest() {

    @Test
    fun showsTheSituationsOfTheTripAndSavesItForHome() {
        val (activity, detail) = openTheFirstTrip()
        Screens.idleUntil({ detail.trafficViewModel.messages.isNotEmpty() }, 10_000)
        assertEquals(listOf("Platform change at Hardbrücke"), detail.trafficViewModel.messages.map { (it as TripTrafficMessageViewModel).message.head })
        assertEquals("Zürich Wiedikon", detail.requireView().findViewById<TextView>(R.id.originName).text.toString())
        // Every row of the timeline has its time: the ride, the stops it passes and the arrival
        assertEquals(listOf("Zürich Wiedikon", "Zürich HB", "Zürich Hardbrücke", "Zürich Oerlikon"), detail.timetableViewModel.items.map { it.originName })
        assertEquals(4, detail.timetableViewModel.items.mapNotNull { it.departureTime }.size)

        val planned = HomeViewModel().savedTrips
        planned.observeForever { }
        Screens.idleUntil({ planned.value != null }, 10_000)
        activity.findViewById<View>(R.id.optionsSaveTrip).performClick()
        Screens.idleUntil({ planned.value.orEmpty().isNotEmpty() }, 10_000)
        assertEquals(detail.trip.ctxRecon, planned.value!!.single().ctxRecon)
    }

    @Test
    fun theTripsRowAndHeaderShowTheTrip() {
        val (_, detail) = openTheFirstTrip()
        Screens.idleUntil()
        val row = detail.binding!!.tripView.binding!!
        assertEquals(detail.trip.legs.first().origin.time!!.take(5), row.startTime.text.toString())
        // The arrow between origin and destination is an icon of the app
        val header = detail.requireView().findViewById<TextView>(R.id.tripDescriptionText).text as Spanned
        assertEquals(1, header.getSpans(0, header.length, ImageSpan::class.java).size)
    }

    @Test
    fun aRideOpensItsJourneyOnTheMap() {
        val (activity, detail) = openTheFirstTrip()
        detail.binding!!.recyclerViewDetailItems.getChildAt(0).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(MapTripActivity::class.java.name, map.component!!.className)
        assertEquals(detail.trip.legs.first().journeyDetailRef, map.getParcelableExtra<TripResponse.Leg>("leg")!!.journeyDetailRef)

        // The map's line details list the stops of the ride
        MapsStandIn.install()
        val screen = Robolectric.buildActivity(MapTripActivity::class.java, map).setup().get()
        val stops = { screen.journeyMapData?.vehiclePositions.orEmpty().map { it.stop.name } }
        Screens.idleUntil({ stops().isNotEmpty() }, 10_000)
        assertEquals(listOf("Zürich Wiedikon", "Zürich HB", "Zürich Hardbrücke", "Zürich Oerlikon"), stops())
        // The camera fits the ride's route
        Screens.idleUntil({ screen.bounds != null }, 10_000)
        assertEquals(screen.bounds!!.center, screen.googleMap.cameraPosition.target)
        // The button back to the timetable stands on the card, below the app bar, clear of its help button and of the stops
        val appbar = screen.findViewById<View>(R.id.appbar)
        val fab = screen.findViewById<View>(R.id.fab)
        val card = screen.findViewById<View>(R.id.bottomCard)
        assertTrue(appbar.bottom > 0 && fab.top >= appbar.bottom)
        assertEquals((card.parent as View).top + card.top, fab.bottom)
        // The ride has no notes: its card shows no empty title line
        val lines = screen.supportFragmentManager.fragments.filterIsInstance<LineDetailsFragment>().single().binding!!
        Screens.idleUntil()
        assertEquals(View.GONE, (lines.messageText.parent.parent as View).visibility)
    }

    @Test
    fun aWalkOpensItsMapWithoutAnEmptyCard() {
        val trip = search(stop(8591263, "Zürich, Schifflände", 47.369480, 8.543660), oerlikon).tripsLiveData.value!!.first()
        val activity = Robolectric.buildActivity(TimetableTripActivity::class.java, TimetableTripActivity.newIntent(app, trip)).setup().get()
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<TripFragment>().single()
        Screens.idleUntil()
        // the walk from the landing to Stadelhofen
        detail.binding!!.recyclerViewDetailItems.getChildAt(0).performClick()
        MapsStandIn.install()
        val screen = Robolectric.buildActivity(MapTripActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        Screens.idleUntil()
        assertEquals(TripDetailMode.WALK_LEG, screen.viewModel.legTypeState.get())
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.bottomCard).visibility)
        // The button back to the timetable stands low on its hidden card, not over the app bar's back button
        val fab = screen.findViewById<View>(R.id.fab)
        assertTrue(fab.top > (fab.parent as View).height / 2)
    }

    @Test
    fun aPushOfASavedTripOpensItsDetail() {
        val trip = search(wiedikon, oerlikon).tripsLiveData.value!!.first()
        runBlocking { KoinJavaComponent.get<SavedTripRepository>(SavedTripRepository::class.java).insertTrip(SavedTrip(trip, null, "S1")) }
        Robolectric.buildService(ZVVFCMService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("sender@fcm").setData(mapOf("subscriptionid" to "S1", "title" to "Your trip", "body" to "S6 is late")).build())
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        Screens.idleUntil({ notifications.allNotifications.any { it.contentIntent != null } }, 10_000)
        val opened = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        val screen = Robolectric.buildActivity(TimetableTripActivity::class.java, opened).setup().get()
        Screens.idleUntil({ "Zürich Oerlikon" in Screens.texts(screen) }, 10_000)
        assertEquals("Zürich Wiedikon", screen.findViewById<TextView>(R.id.originName).text.toString())
    }

    @Test
    fun buyingATicketForTheTripAsksAnAnonymousUserToLogIn() {
        val (activity, _) = openTheFirstTrip()
        activity.findViewById<View>(R.id.fab).performClick()
        Screens.idleUntil({ shadowOf(activity).peekNextStartedActivity() != null }, 10_000)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
