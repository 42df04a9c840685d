package ch.mnc.zvv.oneapp.business.common

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.WebViewBinding as WebViewActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Generic web view showing the URL of its view model.
 *
 * Provides a common look and feel for web view content.
 */
class WebViewActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val viewModel by viewModel<WebViewModel>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<WebViewActivityBinding>(layoutInflater, R.layout.web_view_activity, null, false)
        binding.viewModel = viewModel

        bindLayout(binding)

        binding.webView.run {
            // JavaScript is enabled for the view, hence the lint suppression on onCreate.
            settings.javaScriptEnabled = true
            // Page navigation inside the view goes through WebPageClient.
            webViewClient = WebPageClient(this@WebViewActivity)
            // Loads the URL on every onCreate, including after the activity is recreated.
            loadUrl(viewModel.url)
        }
    }

    /**
     * Returns the screen title.
     */
    override fun getScreenTitle() = viewModel.title
}
