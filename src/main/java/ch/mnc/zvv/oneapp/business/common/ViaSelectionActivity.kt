package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import databinding.ViaSelectionActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Via selection screen; its title depends on the main product type.
 */
class ViaSelectionActivity : DataBindingActivity() {

    /**
     * Provided by Koin; its main product type picks the title.
     */
    private val viewModel by viewModel<NovaOfferViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<ViaSelectionActivityBinding>(layoutInflater, R.layout.via_selection_activity, null, false)
        binding.viewModel = viewModel

        bindView(binding)
    }

    /**
     * Returns the screen title.
     */
    override fun getScreenTitle(): String {
        return getString(
            when (viewModel.mainProductType) {
                ProductType.ABO -> R.string.abo_shop_title
                ProductType.TICKET -> R.string.tickets_shop_screen_title
                ProductType.MULTICARD -> R.string.multicard_shop_screen_title
            }
        )
    }
}
