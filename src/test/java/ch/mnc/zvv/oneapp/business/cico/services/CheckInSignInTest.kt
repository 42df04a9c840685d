package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.business.cico.CicoJobTest
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.helpers.IntPreference
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.ChangeListener
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.work.Configuration
import androidx.work.WorkManager
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.repository.UserProfileRepository
import java.net.HttpURLConnection
import java.net.URL
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import standins.AndroidKeyStoreStandIn
import standins.BackendStandIn
import standins.CicoStandIn

/** Signing in to the check-in SDK with the id token that the backend gives a confirmed phone number. */
class CheckInSignInTest : CicoJobTest() {

    companion object {
        /**
         * With a bearer token, the body goes out as JSON with an Authorization header; without
         * one, no content type is set here. Reading inputStream throws on a 4xx or 5xx answer, so
         * a failed call fails the calling test instead of returning a body.
         */
        private fun post(path: String, form: String, base: String = BackendStandIn.baseUrl, bearer: String? = null): String = (URL(base + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            bearer?.let { setRequestProperty("Authorization", "Bearer $it"); setRequestProperty("Content-Type", "application/json") }
            doOutput = true
            outputStream.use { it.write(form.toByteArray()) }
            inputStream.bufferedReader().readText()
        }

        /** The number confirmed with the code that the backend "sent", as the registration screen confirms it. */
        internal fun confirmPhoneNumber() {
            // The "+" of the number is percent-encoded as %2B, so the form body carries it
            // literally. The response body is not used.
            post("phonenumber/set", "phone_number=%2B41791234567")
            val code = Regex("\"otp\":\"(\\d+)\"").find(URL(BackendStandIn.baseUrl + "stub/sms?phone_number=%2B41791234567").readText())!!.groupValues[1]
            // Validating the code answers with a phone number token, taken from its JSON the same
            // way.
            val token = Regex("\"phoneNumberToken\":\"([^\"]+)\"").find(post("phonenumber/validate", "phone_number=%2B41791234567&otp=$code"))!!.groupValues[1]
            // The number is saved unencoded, together with the token, as the registration screen
            // would save it.
            KoinJavaComponent.get<UserProfileRepository>(UserProfileRepository::class.java).savePhoneNumber("+41791234567", token)
        }

        /** Meets the onboarding's requirements at Zürich HB and taps Continue; gives the check-in SDK's auth client, signed in with the card, once the onboarding closed. */
        internal fun continueTheOnboarding(): ZalririxAuthClient {
            // The client is read before the onboarding opens: it must first hold an unauthorized
            // context, and the test method later checks that this context is gone after sign-in.
            val authClient = KoinJavaComponent.get<ZalririxAuthClient>(ZalririxAuthClient::class.java)
            Screens.idleUntil({ authClient.unauthorizedContext != null }, 10_000)
            val onboarding = Robolectric.buildActivity(OnboardingCicoActivity::class.java).setup().get()
            val gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            val next = onboarding.findViewById<View>(R.id.continueButton)
            onboarding.findViewById<View>(R.id.toggle).performClick()
            // The fix is simulated again on every poll, so a location listener registered after
            // the first poll still receives one. Polling stops as soon as Continue is enabled.
            Screens.idleUntil({ gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.378177; longitude = 8.540192; accuracy = 5f }); next.isEnabled }, 10_000)
            assertTrue(Screens.texts(onboarding).toString(), next.isEnabled)
            next.performClick()
            // Both conditions are awaited, a session and the activity finishing, so the returned
            // client is signed in and the onboarding has closed.
            Screens.idleUntil({ authClient.session != null && onboarding.isFinishing }, 20_000)
            return authClient
        }

        /** Home's Tickets tab on its check-in card. */
        internal fun homeCheckInCard(): HomeActivity {
            // The delegated property writes through to the named preference. It must be set before
            // the activity is built, so that the home screen reads 1 when it is created.
            var quickTab by IntPreference("pref home ticket quick tab", 0)
            quickTab = 1
            val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(RuntimeEnvironment.getApplication(), activeTab = 2)).setup().get()
            // The traveller heading's text shows that the check-in card has rendered.
            Screens.idleUntil({ home.getString(R.string.cico_screen_traveller) in Screens.texts(home) }, 10_000)
            return home
        }
    }

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Test
    fun theOnboardingSignsTheConfirmedUserInToCheckInWithTheirCard() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager is initialized by hand here, because this test does not set up the startup
        // provider the way the journey test does.
        WorkManager.initialize(app, Configuration.Builder().build())
        confirmPhoneNumber()
        runBlocking {
            // The main traveller's half-fare card is what later becomes the user's pass.
            koin<TravellerRepository>().saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", birthdate = 631152000000, isMain = true, hasHalfFare = true))
            // the card that the payment provider registered
            (koin<ChangeListener>() as PaymentMethodRepositoryImpl).insertPaymentMethod(
                PaymentMethod(SavedCard(PaymentMethodType.VISA, "test-card-alias", CardExpiryDate(12, 2030), "4242xxxxxxxx4242", "Anna Muster")))
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Only GPS is enabled for now; the network provider is enabled later, before the second
        // check-in.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val authClient = continueTheOnboarding()
        assertNull(authClient.unauthorizedContext)
        assertEquals("test-card-alias", koin<ZalririxCicoService>().zalririxPaymentMethodAlias)
        assertTrue(koin<ZalririxCicoService>().zalririxConfigured)
        // the main traveller's half-fare card became the user's pass; signed in again with the card (the session ends
        // first), the old pass is deleted and a new one made
        val firstPass = koin<ZalririxCicoService>().zalririxRegisteredHalfPassId
        val card = runBlocking { (koin<ChangeListener>() as PaymentMethodRepositoryImpl).loadSortedPaymentMethods() }.single().aliasPaymentMethod
        // Starting a check-in signs in again, and its callback is ignored. The wait below needs a
        // pass id that is set and different from the first one.
        koin<CicoTrackingService>().startCheckIn(card) {}
        Screens.idleUntil({ koin<ZalririxCicoService>().zalririxRegisteredHalfPassId.let { it != null && it != firstPass } }, 20_000)
        val session = authClient.session!!
        // The SDK's callback-based call is bridged into a coroutine on the IO dispatcher. This
        // keeps the main looper free for idleUntil to pump, and await runs only once the call has
        // completed.
        val passes = GlobalScope.async(Dispatchers.IO) { suspendCancellableCoroutine<List<Pass>> { session.user.getPasses(Page.first(100), PassesResultCallback(it)) } }
        Screens.idleUntil({ passes.isCompleted }, 10_000)
        val ids = runBlocking { passes.await() }.map { it.id() }
        assertTrue("$firstPass $ids", firstPass != null && firstPass !in ids)
        // Exactly one pass remains, and it is the newly registered one, so the old pass was
        // deleted rather than added to.
        assertEquals(listOf(koin<ZalririxCicoService>().zalririxRegisteredHalfPassId), ids)
        // Home's check-in card takes the companion sheet's choice (as the sheet hands it back) and creates the companion with the SDK
        val home = homeCheckInCard()
        val max = Traveller(firstname = "Max", lastname = "Muster", birthdate = 946684800000)
        // The sheet's answer is imitated with the request key and the bundle key that the card
        // listens on.
        home.supportFragmentManager.setFragmentResult("REQUEST_TRAVELLERS", bundleOf("BUNDLE_TRAVELLERS" to arrayListOf(max)))
        // A companion counts as created once the SDK's id has been stored on the saved traveller.
        val created = { runBlocking { koin<TravellerRepository>().getAllTravellers() }.firstOrNull { it.firstname == "Max" }?.zalririxId }
        Screens.idleUntil({ created() != null }, 10_000)
        assertTrue(Screens.texts(home).toString(), created() != null && "Max Muster (Full fare)" in Screens.texts(home).joinToString())
        // the user checks in on another phone; signed in again here, the card tells so, and the SDK's resolution
        // (notReadyResolutions) checks that journey out
        val idToken = Regex("\"idToken\":\"([^\"]+)\"").find(post("zalririx/idtoken/get", "phone_number_token=${koin<ZalririxCicoService>().phoneNumberToken}"))!!.groupValues[1]
        val access = Regex("\"access_token\":\"([^\"]+)\"").find(post("oauth2/token", "grant_type=password&password=$idToken", CicoStandIn.baseUrl))!!.groupValues[1]
        // Registers an active tracker for the same user, as another phone checking in would.
        post("v4/users/me/trackers", "{\"checkInStationId\":\"8503000\",\"trackingToken\":\"other-phone\"}", CicoStandIn.baseUrl, access)
        // the phone's high-accuracy location mode, which the card asks for first
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        koin<CicoTrackingService>().startCheckIn(card) {}
        val elsewhere = home.getString(R.string.cico_not_ready_reason_tracking_elsewhere)
        Screens.idleUntil({ elsewhere in Screens.texts(home) }, 20_000)
        assertTrue(Screens.texts(home).toString(), elsewhere in Screens.texts(home))
        // what the card's "end the journey on the other device" runs (CicoViewModel2.terminateTrackingElsewhere)
        koin<CicoRepository>().notReadyResolutions().filterIsInstance<NotReadyResolution.CloseTracker>().single()()
        // The active-tracker endpoint answering 404 means that no tracker is active any more.
        val otherPhone = { (URL(CicoStandIn.baseUrl + "v4/users/me/trackers/active").openConnection() as HttpURLConnection).run { setRequestProperty("Authorization", "Bearer $access"); responseCode } }
        Screens.idleUntil({ otherPhone() == 404 }, 10_000)
        assertEquals(404, otherPhone())
    }
}
