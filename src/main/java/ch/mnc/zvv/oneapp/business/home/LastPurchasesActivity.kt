/*
 * Hosts the last-purchases Compose screen inside a data-binding layout and drives product loading
 * through the Koin-injected ProductsViewModel. onCreate binds the view, sets the Compose content
 * and shows an optional message from the intent extras, then starts the first load behind a
 * progress indicator. Later reloads are triggered by productsRefresh emissions and pass no finish
 * handler, so they never dismiss the indicator themselves; onResume dismisses whatever progress is
 * still showing. orderParamsFor is a stateless helper that maps a purchased material onto order
 * parameters.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ui.helpers.AppTheme
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.extensions.launchWithProgress
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.AnyMaterial
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import databinding.ActivityComposeNoScrollWithNavbarBinding
import dialogs.showMessageDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class LastPurchasesActivity : DataBindingActivity() {

    override fun getScreenTitle(): String? = getString(R.string.last_purchases_title)

    /**
     * The viewModel delegate is lazy, so Koin resolves the view model on first access, which is
     * the initial loadProducts call in onCreate.
     */
    val viewModel: ProductsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityComposeNoScrollWithNavbarBinding.inflate(layoutInflater)
        bindView(binding)
        binding.composeView.setContent {
            AppTheme {
                LastPurchasesScreen(this@LastPurchasesActivity)
            }
        }

        // The dialog appears only when the launching intent carries a MESSAGE string; with no
        // extras, or no such key, nothing is shown.
        intent.extras?.getString("MESSAGE")?.let {
            showMessageDialog(it)
        }

        // The initial load is passed to showProgressForJob, and its finish handler clears the
        // progress indicator.
        showProgressForJob(
            lifecycleScope.launchWithProgress(
                block = { viewModel.loadProducts() },
                onFinish = { dismissProgress() }
            ),
            null
        )

        // Each value emitted on productsRefresh starts a fresh load, and observing with this
        // activity as owner stops delivery once it is destroyed.
        viewModel.productsRefresh.observe(this) {
            lifecycleScope.launchWithProgress(block = { viewModel.loadProducts() }, onFinish = null)
        }
    }

    override fun onResume() {
        super.onResume()
        dismissProgress()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun orderParamsFor(material: AnyMaterial): NovaOrderParams {
            // The product number is only sent when the material has no product type
            val productNumber = if (material.productType == null) material.productNumber else null
            return NovaOrderParams(
                productType = material.productType,
                didokFrom = material.didokFrom,
                didokTo = material.didokTo,
                viaList = material.viaList,
                zones = material.zones,
                productNumber = productNumber
            )
        }
    }
}
