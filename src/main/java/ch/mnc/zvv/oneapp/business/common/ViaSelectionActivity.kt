package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.DataBindingActivity
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup
import ch.mnc.zvv.oneapp.models.Traveller
import app.databinding.ViaSelectionBinding as ViaSelectionActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Via selection screen; its title depends on the main product type.
 */
class ViaSelectionActivity : DataBindingActivity() {

    /**
     * Provided by Koin from the extras that start() writes; its main product type picks the title.
     */
    private val viewModel by viewModel<NovaOfferViewModel> {
        val extras = intent.extras!!
        @Suppress("DEPRECATION")
        parametersOf(
            extras.getParcelableArrayList<NovaRelationOfferGroup>("BUNDLE_RELATION_OFFERS")!!,
            extras.getSerializable("BUNDLE_PRODUCT_TYPE") as ProductType,
            extras.getParcelable<NovaOrder>("BUNDLE_NOVA_ORDER")!!,
            extras.getParcelableArrayList<Traveller>("SELECTED_TRAVELLERS")
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Opens the choice among several relations of the same product; the travellers, when
         * given, are handed on to the product screen that a relation opens.
         */
        fun start(
            activity: Activity,
            type: ProductType,
            relationOffers: List<NovaRelationOfferGroup>,
            novaOrder: NovaOrder,
            selectedTravellers: List<Traveller>?
        ) {
            activity.startActivity(
                Intent(activity, ViaSelectionActivity::class.java).putExtras(
                    bundleOf(
                        "BUNDLE_PRODUCT_TYPE" to type,
                        "BUNDLE_RELATION_OFFERS" to ArrayList(relationOffers),
                        "BUNDLE_NOVA_ORDER" to novaOrder,
                        "SELECTED_TRAVELLERS" to selectedTravellers?.let { ArrayList(it) }
                    )
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<ViaSelectionActivityBinding>(layoutInflater, R.layout.via_selection_activity, null, false)
        binding.setViewModel(viewModel)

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
