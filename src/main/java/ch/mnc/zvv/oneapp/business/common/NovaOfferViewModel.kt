/*
 * Holds one OfferDetailViewModel per offer group given to the constructor, built once in the same
 * order, in a MyObservableArrayList. Each item shares the main product type and the order, and
 * receives orderItems, possibly null, as its options.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup
import ch.mnc.zvv.oneapp.models.Traveller

class NovaOfferViewModel(
    application: Application,
    novaRelationOfferGroups: List<NovaRelationOfferGroup>,
    val mainProductType: ProductType,
    val novaOrder: NovaOrder,
    val orderItems: List<Traveller>?,
) : NovaOffersBaseViewModel(application) {

    val items: MyObservableArrayList<OfferDetailViewModel> =
        MyObservableArrayList<OfferDetailViewModel>(
            novaRelationOfferGroups.map {
                OfferDetailViewModel(
                    app = getApplication(),
                    via = it,
                    mainProductType = mainProductType,
                    novaOrder = novaOrder,
                    options = orderItems,
                )
            }
        )
}
