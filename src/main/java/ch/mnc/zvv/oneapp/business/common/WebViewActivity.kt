package ch.mnc.zvv.oneapp.business.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.WebViewBinding as WebViewActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * Generic web view showing the URL of its view model.
 *
 * Provides a common look and feel for web view content.
 */
class WebViewActivity : DataBindingActivity() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Opens url under the given title.
         */
        fun start(context: Context, title: String, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("BUNDLE_TITLE", title).putExtra("BUNDLE_LINK", url))
        }
    }

    private val viewModel by viewModel<WebPageViewModel> { ScreenActionInvoker(this, 0).invoke() as ParametersHolder }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<WebViewActivityBinding>(layoutInflater, R.layout.web_view_activity, null, false)
        binding.viewModel = viewModel

        bindView(binding)

        binding.webView.run {
            // JavaScript is enabled for the view, hence the lint suppression on onCreate.
            settings.javaScriptEnabled = true
            // Page navigation inside the view goes through WebViewStateClient.
            webViewClient = WebViewStateClient(this@WebViewActivity, 0)
            // Loads the URL on every onCreate, including after the activity is recreated.
            loadUrl(viewModel.url)
        }
    }

    /**
     * Returns the screen title.
     */
    override fun getScreenTitle() = viewModel.title
}
