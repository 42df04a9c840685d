/*
 * Supplies a WebViewClient whose behaviour depends on mode. In mode 0, onPageStarted and
 * onPageFinished show and hide the activity's progress bar as a pair, and every link stays inside
 * the WebView; the error callbacks only delegate to the default implementation in every mode.
 */
package ch.mnc.zvv.oneapp.business.common

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.databinding.WebViewBinding

/**
 * Mode 0 casts the activity to WebViewActivity and drives its progress bar; other modes keep the
 * default handling.
 */
class WebViewStateClient(
    val activity: AppCompatActivity,
    val mode: Int,
) : WebViewClient() {
    /**
     * Neither error callback touches the progress bar.
     */
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError,
    ) {
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        response: WebResourceResponse,
    ) {
        super.onReceivedHttpError(view, request, response)
    }

    override fun onPageFinished(
        view: WebView,
        url: String,
    ) {
        when (mode) {
            0 -> {
                super.onPageFinished(view, url)
                // Mode 0 assumes the activity is a WebViewActivity, otherwise this cast throws
                // ClassCastException; a null binding just skips the progress bar update.
                val activity = this.activity as WebViewActivity
                val binding =
                    activity.binding as WebViewBinding?
                binding?.progressBar?.visibility = View.GONE
            }
            else -> super.onPageFinished(view, url)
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
            // Returning false lets the WebView load the requested URL itself instead of handing it
            // to another app.
            0 -> false
            else -> super.shouldOverrideUrlLoading(view, request)
        }
}
