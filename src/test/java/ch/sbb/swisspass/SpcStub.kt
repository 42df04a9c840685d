package ch.sbb.swisspass

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standins.startStandIn

/**
 * Starts the login and mobile-card stand-in (stubs/spc/SpcServer.java) once and points the SDK at
 * it through its setting, the system property spc.server.url; plays the browser and the screens
 * that the SDK starts for a result from [host], an activity that registered the SDK's launchers.
 */
object SpcStub {

    val port: Int by lazy {
        val port = startStandIn("stubs/spc/SpcServer.java", "SpcServer")
        System.setProperty(Settings.SERVER_URL_PROPERTY, "http://localhost:$port")
        port
    }

    /** Waits until the SDK starts a screen for a result, as a launcher of the registry does. */
    fun startedForResult(host: Activity): Intent {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(host).nextStartedActivityForResult
            // Plain starts, such as the deep link forwarding, are listed with request code -1.
            if (started != null && started.requestCode >= 0) {
                return started.intent
            }
            Thread.sleep(5)
            check(System.currentTimeMillis() < end) { "no screen started" }
        }
    }

    fun reply(host: Activity, request: Intent, result: Intent?) {
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, result)
    }

    /** Plays the browser: opens the login page and hands its redirect to the app's deep link. */
    @Suppress("DEPRECATION")
    fun completeLoginInBrowser(host: Activity, tabRequest: Intent) {
        val page = tabRequest.getParcelableExtra<Uri>(CustomTabActivity.uriKey)!!
        val connection = URL(page.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        val redirect = connection.getHeaderField("Location")
        connection.disconnect()
        Robolectric.buildActivity(OAuthActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        val forwarded = shadowOf(host.application).nextStartedActivity
        val tab = Robolectric.buildActivity(CustomTabActivity::class.java, forwarded).create().get()
        reply(host, tabRequest, shadowOf(tab).resultIntent)
    }
}
