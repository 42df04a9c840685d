package ch.mnc.zvv.oneapp.business.map

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.TimetableMapBindingBase
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.shop.LocalNetworkStopCallback
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivityTest
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.TripFragment
import ch.mnc.zvv.oneapp.business.timetable.TripPagerAdapter
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standins.MapsStandIn

/** The network map draws the stops and stations of the area shown, and the live vehicles and tariff zones once the layers sheet turns them on; a stop tapped offers the maps of its short distance and local network, and a departure of its sheet draws its line, back showing its departures again; a bike station's sheet shows its station again once the map is re-created (a rotation), and the layers sheet, built again, applies the layers chosen in it; its From and To list the trips between the stops picked, and the trip shown is drawn, its walks too, and bought from the map; the zones button of a ticket's options opens the zones map, which draws its zone, and that of a local ticket the map of its local network's stops. */
class MapActivityTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheRealtimeSdkAtItsStandIn() {
            ch.ubique.viadi.sdk.ViadiStub.port
        }
    }

    @Before
    fun loadTheSettings() {
        MapsStandIn.install()
        runBlocking { MulticardViewModel(RuntimeEnvironment.getApplication()).loadSettings(true) }
    }

    private fun openTheMap(): MapActivity {
        val activity = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        Screens.idleUntil({ activity.mapAssigned }, 10_000)
        return activity
    }

    /** Whether a live vehicle's marker is drawn as its small marker (16 pixels high) rather than its line badge; null when not drawn. */
    private fun drawnSmall(marker: Marker?) =
        MapsStandIn.maps.last().markers.firstOrNull { it.position == marker?.position }?.let { (it.icon as? Bitmap)?.height == 16 }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun theStopsOfTheAreaFirstShownAreDrawn() {
        // no camera move: the map loads the area it opens on once its camera is at rest
        val activity = openTheMap()

        val hb = LatLng(47.378177, 8.540192)
        Screens.idleUntil({ MapsStandIn.maps.last().markers.any { it.position == hb } }, 10_000)

        assertTrue("stops: " + activity.stopItems.map { it.stop.name }, activity.stopItems.any { it.stop.name == "Zürich HB" })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theStopsShowTheirNamesFromZoom16AndHideThemBelowAsTheMapIsZoomed() {
        val activity = openTheMap()
        val map = MapsStandIn.maps.last()
        val central = LatLng(47.376868, 8.543893)
        Screens.idleUntil({ map.markers.any { it.position == central } }, 10_000)
        // the name is all that the stop's icon draws below its 24dp pictogram
        val named = {
            val icon = map.markers.first { it.position == central }.icon as Bitmap
            (24 * activity.resources.displayMetrics.density.toInt() until icon.height).any { y -> (0 until icon.width).any { x -> icon.getPixel(x, y) != 0 } }
        }
        assertTrue(named())

        // the map opens at zoom 17: a finger zooms out to 14 straight away, then in again
        map.drag(central, 14f)
        Screens.idleUntil()
        assertTrue(!named())
        map.drag(central, 17f)
        Screens.idleUntil()
        assertTrue(named())
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aStopTappedOnTheMapOffersTheMapsOfItsShortDistanceAndLocalNetwork() {
        Screens.useBackend()
        val activity = openTheMap()
        Screens.idleUntil({ activity.stopItems.any { it.stop.name == "Zürich HB" } }, 10_000)
        activity.onClusterItemClick(activity.stopItems.first { it.stop.name == "Zürich HB" })
        val button = { text: String -> Screens.views(activity.window.decorView).filterIsInstance<android.widget.Button>().firstOrNull { it.text.toString() == text } }
        Screens.idleUntil({ button("Local network") != null && button("Short distance") != null }, 10_000)

        button("Local network")!!.performClick()
        val map = Robolectric.buildActivity(MapZonesStopsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Local network Stadt Zürich", map.viewModel.title)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aDepartureOfAStopTappedOnTheMapDrawsItsLineAndBackShowsTheStopsDeparturesAgain() {
        Screens.useBackend()
        val activity = openTheMap()
        val central = LatLng(47.376868, 8.543893)
        Screens.idleUntil({ MapsStandIn.maps.last().markers.any { it.position == central } }, 10_000)
        MapsStandIn.maps.last().tap(central)
        val times = { ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "from ", View.FIND_VIEWS_WITH_TEXT) } }
        Screens.idleUntil({ times().isNotEmpty() }, 10_000)
        var row: View? = times().first()
        while (row != null && !row.isClickable) row = row.parent as? View
        row!!.performClick()
        Screens.idleUntil({ activity.supportFragmentManager.fragments.any { it is LineDetailsFragment } && MapsStandIn.maps.last().polylines.isNotEmpty() }, 10_000)

        // the line drawn in its colour, with a marker at each of its stops
        val line = activity.mapViewModel.selectedLine.value!!
        assertEquals(line.products!!.first().transportLineBackground, MapsStandIn.maps.last().polylines.first().color)
        assertTrue(line.stops.all { stop -> MapsStandIn.maps.last().markers.any { it.position == LatLng(stop.lat!!, stop.lon!!) } })
        // zoomed in by less than a level past the line's zoom its inner stop shows no name, in a second step by more it does, and back out it shows none again
        val map = MapsStandIn.maps.last()
        val zoom = map.camera.zoom
        val inner = map.markers.single { it.position == LatLng(line.stops[1].lat!!, line.stops[1].lon!!) }
        listOf(0.6f to false, 1.2f to true, 0f to false).forEach { (by, named) ->
            map.drag(map.camera.target, zoom + by)
            Screens.idleUntil()
            assertEquals("$by", named, (inner.icon as Bitmap).height > (inner.icon as Bitmap).width)
        }
        // back shows the stop's departures again, on the map still open
        activity.onBackPressed()
        Screens.idleUntil({ times().isNotEmpty() }, 10_000)
        assertTrue(!activity.isFinishing && activity.supportFragmentManager.fragments.none { it is LineDetailsFragment })
        // back again: the stop's marker is plain, as before its tap
        activity.onBackPressed()
        assertTrue(activity.clusterManager.algorithm.items.none { it.selected })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aBikeOrCarSharingStationTappedOnTheMapShowsItsSheet() {
        Screens.useBackend()
        val activity = openTheMap()
        val central = LatLng(47.3771, 8.5435)
        val sihlquai = LatLng(47.3802, 8.5378)
        Screens.idleUntil({ MapsStandIn.maps.last().markers.map { it.position }.containsAll(listOf(central, sihlquai)) }, 10_000)

        // the bike station's sheet: its bikes and e-bikes
        MapsStandIn.maps.last().tap(central)
        Screens.idleUntil({ activity.supportFragmentManager.fragments.any { it is PublibikeStationFragment } }, 10_000)
        assertEquals(MapMode.BIKES_STATIONS, activity.mapViewModel.modeLive.value)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(listOf("Central", "Bahnhofbrücke 1", "0", "3")))
        // back closes the sheet: the station is no longer selected, so its layer turned off removes it
        activity.onBackPressed()
        Screens.idleUntil()
        assertEquals(null, activity.stopTracker.selectedMarker)
        // the car sharing station's sheet
        MapsStandIn.maps.last().tap(sihlquai)
        Screens.idleUntil({ activity.supportFragmentManager.fragments.any { it is StationInfoFragment } }, 10_000)
        assertEquals(MapMode.MOBILITY_STATION, activity.mapViewModel.modeLive.value)
        assertTrue(Screens.texts(activity).toString(), "Sihlquai" in Screens.texts(activity))
        // with its body: the address (ActivityComposeLambda kind 24)
        assertTrue(Screens.texts(activity).toString(), "Sihlquai 55" in Screens.texts(activity))
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun aStationsSheetShowsItsStationAgainOnceTheMapIsReCreated() {
        Screens.useBackend()
        val controller = Robolectric.buildActivity(MapActivity::class.java).setup()
        // the bike station's sheet, then the car sharing station's; a rotation: the system builds each again
        for ((place, sheet, texts) in listOf(
            Triple(LatLng(47.3771, 8.5435), PublibikeStationFragment::class.java, listOf("Central", "Bahnhofbrücke 1")),
            Triple(LatLng(47.3802, 8.5378), StationInfoFragment::class.java, listOf("Sihlquai", "Sihlquai 55")))) {
            Screens.idleUntil({ MapsStandIn.maps.last().markers.any { it.position == place } }, 10_000)
            MapsStandIn.maps.last().tap(place)
            Screens.idleUntil({ controller.get().supportFragmentManager.fragments.any { sheet.isInstance(it) } }, 10_000)
            controller.recreate()
            Screens.idleUntil()
            assertTrue(Screens.texts(controller.get()).toString(), Screens.texts(controller.get()).containsAll(texts))
            controller.get().onBackPressed()
            Screens.idleUntil()
        }
    }

    @Test
    fun theLayersSheetBuiltAgainAfterARotationAppliesTheLayersChosenInIt() {
        val controller = Robolectric.buildActivity(MapActivity::class.java).setup()
        Screens.idleUntil({ controller.get().mapAssigned }, 10_000)
        controller.get().findViewById<View>(R.id.layersButton).performClick()
        Screens.idleUntil({ controller.get().layersSheet.isAdded })
        // a rotation: the system builds the sheet again, and the map shows that one
        controller.recreate()
        val activity = controller.get()
        Screens.idleUntil({ activity.mapAssigned }, 10_000)
        assertEquals(listOf(activity.layersSheet), activity.supportFragmentManager.fragments.filterIsInstance<MapLayersSheet>())
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(47.3782, 8.5402), 14f))
        activity.layersSheet.mapOptions.liveMapPref = true
        activity.layersSheet.dismiss()
        Screens.idleUntil({ activity.realtimeTracker.markers.values.any { it != null } }, 10_000)
        assertTrue(activity.realtimeTracker.markers.values.any { it != null })
        activity.realtimeTracker.enabled = false
    }

    @Test
    fun aLiveVehicleTappedOnTheMapIsFollowedWithItsRoute() {
        val activity = openTheMap()
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(47.3782, 8.5402), 14f))
        activity.findViewById<View>(R.id.layersButton).performClick()
        Screens.idleUntil({ activity.layersSheet.isAdded })
        activity.layersSheet.mapOptions.liveMapPref = true
        activity.layersSheet.dismiss()
        Screens.idleUntil({ activity.realtimeTracker.markers.values.any { it != null } }, 10_000)
        val (id, marker) = activity.realtimeTracker.markers.entries.first { it.value != null }
        // below zoom 16 a small marker, whose tap follows nothing
        assertEquals(true, drawnSmall(marker))
        MapsStandIn.maps.last().tap(marker!!.position)
        assertEquals(null, activity.mapViewModel.selectedVehicle.value)

        // from zoom 16 its line badge (once the zoom has held for 350 ms), whose tap follows it
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 16f))
        Screens.runMainLooper(1_000)
        Screens.idleUntil({ drawnSmall(activity.realtimeTracker.markers[id]) == false }, 5_000)
        assertEquals(false, drawnSmall(activity.realtimeTracker.markers[id]))
        MapsStandIn.maps.last().tap(activity.realtimeTracker.markers[id]!!.position)
        assertEquals(id, activity.mapViewModel.selectedVehicle.value?.vehicleId)
        assertEquals(MapMode.DEPARTURE_DETAIL, activity.mapViewModel.modeLive.value)
        // its route drawn
        Screens.idleUntil({ MapsStandIn.maps.last().polylines.isNotEmpty() }, 10_000)
        assertTrue(MapsStandIn.maps.last().polylines.isNotEmpty())
        activity.realtimeTracker.enabled = false
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun backFromAFollowedLiveVehicleDrawsTheLiveVehiclesAndTheBikeAndCarSharingStationsAgain() {
        Screens.useBackend()
        val activity = openTheMap()
        val stations = listOf(LatLng(47.3771, 8.5435), LatLng(47.3802, 8.5378))
        val drawn = { MapsStandIn.maps.last().markers.map { it.position }.containsAll(stations) }
        Screens.idleUntil(drawn, 10_000)
        // the live layer on as well as the default ones, and a vehicle followed
        val area = CameraUpdateFactory.newLatLngZoom(LatLng(47.3782, 8.5402), 14f)
        activity.googleMap.moveCamera(area)
        activity.findViewById<View>(R.id.layersButton).performClick()
        Screens.idleUntil({ activity.layersSheet.isAdded })
        activity.layersSheet.mapOptions.liveMapPref = true
        activity.layersSheet.dismiss()
        Screens.idleUntil({ activity.realtimeTracker.markers.values.any { it != null } }, 10_000)
        // followed from zoom 16, where the vehicles are line badges
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(activity.realtimeTracker.markers.values.first { it != null }!!.position, 16f))
        Screens.idleUntil({ activity.realtimeTracker.useSmallMarkers.value == false })
        MapsStandIn.maps.last().tap(activity.realtimeTracker.markers.values.first { it != null }!!.position)
        Screens.idleUntil({ MapsStandIn.maps.last().polylines.isNotEmpty() }, 10_000)

        // back clears the map: the stations of the area shown are loaded and drawn again
        activity.onBackPressed()
        Screens.idleUntil(drawn, 5_000)
        assertTrue(MapsStandIn.maps.last().markers.map { it.position }.toString(), drawn())
        // and the vehicles of the area shown too
        activity.googleMap.moveCamera(area)
        val vehiclesDrawn = { activity.realtimeTracker.markers.values.let { m -> m.isNotEmpty() && m.all { it != null && it.position in MapsStandIn.maps.last().markers.map { d -> d.position } } } }
        Screens.idleUntil(vehiclesDrawn, 10_000)
        assertTrue(activity.realtimeTracker.markers.values.map { it?.position }.toString(), vehiclesDrawn())
        // the vehicle followed let go: below zoom 16 small markers again
        Screens.runMainLooper(1_000)
        val small = { activity.realtimeTracker.markers.values.all { drawnSmall(it) == true } }
        Screens.idleUntil(small, 5_000)
        assertTrue(small())
        activity.realtimeTracker.enabled = false
    }

    @Test
    fun theZonesButtonOfATicketsOptionsOpensTheZonesMapWithItsZone() {
        val options = Robolectric.buildActivity(TicketOptionsActivity::class.java,
            ShopTicketsActivityTest.rowFrom(ShopTicketsActivity::class.java)).setup().get()
        options.findViewById<View>(R.id.zonesMapButton).performClick()
        val intent = shadowOf(options).nextStartedActivity
        assertEquals(MapZonesStopsActivity::class.java.name, intent?.component?.className)
        Robolectric.buildActivity(MapZonesStopsActivity::class.java, intent).setup()
        Screens.idleUntil({ MapsStandIn.maps.lastOrNull()?.polygons?.isNotEmpty() == true }, 10_000)

        assertEquals(1, MapsStandIn.maps.last().polygons.size)
    }

    @Test
    fun theZonesButtonOfALocalTicketsOptionsOpensTheMapOfItsLocalNetworksStops() {
        Screens.useBackend()
        val shop = Robolectric.buildActivity(ShopTicketsActivity::class.java).setup().get()
        LocalNetworkStopCallback(shop).onActivityResult(Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "zurich oerlikon", hafasId = "8503006"))
        var next: Intent? = null
        Screens.idleUntil({ shadowOf(shop).nextStartedActivity?.also { next = it } != null }, 15_000)
        val options = Robolectric.buildActivity(TicketOptionsActivity::class.java, next).setup().get()
        Screens.idleUntil({ options.viewModel.stops.value != null }, 10_000)
        options.findViewById<View>(R.id.zonesMapButton).performClick()
        val map = Robolectric.buildActivity(MapZonesStopsActivity::class.java, shadowOf(options).nextStartedActivity).setup().get()

        assertEquals("Local network Stadt Zürich", map.viewModel.title)
        @Suppress("UNCHECKED_CAST")
        assertTrue((map.viewModel.stopFlow.value as List<Stop>).any { it.name == "Zürich Oerlikon" })
    }

    @Test
    fun theLiveAndZonesLayersChosenInTheSheetShowTheVehiclesAndZonesOfTheAreaShown() {
        val activity = openTheMap()
        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(47.3782, 8.5402), 14f))
        Screens.idleUntil()

        // no camera move after the sheet closes: the layers show on the area already shown
        activity.findViewById<android.view.View>(ch.mnc.zvv.oneapp.integration.R.id.layersButton).performClick()
        Screens.idleUntil({ activity.layersSheet.isAdded })
        activity.layersSheet.mapOptions.liveMapPref = true
        activity.layersSheet.mapOptions.tariffZonesPref = true
        activity.layersSheet.dismiss()
        Screens.runMainLooper(1_500) // the zones load a second later
        Screens.idleUntil({ activity.realtimeTracker.markers.isNotEmpty() && MapsStandIn.maps.last().polygons.isNotEmpty() }, 10_000)

        // the stand-in's five zones
        assertEquals(5, MapsStandIn.maps.last().polygons.size)

        // vehicles of the stand-in's lines, by their ids (line:trip)
        val lines = activity.realtimeTracker.markers.keys.map { it.substringBefore(':').removeSuffix("r") }.toSet()
        assertTrue(lines.isNotEmpty() && setOf("S3", "S6", "T4", "T8", "B31", "K1").containsAll(lines))
        // and drawn: each vehicle's marker stands on the map
        val drawn = MapsStandIn.maps.last().markers.map { it.position }
        assertTrue(drawn.toString(), activity.realtimeTracker.markers.values.all { it != null && it.position in drawn })
        // the live layer off stops its stream, whose updates would otherwise run on the main looper of the tests that follow;
        // it takes away the vehicles' markers, that of a vehicle still being stored too
        activity.realtimeTracker.showMarker(LatLng(47.3782, 8.5402), null, "S3:stored")
        while (activity.realtimeTracker.gate.availablePermits > 0) Thread.sleep(10)
        Thread.sleep(200)
        activity.realtimeTracker.enabled = false
        Screens.idleUntil({ activity.realtimeTracker.markers.isEmpty() }, 5_000)
        assertEquals(emptySet<String>(), activity.realtimeTracker.markers.keys)

        // zoomed out to 12 by a finger: the zones' numbers stand at their centroids, Stadt Zürich's among them
        MapsStandIn.maps.last().drag(LatLng(47.3782, 8.5402), 12f)
        assertTrue(MapsStandIn.maps.last().markers.any { Math.hypot(it.position.latitude - 47.3775, it.position.longitude - 8.5365) < 1e-6 })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun theCarSharingLayerTurnedOffAndOnAgainDrawsItsStationAgain() {
        Screens.useBackend()
        val activity = openTheMap()
        val sihlquai = LatLng(47.3802, 8.5378)
        val drawn = { MapsStandIn.maps.last().markers.any { it.position == sihlquai } }
        Screens.idleUntil(drawn, 10_000)
        val setCarSharing = { on: Boolean ->
            activity.findViewById<View>(R.id.layersButton).performClick()
            Screens.idleUntil({ activity.layersSheet.isAdded })
            activity.layersSheet.mapOptions.mobilityPref = on
            activity.layersSheet.dismiss()
            Screens.idleUntil()
        }

        setCarSharing(false)
        assertTrue(!drawn())
        // on again within the minute, on the same area
        setCarSharing(true)
        Screens.idleUntil(drawn, 5_000)
        assertTrue(MapsStandIn.maps.last().markers.map { it.position }.toString(), drawn())
    }

    /** From Oerlikon to Wiedikon, the S3's trips, till they are listed. */
    private fun pickOerlikonToWiedikon(activity: MapActivity) {
        pickTheEnds(activity, Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "zurich oerlikon", hafasId = "8503006"),
            Stop(8503011, "Zürich Wiedikon", 47.371383, 8.523680, true, false, true, false, "zurich wiedikon", hafasId = "8503011"))
        Screens.idleUntil({ "Zürich Oerlikon    Zürich Wiedikon" in Screens.texts(activity) }, 10_000)
    }

    private fun pickTheEnds(activity: MapActivity, from: Stop, to: Stop) {
        for ((button, stop) in listOf(R.id.fromButton to from, R.id.toButton to to)) {
            activity.findViewById<View>(button).performClick()
            val search = shadowOf(activity).nextStartedActivityForResult.intent
            shadowOf(activity).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("stop", stop).putExtra("request", search.getSerializableExtra("request")))
        }
    }

    @Test
    fun theStopsPickedForFromAndToListTheTripsBetweenThem() {
        val activity = openTheMap()
        pickOerlikonToWiedikon(activity)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(listOf("Zürich Hardbrücke", "S3")))
        // the trip shown is drawn on the map: its line and its stops
        val hardbruecke = LatLng(47.385174, 8.517086)
        Screens.idleUntil({ MapsStandIn.maps.last().polylines.isNotEmpty() && MapsStandIn.maps.last().markers.any { it.position == hardbruecke } }, 10_000)

        // the trip shown is bought from the map: without an account the purchase asks for the login
        val buy = activity.findViewById<View>(R.id.buyButton)
        assertEquals(View.VISIBLE, buy.visibility)
        buy.performClick()
        Screens.idleUntil({ shadowOf(activity).peekNextStartedActivity() != null }, 10_000)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aTripThatBeginsWithAWalkDrawsTheWalkAndAMarkerWhereItStarts() {
        val activity = openTheMap()
        pickTheEnds(activity, Stop(8591263, "Zürich, Schifflände", 47.369480, 8.543660, true, false, true, false, "zurich schifflande", hafasId = "8591263"),
            Stop(8503006, "Zürich Oerlikon", 47.411529, 8.544115, true, false, true, false, "zurich oerlikon", hafasId = "8503006"))
        // the timetable walks from the landing to Stadelhofen, then takes the S6
        val schifflaende = LatLng(47.369480, 8.543660)
        val drawn = { MapsStandIn.maps.last().polylines.any { it.points.firstOrNull() == schifflaende } && MapsStandIn.maps.last().markers.any { it.position == schifflaende } }
        Screens.idleUntil(drawn, 10_000)

        assertTrue(drawn())
    }

    @Test
    fun theNextTripSwipedToShowsItsOwnHeaderAndRow() {
        val activity = openTheMap()
        pickOerlikonToWiedikon(activity)
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        // scrolls as a swipe does: a page's notes animate their changes, not the page
        pager.setCurrentItem(1, true)
        Screens.idleUntil({ pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }, 5_000)

        val adapter = pager.adapter as TripPagerAdapter
        val page = adapter.fragmentsByItemId[adapter.getItemId(1)] as TripFragment
        assertEquals(adapter.trips[1], page.timetableViewModel.tripState.value)
        val header = page.requireView().findViewById<TextView>(R.id.tripHeaderTitle).text.toString()
        assertTrue(header, header.endsWith(adapter.trips[1].origin.time!!.take(5)))

        // the first two trips swap places: the page paged to binds its own trip to the map
        adapter.trips = listOf(adapter.trips[1], adapter.trips[0]) + adapter.trips.drop(2)
        for (position in listOf(0, 1)) { pager.setCurrentItem(position, false); Screens.idleUntil() }
        assertEquals(adapter.trips[1], (activity.binding as TimetableMapBindingBase).timetableModel?.tripState?.value)
    }

    @Test
    fun theZonesMapOfATicketOfAZoneAwayFromTheCityDrawsItAndShowsIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MapZonesStopsActivity::class.java)
            .putExtra("zones display", MapZonesFilter.Filtered(listOf(120)))
        Robolectric.buildActivity(MapZonesStopsActivity::class.java, intent).setup()
        Screens.idleUntil({ MapsStandIn.maps.lastOrNull()?.polygons?.isNotEmpty() == true }, 10_000)

        // Winterthur's zone, and the camera on it rather than on the city where the map opens
        val target = MapsStandIn.maps.last().camera.target
        assertTrue(target.toString(), target.latitude in 47.47..47.53 && target.longitude in 8.68..8.77)
    }

    @Test
    fun theDisruptionRowOfTheTripShownOpensToItsMessages() {
        val activity = openTheMap()
        pickOerlikonToWiedikon(activity)
        Screens.idleUntil({ "Disruption" in Screens.texts(activity) }, 10_000)
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val page = (pager.adapter as TripPagerAdapter).let { it.fragmentsByItemId[it.getItemId(pager.currentItem)] } as TripFragment
        page.binding!!.trafficMessageView.getChildAt(0).performClick()
        Screens.idleUntil()

        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).any { it.startsWith("Platform change at Hardbrücke") })
    }
}
