package shopui

import androidx.compose.runtime.Composer
import app.ui.helpers2.UiHelpers
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase
import ch.mnc.zvv.oneapp.models.Traveller

/** The half-fare plus shop's traveller selection, as its restart (AboScreenLambda kind 2) calls it. */
object ShopSelectionComposables {

    /** Composes the shop content again for [traveller] with the same selection and texts. */
    @JvmStatic
    fun TravellerSelection(
        selection: ShopSelectionBase,
        traveller: Traveller,
        params: String,
        scrollToMap: String,
        composer: Composer,
        changed: Int
    ) = UiHelpers.HalfTaxPlusShopContent(selection, traveller, params, scrollToMap, composer, changed)
}
