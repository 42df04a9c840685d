package ch.mnc.zvv.oneapp.business.cico.services

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.WorkManager
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel2
import checkin.CheckoutState
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standins.AndroidKeyStoreStandIn
import standins.BackendStandIn
import standins.CicoStandIn

/** Signing in to the check-in SDK with the id token that the backend gives a confirmed phone number. */
class CheckInSignInTest : AppJobTest() {

    companion object {
        @BeforeClass @JvmStatic
        fun pointTheAppAtTheStandIns() {
            Screens.useBackend()
            CicoStandIn.pointTheApp()
            AndroidKeyStoreStandIn.install()
        }

        private fun post(path: String, form: String): String = (URL(BackendStandIn.baseUrl + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
            inputStream.bufferedReader().readText()
        }

        /** The number confirmed with the code that the backend "sent", as the registration screen confirms it. */
        internal fun confirmPhoneNumber() {
            post("phonenumber/set", "phone_number=%2B41791234567")
            val code = Regex("\"otp\":\"(\\d+)\"").find(URL(BackendStandIn.baseUrl + "stub/sms?phone_number=%2B41791234567").readText())!!.groupValues[1]
            val token = Regex("\"phoneNumberToken\":\"([^\"]+)\"").find(post("phonenumber/validate", "phone_number=%2B41791234567&otp=$code"))!!.groupValues[1]
            KoinJavaComponent.get<UserProfileRepository>(UserProfileRepository::class.java).savePhoneNumber("+41791234567", token)
        }
    }

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun theConfirmedUserWithAPaymentMethodIsSignedInAndKnownToTheCheckInServer() {
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        confirmPhoneNumber()
        runBlocking { koin<TravellerRepository>().saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", birthdate = 631152000000, isMain = true)) }
        assertTrue(koin<CicoRepository>() is ZalririxSdkWrapper)
        val authClient = koin<ZalririxAuthClient>()
        Screens.idleUntil({ authClient.unauthorizedContext != null }, 10_000)
        // the payment method is the test's own: a card alias as the payment provider would have registered it
        koin<CicoTrackingService>().startCheckIn(SavedPaymentMethod(PaymentMethodType.VISA, "test-card-alias")) { }
        Screens.idleUntil({ authClient.session != null && koin<ZalririxCicoService>().zalririxPaymentMethodAlias != null }, 20_000)
        assertNull(authClient.unauthorizedContext)
        assertEquals("test-card-alias", koin<ZalririxCicoService>().zalririxPaymentMethodAlias)
    }

    /** A GPS fix, as the phone's location service hands it to the app and the SDK. */
    private fun fix(lat: Double, lon: Double) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })

    @Test
    fun aJourneyCheckedInAtTheNearestStopAndOutAtAnotherIsPricedInTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        WorkManager.initialize(app, Configuration.Builder().build())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        fix(47.378177, 8.540192)
        confirmPhoneNumber()
        runBlocking { koin<TravellerRepository>().saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", birthdate = 631152000000, isMain = true)) }
        val tracking = koin<CicoTrackingService>()
        tracking.startCheckIn(SavedPaymentMethod(PaymentMethodType.VISA, "test-card-alias")) { }
        Screens.idleUntil({ tracking.currentStation.value != null && tracking.state.value == CheckoutState.CHECKED_OUT }, 30_000)
        assertEquals("Zürich HB", tracking.currentStation.value?.name())
        val card = koin<CicoViewModel2>()
        card.checkIn(app)
        Screens.idleUntil({ tracking.state.value == CheckoutState.CHECKED_IN }, 20_000)
        assertEquals(CheckoutState.CHECKED_IN, tracking.state.value)
        fix(47.411529, 8.544115)
        Screens.idleUntil(millis = 2_000)
        card.checkOut(app)
        Screens.idleUntil({ tracking.state.value == CheckoutState.CHECKED_OUT }, 30_000)
        val history = Robolectric.buildActivity(CicoHistoryActivity::class.java).setup().get()
        Screens.idleUntil({ Screens.texts(history).any { "Oerlikon" in it } }, 10_000)
        val texts = Screens.texts(history)
        assertTrue(texts.toString(), texts.any { "Oerlikon" in it } && texts.any { "4.60" in it })
    }
}
