/*
 * Hosts one Compose screen. onCreate inflates a ComposeBinding, passes it to bindView, then sets
 * the compose view's content to InfoComposables.contentLambdaDefault. getScreenTitle supplies the
 * title from a string resource.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.os.Bundle
import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.ComposeBinding

class HalftaxPlusOffersListActivity : DataBindingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        // The cast only succeeds if that field holds a composable lambda with no parameters.
        binding.composeView.setContent(InfoComposables.contentLambdaDefault as @Composable () -> Unit)
    }

    override fun getScreenTitle(): String {
        return getString(R.string.settings_payment_method_name_hta_plus)
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }
}
