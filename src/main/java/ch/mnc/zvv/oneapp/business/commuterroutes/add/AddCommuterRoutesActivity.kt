package ch.mnc.zvv.oneapp.business.commuterroutes.add

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CommuterRoute
import app.databinding.ComposeBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import screen.AddRouteScreen

class AddCommuterRoutesActivity :	DataBindingActivity() {

    /**
     * The route to edit comes from the BUNDLE_ROUTE extra; adding passes null, which starts an
     * empty form.
     */
    val viewModel: AddCommuterRouteViewModel by viewModel {
        @Suppress("DEPRECATION")
        parametersOf(
            if (Build.VERSION.SDK_INT < 33) intent.getParcelableExtra<CommuterRoute>("BUNDLE_ROUTE")
            else intent.getParcelableExtra("BUNDLE_ROUTE", CommuterRoute::class.java)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate view and obtain an instance of the binding class.
        val binding  = ComposeBinding.inflate(layoutInflater)

        bindView(binding)
        binding.composeView.setContent {
            AddRouteScreen(viewModel)
        }

        // Each collect suspends until its flow ends, so each flow needs its own launch.
        // saveRequests carries error messages, cancelRequests the loading state and
        // finishRequests the saved route, which is handed back as the result.
        lifecycleScope.launch {
            viewModel.saveRequests.collect(RouteResultCollector(this@AddCommuterRoutesActivity, 0))
        }
        lifecycleScope.launch {
            viewModel.cancelRequests.collect(RouteResultCollector(this@AddCommuterRoutesActivity, 1))
        }
        lifecycleScope.launch {
            viewModel.finishRequests.collect(RouteResultCollector(this@AddCommuterRoutesActivity, 2))
        }
    }


    override fun getScreenTitle(): String {
        return getString(R.string.add_commuter_route_title)
    }

    companion object {
        val pushId by StringPreference("push id for firebase cloud messaging v3")
    }
}
