/*
 * Gives a row's binding one offer group, its order and its travellers. It also splits the
 * description lines of the group's first offer that is not a Surcharge into two lists: one via
 * item holding the first line, and line items holding the rest. Each line is wrapped in a
 * DescriptionLineViewModel created with false.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

class OfferDetailViewModel(
    private val app: Application,
    val via: NovaRelationOfferGroup,
    val mainProductType: ProductType,
    val novaOrder: NovaOrder,
    val options: List<Traveller>?
) : BaseViewModel(app) {

    /**
     * The names under which the row's binding reads the group, the order and the travellers.
     */
    val offerGroup get() = via
    val order get() = novaOrder
    val additionalProducts get() = options

    /**
     * If every offer is a Surcharge, or the chosen offer's lines are null, this falls back to the
     * first offer's lines. With offers [Surcharge, Standard], Standard's lines are used. first()
     * throws when via.offers is empty.
     */
    private val descriptionLines =
        via.offers
            .firstOrNull { it.klass != ProductOptionsClass.Surcharge }
            ?.descriptionViaLines ?: via.offers.first().descriptionViaLines

    /**
     * Holds only the first line; descriptionLines.first() throws on an empty list.
     */
    val viaItems =
        MyObservableArrayList(listOf(DescriptionLineViewModel(app, descriptionLines.first(), false)))

    /**
     * Holds every line after the first, so three lines give two items here.
     */
    val lineItems =
        MyObservableArrayList(descriptionLines.drop(1).map {
            DescriptionLineViewModel(app, it, false)
        })

}
