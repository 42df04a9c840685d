/*
 * Hosts one Compose screen whose content is filled in asynchronously. onCreate inflates and binds
 * a ComposeBinding, then starts HalfTaxPlusDetailsLoader on that binding.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding
import kotlinx.coroutines.launch

class HalftaxPlusOffersListInfoActivity : DataBindingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        // The load runs in lifecycleScope, so onCreate returns before it finishes, and the load is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch {
            HalfTaxPlusDetailsLoader(binding).load()
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.settings_payment_method_name_hta_plus)
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }
}
