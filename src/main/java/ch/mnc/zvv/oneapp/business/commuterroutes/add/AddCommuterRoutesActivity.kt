package ch.mnc.zvv.oneapp.business.commuterroutes.add

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AddCommuterRoutesActivity :	DataBindingActivity() {

    /**
     * NONE skips locking; the value is read in onCreate and in lifecycleScope coroutines, which
     * run on the main thread.
     */
    val viewModel: AddCommuterRouteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[AddCommuterRouteViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate view and obtain an instance of the binding class.
        val binding  = ComposeBinding.inflateBinding(layoutInflater)

        bindView(binding)
        binding.composeView.setContent {
            AddCommuterRoutesScreenComp(viewModel)
        }

        // Each collect suspends until its flow ends, so each flow needs its own launch.
        lifecycleScope.launch {
            viewModel.saveRequests.collect {
                setResult(RESULT_OK)
                finish()
            }
        }
        lifecycleScope.launch {
            viewModel.cancelRequests.collect {
                setResult(RESULT_CANCELED)
                finish()
            }
        }

        lifecycleScope.launch {
            // Keeps noZonesChosen true exactly while no main zone entry exists.
            viewModel.mainZoneEntries
                .map { it.isEmpty() }
                .collect {
                    viewModel.noZonesChosen.value = it
                }
        }
    }


    override fun getScreenTitle(): String {
        return getString(R.string.add_commuter_route_title)
    }

    companion object {
        private val pushId by StringPreference("push id for firebase cloud messaging v3")
    }
}
