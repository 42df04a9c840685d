/*
 * Shows the SwissPass linking screen as Compose content inside a data-binding layout, titled with
 * the link_swisspass string; the activity passes itself to LoginSwissPassScreen and keeps no state
 * of its own.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class LoginSwissPassActivity : DataBindingActivity() {

    override fun getScreenTitle(): String? = getString(R.string.link_swisspass)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent {
            AppTheme {
                LoginSwissPassScreen(this@LoginSwissPassActivity)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
