package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.os.Bundle
import androidx.compose.runtime.currentComposer
import app.databinding.ComposeBinding
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.integration.R
import org.koin.java.KoinJavaComponent

/**
 * The balance of an activated half-fare-plus contract (the "INFO" extra), with a menu that opens
 * the contract document or the SwissPass account.
 */
class HalftaxPlusOverviewActivity : DataBindingActivity() {
    // The options sheet, built on first use by OverviewOptionsAction kind 0.
    @JvmField
    val viewModel: Lazy<Any?> = lazy(OverviewOptionsAction(this, 0))

    val swissPassSession: SwissPassSession by lazy { KoinJavaComponent.get<SwissPassSession>(SwissPassSession::class.java) }

    override fun getScreenTitle(): String = getString(R.string.halbtax_plus_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent {
            ActivityComposeLambda(this, 3)(currentComposer, 0)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
