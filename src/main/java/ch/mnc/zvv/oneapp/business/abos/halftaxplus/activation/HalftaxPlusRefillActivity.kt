/*
 * Hosts the refill screen. onCreate sets ActivityComposeLambda case 4 as the content. Koin builds
 * the view model on first access, with the intent's "INFO" balance as its parameter.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.os.Bundle
import androidx.compose.runtime.currentComposer
import androidx.core.content.IntentCompat
import app.databinding.ComposeBinding
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Picks the refill amount of a half-fare-plus contract (the "INFO" extra) and orders the refill.
 */
class HalftaxPlusRefillActivity : DataBindingActivity() {
    /**
     * The view model is built lazily, so the intent must already hold the extra when it is first
     * read. A missing extra passes null to the factory.
     */
    val viewModel: HalftaxPlusActivationViewModel by viewModel {
        parametersOf(IntentCompat.getParcelableExtra(intent, "INFO", HtaPlusBalanceInfo::class.java))
    }

    override fun getScreenTitle(): String = getString(R.string.halbtax_plus_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent {
            // Case 4 selects the refill content, with changed set to 0.
            ActivityComposeLambda(this, 4)(currentComposer, 0)
        }
    }

    companion object {
        /**
         * Nothing in this class reads it.
         */
        const val DEFAULT_MODE = 0
    }
}
