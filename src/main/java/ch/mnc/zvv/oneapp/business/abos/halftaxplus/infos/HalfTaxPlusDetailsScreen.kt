/*
 * Shows a web page in a full-size WebView. invoke runs the stored composable content with the
 * caller's composer and flags. The factory builds the WebView, and update loads the url into it.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** The half-fare-plus details page at [url] (from the settings' "htaPlusDetails" entry); null shows an empty page. */
class HalfTaxPlusDetailsScreen(val url: String?, val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * kind is never read; the cast lets the composable lambda take the composer and flags passed
     * in.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)

    /**
     * Setting a WebViewClient keeps page links inside this WebView, and a null url skips loadUrl.
     */
    private val content: @Composable () -> Unit = {
        AndroidView(
            factory = { context -> WebView(context).apply { webViewClient = WebViewClient() } },
            modifier = Modifier.fillMaxSize(),
            update = { view -> url?.let { view.loadUrl(it) } },
        )
    }
}
