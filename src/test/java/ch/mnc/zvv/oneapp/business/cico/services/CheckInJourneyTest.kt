package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.business.cico.CicoJobTest
import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.cico.CicoBottomSheet
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.cico.CicoReportActivity
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.business.cico.services.CheckInSignInTest.Companion.confirmPhoneNumber
import ch.mnc.zvv.oneapp.business.cico.services.CheckInSignInTest.Companion.continueTheOnboarding
import ch.mnc.zvv.oneapp.business.cico.services.CheckInSignInTest.Companion.homeCheckInCard
import ch.mnc.zvv.oneapp.business.tickets.CicoLimits
import ch.mnc.zvv.oneapp.business.tickets.TicketsDialog
import ch.mnc.zvv.oneapp.business.profile.MulticardViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderTest
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import checkin.CheckoutState
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import standins.AndroidKeyStoreStandIn
import standins.BackendStandIn.post
import standins.CicoStandIn
import standins.ConnectivityStandIn
import standins.standInOutput

/**
 * A card registered (paid), the onboarding, then a check-in in the class picked on the card and a check-out as the card runs them: the journey
 * starts at the stop nearest to the phone, and the server settles it at the stop nearest to where the phone is after the
 * check-out.
 */
@Config(shadows = [ConnectivityStandIn::class])
class CheckInJourneyTest : CicoJobTest() {

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    companion object {
        /** A GPS fix, as the phone's location service hands it to the app and the SDK. */
        internal fun fix(lat: Double, lon: Double) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })

        /** Registers a card from the payment methods screen, its payment marked paid by the test's own call; gives its alias. */
        internal fun registerAPaidCard(): String {
            val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java).setup().get()
            screen.findViewById<View>(R.id.addPaymentMethodButton).performClick()
            var started: Intent? = null
            Screens.idleUntil({ shadowOf(screen).nextStartedActivity?.also { started = it } != null }, 15_000)
            post("", url = System.getProperty("datatrans.serverUrl") + "test/transactions/${TransactionRegistry.transactionModel.mobileToken}/paid")
            TicketOrderTest.payByVisa(Robolectric.buildActivity(TransactionSheetActivity::class.java, started).setup().get())
            val methods = KoinJavaComponent.get(ChangeListener::class.java) as PaymentMethodRepositoryImpl
            Screens.idleUntil({ runBlocking { methods.loadSortedPaymentMethods() }.isNotEmpty() }, 15_000)
            return runBlocking { methods.loadSortedPaymentMethods() }.single().aliasPaymentMethod.alias
        }

        /** The phone's location on (GPS and network), a confirmed phone number, the main traveller, a paid card and the onboarding done; gives the card's alias. */
        internal fun readyToCheckIn(): String {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER))
                shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(provider, true)
            confirmPhoneNumber()
            runBlocking { KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", birthdate = 631152000000, isMain = true)) }
            val alias = registerAPaidCard()
            continueTheOnboarding()
            return alias
        }

        /** The phone at Zürich HB until the check-in has its station, then a check-in there, the tracking service running. */
        internal fun checkInAtZurichHB(tracking: CicoTrackingService) {
            var fixes = 0
            Screens.idleUntil({ if (fixes++ % 40 == 0) fix(47.378177, 8.540192); tracking.currentStation.value != null }, 30_000)
            runTheTrackingService()
            KoinJavaComponent.get<CicoViewModel2>(CicoViewModel2::class.java).checkIn(RuntimeEnvironment.getApplication())
            Screens.idleUntil({ tracking.state.value == CheckoutState.CHECKED_IN }, 20_000)
            assertEquals("${tracking.notReadyReason.value}", CheckoutState.CHECKED_IN, tracking.state.value)
        }

        /** The phone runs the SDK's tracking service that a check-in starts and binds. */
        internal fun runTheTrackingService() {
            val app = RuntimeEnvironment.getApplication()
            val service = Intent(app, TrackingServiceImpl::class.java)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.component,
                Robolectric.buildService(TrackingServiceImpl::class.java, service).create().get().onBind(service))
        }
    }

    @Test
    fun aCheckInStartsTheJourneyAtTheStopNearestToThePhoneAndACheckOutSettlesItWhereThePhoneIs() {
        val app = RuntimeEnvironment.getApplication()
        // the phone's startup provider: WorkManager and the process lifecycle that tells the SDK the app is in front
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val alias = readyToCheckIn()
        val tracking = koin<CicoTrackingService>()
        // Home's check-in card, as the onboarding leaves it, reads the card that the check-in charges: no payment warning
        val home = homeCheckInCard()
        val selected = (koin<CicoPaymentService>() as ZalririxPaymentService).selectedPaymentMethod
        Screens.idleUntil({ selected.value != null }, 10_000)
        assertEquals(alias, selected.value?.aliasPaymentMethod?.alias)
        assertFalse(app.getString(R.string.cico_no_valid_payment_method_found_error) in Screens.texts(home))
        var fixes = 0
        Screens.idleUntil({ if (fixes++ % 40 == 0) fix(47.378177, 8.540192); tracking.currentStation.value != null }, 30_000)
        assertEquals("${tracking.state.value} ${tracking.notReadyReason.value}", "Zürich HB", tracking.currentStation.value?.name())
        // Home's check-in card: its companion button, enabled while checked out with a session, opens the sheet with the community's companion maximums
        assertEquals(CheckoutState.CHECKED_OUT, tracking.state.value)
        val peter = Traveller(firstname = "Peter", lastname = "Muster", birthdate = 478652400000, hasHalfFare = true)
        runBlocking { koin<TravellerRepository>().saveTravellers(listOf(Traveller(firstname = "Lena", lastname = "Muster", birthdate = 1463011200000L), peter)) }
        Screens.clickNode(home, app.getString(R.string.cico_check_out_accessibility))
        Screens.idleUntil({ home.supportFragmentManager.fragments.any { it is TicketsDialog } }, 10_000)
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<TicketsDialog>().single()
        val limits = sheet.owner as CicoLimits
        assertEquals("2 1 1", "${limits.maxHumans} ${limits.maxDogs} ${limits.maxBikes}")
        // the sheet ticks no more persons than that, the main traveller counting: Lena beside Anna, then not Peter
        val sheetNode = { text: String -> Screens.views(sheet.dialog!!.window!!.decorView).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .lastOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
        val tap = { text: String -> sheetNode(text)!!.config[SemanticsActions.OnClick].action!!.invoke(); Screens.idleUntil() }
        Screens.idleUntil({ sheetNode("Peter Muster") != null }, 5_000)
        tap("Lena Muster")
        assertTrue(SemanticsProperties.Disabled in sheetNode("Peter Muster")!!.config)
        // a person with a half-fare travelcard and a dog go along instead (the dogs' "+" follows the bikes'): the card adds them as
        // companions of the check-in, him with his pass, and its reload on each resume (the Tickets tab shown again) keeps the dog
        for (text in listOf("Lena Muster", "Peter Muster", "+", app.getString(R.string.submit_button))) tap(text)
        val dogs = app.getString(R.string.ticket_dogs_count, 1)
        Screens.idleUntil({ dogs in Screens.texts(home) }, 10_000)
        assertTrue(Screens.texts(home).toString(), dogs in Screens.texts(home))
        Screens.clickNode(home, app.getString(R.string.home_tab_timetable))
        Screens.idleUntil()
        Screens.clickNode(home, app.getString(R.string.home_tab_tickets))
        Screens.idleUntil(null, 3_000)
        assertTrue(Screens.texts(home).toString(), dogs in Screens.texts(home))
        runTheTrackingService()
        val card = koin<CicoViewModel2>()
        // the SDK's calls as its HTTP log shows them
        val calls = java.util.concurrent.CopyOnWriteArrayList<String>()
        java.util.logging.Logger.getLogger("").addHandler(object : java.util.logging.Handler() {
            override fun publish(record: java.util.logging.LogRecord) { calls += record.message.orEmpty() }
            override fun flush() {}
            override fun close() {}
        })
        ZalririxSdk.setLoggingEnabled(true) // the SDK's HTTP log, with its bodies
        // the class is picked on the card while checked out, as the check-in sends it: its chip takes the tap
        val first = app.getString(R.string.travel_options_class_first)
        val chip = Screens.views(home.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == first } == true }
        assertFalse("the chips are disabled while checked out", SemanticsProperties.Disabled in chip.config)
        Screens.clickNode(home, first)
        val answered = standInOutput.size
        card.checkIn(app)
        Screens.idleUntil({ tracking.state.value == CheckoutState.CHECKED_IN }, 20_000)
        assertEquals("${tracking.notReadyReason.value}", CheckoutState.CHECKED_IN, tracking.state.value)
        assertEquals("Zürich HB", tracking.startStation?.name())
        // the card tells the time since the check-in, not a station
        val since = app.getString(R.string.cico_ticket_journey_start, "00:00").replace("00:00", "\\d\\d:\\d\\d").toRegex()
        Screens.idleUntil({ Screens.texts(home).any { since.matches(it) } }, 10_000)
        assertTrue(Screens.texts(home).toString(), Screens.texts(home).any { since.matches(it) })
        // the check-in is signalled to the backend, as its stand-in answers it (the app logs no call: it isn't debuggable)
        val signalled = { standInOutput.drop(answered).any { it.startsWith("POST ") && it.endsWith("/zalririx/checkin/signal -> 200") } }
        Screens.idleUntil(signalled, 10_000)
        assertTrue(standInOutput.drop(answered).filter { "checkin/signal" in it }.toString(), signalled())
        // the phone's location turned off idles the tracking, and the app reminds the user
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) gps.setProviderEnabled(provider, false)
        val reminder = app.getString(R.string.cico_notification_location_unavailable)
        val texts = { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.map { shadowOf(it).contentText.toString() } }
        Screens.idleUntil({ reminder in texts() }, 20_000)
        assertTrue("${tracking.notReadyReason.value} ${texts()}", reminder in texts())
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) gps.setProviderEnabled(provider, true)
        // after the check-out the SDK waits for three accurate fixes, which a phone's GPS gives seconds apart
        card.checkOut(app)
        Screens.idleUntil({ tracking.state.value == CheckoutState.CHECKING_OUT }, 10_000)
        for (i in 0..2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            fix(47.385174 + i * 0.00002, 8.517086)
            Screens.idleUntil()
        }
        Screens.idleUntil({ tracking.state.value == CheckoutState.CHECKED_OUT }, 60_000)
        assertEquals(CheckoutState.CHECKED_OUT, tracking.state.value)
        // the flushing worker sent the close with the event batches, and the scheduling worker then queued the late events' flush
        val work = { tag: String -> WorkManager.getInstance(app).getWorkInfosByTag(tag).get().map { it.state } }
        Screens.idleUntil({ WorkInfo.State.SUCCEEDED in work("SCHEDULER_WORK") }, 10_000)
        assertTrue("${work("SCHEDULER_WORK")} ${work("FLUSHING_WORK_TAG")}", WorkInfo.State.SUCCEEDED in work("SCHEDULER_WORK"))
        // a sent batch leaves the SDK's store, so the check-out event is posted once
        assertEquals(1, calls.count { "\"type\":\"checkout\"" in it })
        // the phone's fixes have no altitude, and the position events sent claim none
        assertTrue(calls.any { "\"type\":\"position\"" in it } && calls.none { "\"altitude\":0.0" in it })
        // the server reported the journey settled to the backend, so its day shows the settled price
        val history = Robolectric.buildActivity(CicoHistoryActivity::class.java).setup().get()
        val settled = history.getString(R.string.cico_history_daily_price_optimised)
        Screens.idleUntil({ "Zürich Hardbrücke" in Screens.texts(history) }, 10_000)
        assertTrue(Screens.texts(history).toString(), Screens.texts(history).containsAll(listOf(history.getString(R.string.cico_travels_history_screen_title), "Zürich HB", "Zürich Hardbrücke", settled)))
        // the journey opens with its price
        val row = ArrayList<View>().also { history.window.decorView.findViewsWithText(it, "Zürich Hardbrücke", View.FIND_VIEWS_WITH_TEXT) }.first()
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        var opened: Intent? = null
        Screens.idleUntil({ shadowOf(history).nextStartedActivity?.also { opened = it } != null }, 10_000)
        val detail = Robolectric.buildActivity(CicoJourneyDetailActivity::class.java, opened).setup().get()
        // each traveller with the fare, the price their sum: Anna's 7.80, Peter's half fare 5.40 and the dog's 2nd class half fare 3.20
        Screens.idleUntil({ "CHF 16.40" in Screens.texts(detail).joinToString() }, 10_000)
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).containsAll(listOf("Anna Muster (Full fare, 1st class)\n1 dogs\nPeter Muster (Reduced fare, 1st class)", "CHF 16.40")))
        // its receipt opens it in the history, as the receipts' check-in journeys do
        val journeyId = opened!!.getParcelableExtra("BUNDLE_JOURNEY", ch.mnc.zvv.oneapp.models.CicoJourney::class.java)!!.journeyId
        val receipt = Robolectric.buildActivity(CicoHistoryActivity::class.java,
            Intent(app, CicoHistoryActivity::class.java).putStringArrayListExtra("BUNDLE_CICO_JOURNEY_IDS", arrayListOf(journeyId))).setup().get()
        Screens.idleUntil({ "Zürich Hardbrücke" in Screens.texts(receipt) }, 10_000)
        assertTrue(Screens.texts(receipt).toString(), Screens.texts(receipt).containsAll(listOf("Zürich HB", "Zürich Hardbrücke", "CHF 16.40")))
        // a problem with it is reported from its sheet
        detail.findViewById<View>(R.id.reportButton).performClick()
        Screens.idleUntil({ (detail.supportFragmentManager.fragments.lastOrNull() as? CicoBottomSheet)?.view != null }, 10_000)
        (detail.supportFragmentManager.fragments.last() as CicoBottomSheet).requireView().findViewById<View>(R.id.goToReport).performClick()
        Screens.idleUntil()
        val reportIntent = shadowOf(detail).nextStartedActivity
        assertEquals(CicoReportActivity::class.java.name, reportIntent?.component?.className)
        // the form takes an e-mail, a reason from the remote settings' list (synced as the app does) and a description, then sends the report
        runBlocking { MulticardViewModel(app).loadSettings(true) }
        val report = Robolectric.buildActivity(CicoReportActivity::class.java, reportIntent).setup().get()
        val reason = report.findViewById<AutoCompleteTextView>(R.id.reasonAutoComplete)
        Screens.idleUntil({ reason.adapter?.count ?: 0 > 0 }, 10_000)
        report.findViewById<TextView>(R.id.secondInput).text = "anna@example.com"
        report.findViewById<TextView>(R.id.firstInput).text = "Checked out at Hardbrücke, charged too much"
        reason.onItemClickListener.onItemClick(null, null, 2, 2L) // the third reason tapped in the list
        Screens.idleUntil()
        val send = report.findViewById<View>(R.id.sendButton)
        assertTrue(report.viewModel.run { "Send is off: ${stationCode.get()} ${lineCode.get()} ${ticketCode.get()}" }, send.isEnabled)
        send.performClick()
        val sent = report.getString(R.string.cico_problem_submitted)
        val dialog = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text.toString() }
        Screens.idleUntil({ sent in dialog() }, 10_000)
        assertTrue(dialog(), sent in dialog())
    }
}
