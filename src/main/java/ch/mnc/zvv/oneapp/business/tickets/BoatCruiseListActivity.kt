/*
 * Lists boat cruises: onCreate starts fetching them in the view model's coroutine scope, then
 * binds a compose view that draws BoatCruiseListContent.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import androidx.compose.runtime.currentComposer
import app.databinding.ComposeBinding

class BoatCruiseListActivity : DataBindingActivity() {
    /**
     * Constructed directly, not obtained from a view model store, which is why onDestroy cancels
     * its scope itself.
     */
    val viewModel = TicketInfoViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the cruises within the view model's scope
        viewModel.viewModelScope.launch { viewModel.fetchBoatCruises() }
        val content= ComposeBinding.inflate(layoutInflater).also {
            bindView(it)
        }.composeView
        content.setContent { BoatCruiseListContent(this).invoke(currentComposer, 0) }
    }

    override fun onDestroy() {
        // Stops a fetch still running; a cancelled scope starts no new coroutines.
        viewModel.viewModelScope.cancel()
        super.onDestroy()
    }

    override fun getScreenTitle(): String {
        return getString(R.string.shop_title)
    }
}
