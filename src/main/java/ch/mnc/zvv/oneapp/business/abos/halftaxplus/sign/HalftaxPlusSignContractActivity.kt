/*
 * Hosts the contract-signing screen. onCreate inflates a ComposeBinding and binds it, then starts
 * LoadContractContinuation in a lifecycle-bound coroutine. That coroutine fills the compose view
 * once the view model yields the terms URL.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HalftaxPlusSignContractActivity : DataBindingActivity() {
    /**
     * Koin creates this lazily, with the intent extras as its parameters, on first access.
     */
    val viewModel : SignViewModel by viewModel { parametersOf(intent.extras) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        lifecycleScope.launch {
            LoadContractContinuation(this@HalftaxPlusSignContractActivity, binding)(this)
        }
    }

    override fun getScreenTitle() = getString(R.string.settings_payment_method_name_hta_plus)

}
