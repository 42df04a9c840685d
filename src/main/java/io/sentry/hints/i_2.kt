package io.sentry.hints

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.business.common.ViaSelectionActivity
import ch.mnc.zvv.oneapp.helpers.ContentBottomSheetFragment
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * The app's members that R8 placed in this class: so far the list bottom sheet.
 */
class i_2 {
    companion object {

        /**
         * A bottom sheet that lists [items], one text row each; a tap on a row hands its text to [onItemClick].
         * The sheet has no cancel hook of its own, so [onCancel] (null or empty at every caller) is not called.
         * [mask] is the compiler's default-argument mask that the callers pass.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun n(items: List<String>, onItemClick: (String) -> Unit, onCancel: (() -> Unit)?, mask: Int): ContentBottomSheetFragment {
            val row: @Composable (Int) -> Unit = { index -> Text(items[index], Modifier.padding(16.dp)) }
            return ContentBottomSheetFragment(
                items.size,
                { index -> onItemClick(items[index]) },
                row as ComposableLambda,
                null,
            )
        }

        /** Opens the choice among the relations of one product (ViaSelectionActivity.start). */
        @JvmStatic
        fun p(activity: Activity, type: ProductType, relationOffers: List<NovaRelationOfferGroup>, novaOrder: NovaOrder, selectedTravellers: List<Traveller>?) =
            ViaSelectionActivity.start(activity, type, relationOffers, novaOrder, selectedTravellers)

        /** Opens the refund overview of a product (ProductRefundOverviewActivity.start). */
        @JvmStatic
        fun q(activity: Activity, product: ProductRefund, sav: NovaSavOffer, paymentMethodType: String, traveller: Traveller?) =
            ProductRefundOverviewActivity.start(activity, product, sav, paymentMethodType, traveller)
    }
}
