/*
 * Shows the terms page from the URL in the intent in a web view and returns whether the user
 * accepted them. Three view states switch visibility: showProgress while loading,
 * showErrorConnection when the main frame fails, and showFinish when the page has loaded, which
 * also sets agbAccepted. The next button, back press and up navigation all finish with RESULT_OK
 * and a boolean accepted extra; only the next button can report true. The window is laid out edge
 * to edge with transparent system bars.
 */
package ch.sbb.swisspass

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import ch.mnc.zvv.oneapp.integration.R
import androidx.core.view.WindowCompat

class SwissPassMobileAGBActivity : AppCompatActivity() {
    private var scrollView: ScrollView? = null
    private var progressBar: ProgressBar? = null
    private var agbUrl: String? = null
    var webView: WebView? = null
    private var nextButton: Button? = null
    private var refreshButton: Button? = null
    private var noConnectionText: TextView? = null
    /**
     * Set only by showFinish and read by the next button.
     */
    var agbAccepted = false

    override fun onBackPressed() {
        // Go back in the web view history if there is any
        if (webView!!.canGoBack()) {
            webView!!.goBack()
            return
        }

        val result = Intent()
        result.putExtra("accepted", false)
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.swisspassmobile_agb)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.show()
        agbUrl = intent.getStringExtra("EXTRA_AGB_URL")
        noConnectionText =
            findViewById(R.id.agb_no_connection)
        progressBar =
            findViewById(R.id.progressBar)
        scrollView =
            findViewById(R.id.agb_scrollview)
        refreshButton =
            findViewById(R.id.agb_refresh)
        // A retry reloads the current page and returns to the progress state until the client
        // callbacks choose between error and finish.
        refreshButton!!.setOnClickListener { v: View? ->
            webView!!.reload()
            refreshButton!!.setVisibility(View.GONE)
            showProgress()
        }
        webView = findViewById<WebView>(R.id.agb_webview)
        webView!!.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only a failure of the main document switches to the error state; failed
                // subresources leave the page as it is.
                if (request?.isForMainFrame == true) {
                    showErrorConnection()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (url == null) {
                    return
                }
                // Keep the error state if loading the page failed
                if (!url.startsWith("data:") && noConnectionText!!.visibility != View.VISIBLE) {
                    showFinish()
                }
            }
        })
        nextButton = findViewById(R.id.next_button)
        nextButton!!.setOnClickListener(View.OnClickListener { v: View? ->
            // set result
            val result = Intent()
            // Acceptance is reported when showFinish has run or when the web view is hidden at the
            // moment of the click.
            result.putExtra("accepted", webView!!.getVisibility() == View.GONE || agbAccepted)
            setResult(Activity.RESULT_OK, result)
            finish()
        })
        // Asks for the short variant of the terms in the current app language by appending the
        // type and lang query parameters to the URL from the intent extra.
        webView!!.loadUrl(agbUrl + "?type=short&lang=" + ErrorHandler.currentLanguage())
        showProgress()

        val window = window
        val decorView = window.decorView
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val sdkInt = Build.VERSION.SDK_INT
        // Android R and later lay out into cutouts on every edge; older versions fall back to
        // short-edge cutouts.
        val mode =
            if (sdkInt >= Build.VERSION_CODES.R) WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS else WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        val layoutParams = window.attributes
        // The attributes are reassigned only when the mode differs, since each assignment makes
        // the window update its layout.
        if (layoutParams.layoutInDisplayCutoutMode != mode) {
            layoutParams.layoutInDisplayCutoutMode = mode
            window.attributes = layoutParams
        }
        // From Android Q the system may draw a contrast scrim behind transparent bars; turning
        // enforcement off keeps them fully transparent.
        if (sdkInt >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = true
        // Zeroes the side and bottom margins of the main layout and consumes the insets, so no
        // child applies them again; the top margin keeps its layout value.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main_layout)) { v, _ ->
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.leftMargin = 0
            mlp.bottomMargin = 0
            mlp.rightMargin = 0
            v.layoutParams = mlp

            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    fun showProgress() {
        noConnectionText!!.setVisibility(View.GONE)
        refreshButton!!.setVisibility(View.GONE)
        webView!!.setVisibility(View.GONE)
        nextButton!!.setVisibility(View.GONE)
        progressBar!!.setVisibility(View.VISIBLE)
    }

    private fun showErrorConnection() {
        scrollView!!.setVisibility(View.VISIBLE)
        noConnectionText!!.setVisibility(View.VISIBLE)
        refreshButton!!.setVisibility(View.VISIBLE)
        webView!!.setVisibility(View.GONE)
        nextButton!!.setVisibility(View.GONE)
        progressBar!!.setVisibility(View.GONE)
    }

    fun showFinish() {
        scrollView!!.setVisibility(View.GONE)
        noConnectionText!!.setVisibility(View.GONE)
        refreshButton!!.setVisibility(View.GONE)
        webView!!.setVisibility(View.VISIBLE)
        nextButton!!.setVisibility(View.VISIBLE)
        progressBar!!.setVisibility(View.GONE)
        agbAccepted = true
    }
}
