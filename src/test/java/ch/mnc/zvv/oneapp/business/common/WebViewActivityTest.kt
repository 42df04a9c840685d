/*
 * Opens the web view through the same helper that the onboarding documents use, starting from a
 * bare activity, then builds the page from the intent that the helper started. It checks the web
 * view's last loaded URL through its Robolectric shadow, which records loads without fetching
 * anything, and checks that the title shows on the page.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.webkit.WebView
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.business.AppJobTest
import ch.mnc.zvv.oneapp.business.Screens
import ch.mnc.zvv.oneapp.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The app's web view: a page opened as the onboarding documents open theirs loads its link under its title. */
class WebViewActivityTest : AppJobTest() {

    @Test
    fun aDocumentsPageLoadsItsLinkUnderItsTitle() {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The helper puts the title and the link into the started intent.
        AppUtils2.openWebView(opener, "Terms of use", "https://example.invalid/terms")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        assertEquals("https://example.invalid/terms", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(Screens.texts(page).toString(), "Terms of use" in Screens.texts(page))
    }
}
