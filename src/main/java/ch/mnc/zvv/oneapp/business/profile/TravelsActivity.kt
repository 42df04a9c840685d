/*
 * Shows the receipts screen. A lazily built ProfileViewModel is bound to the layout, and seven
 * views get TravelsReceiptClickListener instances (imported here as TravelsClickHandler) numbered
 * 0 to 6. An optional "filter" extra in the launching intent can preselect a timeframe. Only a
 * LAST_MONTH filter changes the model here, by setting the timeframe and then loading data.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Build
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.business.map.BundleArgs
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TimeframeType
import app.databinding.AbstractProfileBinding
import ch.mnc.zvv.oneapp.business.profile.TravelsReceiptClickListener as TravelsClickHandler

class TravelsActivity : DataBindingActivity() {

    override fun getScreenTitle(): String {
        val screenTitle = getString(R.string.receipts_screen_title)
        return screenTitle
    }

    val viewModel: ProfileViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ProfileDependencyProvider(this, 4)() as ProfileViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = this.layoutInflater
        val binding = DataBindingUtil.inflate<AbstractProfileBinding>(
                inflater,
                R.layout.travels_activity,
                null,
                false
            )

        binding.run {
            viewModel = this@TravelsActivity.viewModel
        }

        binding.run {
            backButton.setOnClickListener(TravelsClickHandler(this@TravelsActivity, 0))
            imageOne.setOnClickListener(TravelsClickHandler(this@TravelsActivity, 1))
            containerTwo.setOnClickListener(TravelsClickHandler(this@TravelsActivity,2))
            containerFive.setOnClickListener(TravelsClickHandler(this@TravelsActivity,3))
            containerFour.setOnClickListener(TravelsClickHandler(this@TravelsActivity,4))
            containerThree.setOnClickListener(TravelsClickHandler(this@TravelsActivity,5))
            containerSix.setOnClickListener(TravelsClickHandler(this@TravelsActivity,6))
        }

        bindView(binding)

        // The "filter" extra must hold a ReceiptFilter or be absent, because any other type makes
        // the cast throw.
        intent.extras?.let { extras ->
            // getSerializable(String) is deprecated from Android T on
            val filter = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                extras.getSerializable("filter") as ReceiptFilter?
            } else {
                BundleArgs.extractFilter(extras) as ReceiptFilter?
            }
            filter?.let {
                // timeframe is set before loadData so that the load uses last month. Any other
                // filter, a missing filter or an intent with no extras leaves the model untouched
                // here.
                when (filter) {
                    ReceiptFilter.LAST_MONTH -> with(viewModel) {
                        timeframe = TimeframeType.LAST_MONTH
                        loadData()
                    }
                    else -> {}
                }
            }
        }
    }
}
