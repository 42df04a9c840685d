/*
 * Calls the SDK's login and mobile-card clients against the server that SpcStub starts, using a
 * bare AppCompatActivity as host. setUp registers SpcClient's launchers on that activity's result
 * registry before the activity is set up, then creates the login client. Each SDK call runs as a
 * coroutine on the main dispatcher through run, and await pumps the main looper until it finishes.
 * The screens the SDK opens meanwhile are caught with startedForResult and answered through reply
 * or the browser play in completeLoginInBrowser. A test must start a request before it waits for
 * its screen, and answer the screen before it awaits the result.
 */
package ch.sbb.swisspass

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ch.sbb.spc.SwissPassMobileHolder
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Runs the account login and the mobile card against the stand-in server (stubs/spc), with an
 * activity that registers the SDK's launchers as the app's activities do.
 */
@RunWith(RobolectricTestRunner::class)
class SwissPassFlowTest {

    /**
     * These three are rebuilt for every test in setUp.
     */
    private lateinit var controller: ActivityController<AppCompatActivity>
    private lateinit var activity: AppCompatActivity
    private lateinit var client: SwissPassLoginClient

    @Before
    fun setUp() {
        // Reading the port starts the server once and sets its URL property before any client is
        // created.
        SpcStub.port
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        activity = controller.get()
        // Must come before setup: an AndroidX result registry refuses launchers registered with a
        // lifecycle that is already STARTED.
        SpcClient(activity).registerActivityResultRegistry(activity.activityResultRegistry, activity.lifecycle)
        controller.setup()
        // The client ID, "test-client", is the one the deactivate broadcast test sends.
        client = SwissPassLoginClient.init(
            Settings("test-client", "zvvone", "zvvoneappinte://oauth/callback", ServerEnvironment.INTEGRATION)
        )
    }

    /**
     * On Dispatchers.Main the block only moves forward while the main looper is idled, and await
     * does that.
     */
    private fun <T> run(block: suspend () -> T): Deferred<T> = CoroutineScope(Dispatchers.Main).async { block() }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> await(deferred: Deferred<T>): T {
        val end = System.currentTimeMillis() + 20_000
        while (!deferred.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            check(System.currentTimeMillis() < end) { "timed out" }
        }
        return deferred.getCompleted()
    }

    private fun startedForResult(): Intent = SpcStub.startedForResult(activity)

    private fun reply(request: Intent, result: Intent?) = SpcStub.reply(activity, request, result)

    private fun completeLoginInBrowser(tabRequest: Intent) = SpcStub.completeLoginInBrowser(activity, tabRequest)

    private fun initWorkManager() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(activity.applicationContext, Configuration.Builder().build())
        }
    }

    /**
     * The request must be pending before the browser screen can be caught, and the result only
     * comes after that screen is answered.
     */
    private fun login(): TokenResponse {
        val result = run { client.requestLogin(ScopeList()) }
        completeLoginInBrowser(startedForResult())
        return await(result)
    }

    @Test
    fun loginGivesTokensAndUserInfo() {
        val login = login()
        assertEquals(0, login.errorCode)
        assertNotNull(login.accessToken)
        assertEquals("Anna", client.user?.firstName)

        // The stored token is handed back unchanged, the same one the login gave.
        val token = await(run { client.requestToken() })
        assertEquals(login.accessToken, token.accessToken)

        val userInfo = await(run { client.requestUserInfo() })
        assertEquals(0, userInfo.errorCode)
        assertEquals("Muster", userInfo.userInfo?.lastName)
        assertEquals(UserInfoGender.FEMALE, userInfo.userInfo?.gender)
    }

    @Test
    fun initKeepsTheClientForGetInstance() {
        // Replaces the client that setUp created.
        SwissPassLoginClient.init(
            Settings("other-client", "zvvone", "zvvoneappinte://oauth/callback", ServerEnvironment.INTEGRATION)
        )
        // The caller keeps nothing; a collection runs before the client is asked for.
        val collected = WeakReference(Any())
        // A fresh object that nothing holds is collected only once a GC has run, so this loop
        // ensures a collection happened before getInstance.
        while (collected.get() != null) System.gc()
        assertEquals("other-client", SwissPassLoginClient.getInstance().clientID)
    }

    @Test
    fun cancelledLoginPageGivesUserCancelled() {
        val result = run { client.requestLogin(ScopeList()) }
        val tabRequest = startedForResult()
        // The user chose the default browser before, so the page opens there without a question.
        activity.getSharedPreferences("default_browser_prefs", Activity.MODE_PRIVATE).edit()
            .putBoolean("default_browser_usage_accepted", true).commit()
        val tab = Robolectric.buildActivity(CustomTabActivity::class.java, tabRequest).setup()
        // The tab's own next screen is the browser, a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, startedForResult().action)
        // Coming back from the browser without a redirect cancels the request.
        tab.pause().resume()
        reply(tabRequest, shadowOf(tab.get()).resultIntent)
        val response = await(result)
        // Code 20002 and no token.
        assertEquals(20002, response.errorCode)
        assertNull(response.accessToken)
    }

    /** Runs a reauthentication; the screen lock activity gets the device credential answer. */
    private fun reauthenticate(deviceSecure: Boolean, credentialResult: Int): AuthOutcome {
        // A secure device makes the lock screen start a credential screen. The test answers that
        // screen with credentialResult before passing the lock screen's own result back to the
        // SDK.
        val keyguard = activity.getSystemService(KeyguardManager::class.java)
        shadowOf(keyguard).setIsDeviceSecure(deviceSecure)
        val result = run { client.requestAuthentication(ScreenLockType.DEVICE_SCREENLOCK, "Confirm the payment") }
        val lockRequest = startedForResult()
        val lock = Robolectric.buildActivity(ScreenLockActivity::class.java, lockRequest).create().get()
        // Without a secure device no credential screen is expected, so nothing is answered.
        if (deviceSecure) {
            val credential = shadowOf(lock).nextStartedActivityForResult
            shadowOf(lock).receiveResult(credential.intent, credentialResult, null)
        }
        reply(lockRequest, shadowOf(lock).resultIntent)
        return await(result)
    }

    @Test
    fun screenLockConfirmsTheDeviceCredential() {
        login()
        assertEquals(0, reauthenticate(deviceSecure = true, credentialResult = Activity.RESULT_OK).errorCode)
        // A cancelled credential gives the same code as a cancelled login page.
        assertEquals(20002, reauthenticate(deviceSecure = true, credentialResult = Activity.RESULT_CANCELED).errorCode)
    }

    @Test
    fun screenLockWithoutDeviceCredentialFails() {
        login()
        // With no secure device the result is 20006, whatever credentialResult is.
        assertEquals(20006, reauthenticate(deviceSecure = false, credentialResult = Activity.RESULT_OK).errorCode)
    }

    @Test
    fun logoutDropsTheTokens() {
        login()
        assertEquals(0, await(run { client.requestLogout() }).errorCode)
        // After the logout, a token request gives 30001 and the user is cleared.
        assertEquals(30001, await(run { client.requestToken() }).errorCode)
        assertNull(client.user)
    }

    @Test
    fun mobileCardIsActivatedAfterTheTermsAndDeactivated() {
        // Each test that activates a card sets up WorkManager first; the guard is needed because
        // initializing it twice throws.
        initWorkManager()
        login()
        val mobile = SwissPassMobileClient.init()

        val activation = run { mobile.requestSwissPassMobileActivation() }
        val terms = startedForResult()
        assertEquals(SwissPassMobileAGBActivity::class.java.name, terms.component?.className)
        // The terms screen is answered with accepted = true.
        reply(terms, Intent().putExtra("accepted", true))
        assertEquals(0, await(activation).errorCode)
        assertTrue(mobile.isSwissPassMobileAvailable())

        // The status comes through a callback, so it is turned into a Deferred that await can pump
        // the looper for.
        val status = CompletableDeferred<DefaultClientError>()
        mobile.requestSwissPassMobileAccountStatus { status.complete(it) }
        assertEquals(ActivationStatus.ACTIVATION_POSSIBLE, await(status).accountStatus)

        assertEquals(0, await(run { mobile.requestSwissPassMobileDeactivation() }).errorCode)
        assertFalse(mobile.isSwissPassMobileAvailable())
    }

    @Test
    fun cardViewsShowTheActivatedCard() {
        initWorkManager()
        login()
        val mobile = SwissPassMobileClient.init()
        val activation = run { mobile.requestSwissPassMobileActivation() }
        reply(startedForResult(), Intent().putExtra("accepted", true))
        assertEquals(0, await(activation).errorCode)

        // The state is built from the security element that the activation stored.
        val data = SwissPassMobileStateBuilder().buildState(SwissPassMobileHolder.loadSecurityElement())
        assertTrue(data.isCardAvailable)
        val adapter = CardPagerAdapter(1)
        val parent = FrameLayout(activity)
        // Both positions, 0 and 1, are bound before the data is handed over; the front and back
        // views are then read back from the adapter.
        for (position in 0..1) {
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)), position)
        }
        adapter.bindCustomerData(data)

        val front = adapter.frontView as SwissPassMobileFrontView
        assertEquals("Anna", front.views.firstname.text.toString())
        assertEquals(View.VISIBLE, front.views.qrcode.visibility)
        val back = adapter.backView as SwissPassMobileBackView
        assertEquals("S12345678", back.views.sNumber.text.toString())
        assertNotNull(data.barcodeBitmap)
    }

    @Test
    fun accountPageOpensWithAnSsoTicket() {
        login()
        val result = run { client.openSwissPass(AccountMenuItem.ACCOUNT_MANAGEMENT, null) }
        val tabRequest = startedForResult()
        @Suppress("DEPRECATION")
        val page = tabRequest.getParcelableExtra<Uri>(CustomTabActivity.uriKey)!!
        // The nesting has two levels: the page's Location parameter is an SSO URL, and that URL
        // carries the ticket plus its own Location pointing at /profile.
        val sso = Uri.parse(page.getQueryParameter("Location"))
        assertTrue(sso.getQueryParameter("sso_ticket")!!.isNotEmpty())
        assertTrue(sso.getQueryParameter("Location")!!.contains("/profile"))
        // The page closes with the profile changed.
        val redirect = Intent(activity, CustomTabActivity::class.java).setAction(CustomTabActivity.redirectAction)
            .putExtra(CustomTabActivity.urlExtraKey, "zvvoneappinte://oauth/callback/close?success=profileChanged")
        val tab = Robolectric.buildActivity(CustomTabActivity::class.java, redirect).create().get()
        reply(tabRequest, shadowOf(tab).resultIntent)
        assertEquals(60003, await(result).errorCode)

        // With a null ID this item fails at once with 20000, so it is awaited directly and no
        // screen is answered.
        val noId = await(run { client.openSwissPass(AccountMenuItem.INFO_ABO_DETAILS, null) })
        assertEquals(20000, noId.errorCode)
    }

    @Test
    fun ssoLinkOpensInTheBrowser() {
        login()
        // The call completes with 0 before the browser screen is read. The target URL comes back
        // inside the Location parameter of the SSO link.
        val result = await(run { client.requestSSOLink(Uri.parse("https://partner.example/offers")) })
        assertEquals(0, result.errorCode)
        val browser = startedForResult()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val sso = Uri.parse(browser.data!!.getQueryParameter("Location"))
        assertEquals("https://partner.example/offers", sso.getQueryParameter("Location"))

        assertEquals(20011, await(run { client.requestSSOLink(Uri.parse("https://www.swisspass.ch/x")) }).errorCode)
    }

    @Test
    fun deactivateBroadcastRemovesTheCard() {
        initWorkManager()
        login()
        val mobile = SwissPassMobileClient.init()
        val activation = run { mobile.requestSwissPassMobileActivation() }
        reply(startedForResult(), Intent().putExtra("accepted", true))
        assertEquals(0, await(activation).errorCode)
        assertTrue(mobile.isSwissPassMobileAvailable())

        SwisspassMobileBroadcastReceiver().onReceive(
            activity,
            Intent(SwisspassMobileBroadcastReceiver.DEACTIVATE_ACTION)
                .putExtra(SwisspassMobileBroadcastReceiver.CLIENT_ID_EXTRA, "test-client")
        )
        // The card is removed asynchronously, so availability is polled for up to 20 s.
        val end = System.currentTimeMillis() + 20_000
        while (mobile.isSwissPassMobileAvailable()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            check(System.currentTimeMillis() < end) { "card still active" }
        }
    }

    @Test
    fun declinedTermsLeaveTheCardInactive() {
        initWorkManager()
        login()
        val mobile = SwissPassMobileClient.init()
        val activation = run { mobile.requestSwissPassMobileActivation() }
        reply(startedForResult(), Intent().putExtra("accepted", false))
        // The error code isn't checked; only whether the card stays inactive.
        await(activation)
        assertFalse(mobile.isSwissPassMobileAvailable())
    }
}
