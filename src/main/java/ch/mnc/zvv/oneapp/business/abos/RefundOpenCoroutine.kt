/*
 * Dismisses the submenu sheet, then opens the refund overview for the chosen offer with the
 * payment method from the offers response and the fragment's traveller.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.NovaSavOffer

fun AboSubmenuSheetFragment.openRefund(
    productRefund: ProductRefund,
    selectedItem: NovaSavOffer,
    novaEsavOffersResponse: GetNovaEsavOffersResponse
) {
    this.dismiss()
    ProductRefundOverviewActivity.start(
        requireActivity(),
        productRefund,
        selectedItem,
        novaEsavOffersResponse.paymentMethod,
        traveller
    )
}
