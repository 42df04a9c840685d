/*
 * Shows the incidents status list: a screen titled from a string resource whose whole content is
 * the IncidentsStatusListView composable, drawn in AppTheme inside a compose binding handed to
 * bindView.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class IncidentsStatusListActivity : DataBindingActivity() {

    override fun getScreenTitle(): String {
        return getString(R.string.incidents_list_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent {
            AppTheme {
                IncidentsStatusListView()
            }
        }
    }
}
