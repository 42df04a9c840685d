// A repeat, left out: the SwissPass SDK's own web view client (modes other than 0), which R8 merged
// into WebViewStateClient; SwissPassMobileAGBActivity keeps its own copy.
package ch.mnc.zvv.oneapp.business.common

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import ch.sbb.swisspass.SwissPassMobileAGBActivity
import app.databinding.WebViewBinding

/**
 * Behaviour depends on mode. Mode 0 casts the activity to WebViewActivity and drives its progress
 * bar. Every other mode casts it to SwissPassMobileAGBActivity, so a mismatched activity throws
 * ClassCastException on the first callback that casts.
 */
class WebViewStateClient(
    val activity: AppCompatActivity,
    val mode: Int,
) : WebViewClient() {
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        // In mode 1 a failed load only sets C and skips the default handling. The retry views then
        // appear in onPageFinished.
        when (mode) {
            1 -> {
                val v = this.activity as SwissPassMobileAGBActivity
                v.C = true
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        response: WebResourceResponse,
    ) {
        // HTTP error responses set the same flag as network errors.
        when (mode) {
            1 -> {
                val v = this.activity as SwissPassMobileAGBActivity
                v.C = true
            }
            else -> super.onReceivedHttpError(view, request, response)
        }
    }

    override fun onPageFinished(
        view: WebView,
        url: String,
    ) {
        when (mode) {
            0 -> {
                super.onPageFinished(view, url)
                val activity = this.activity as WebViewActivity
                val binding =
                    activity.binding as WebViewBinding?
                binding?.progressBar?.visibility = View.GONE
            }
            else -> {
                // Any mode other than 0 reaches here. A, y, B, v, w and x must be set before the
                // first page finishes, or the !! throws.
                val v = this.activity as SwissPassMobileAGBActivity
                v.A!!.scrollTo(0, 0)

                // A load error shows the retry views instead of the page
                if (v.C) {
                    v.y!!.visibility = View.VISIBLE
                    v.B!!.visibility = View.VISIBLE
                    v.v!!.visibility = View.GONE
                    v.w!!.visibility = View.GONE
                    // x stays hidden in both branches.
                    v.x!!.visibility = View.GONE
                } else {
                    v.y!!.visibility = View.GONE
                    v.B!!.visibility = View.GONE
                    v.v!!.visibility = View.VISIBLE
                    v.w!!.visibility = View.VISIBLE
                    v.x!!.visibility = View.GONE
                }
            }
        }
    }

    override fun onPageStarted(
        view: WebView,
        url: String,
        favicon: Bitmap?,
    ) {
        when (mode) {
            0 -> {
                super.onPageStarted(view, url, favicon)
                // If the binding is null, the progress bar is left unchanged.
                val binding = (this.activity as WebViewActivity).binding as WebViewBinding?
                binding?.progressBar?.visibility = View.VISIBLE
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean =
        when (mode) {
            // Returning false lets this WebView load every navigation itself.
            0 -> false
            else -> super.shouldOverrideUrlLoading(view, request)
        }
}
