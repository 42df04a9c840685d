/*
 * Suspending extension that hands an offer and this activity to viewModel.openContractDocument.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

suspend fun HalftaxPlusShopActivity.openContractLambda(offer: HtaPlusContractOffer) {
    viewModel.openContractDocument(offer, this)
}
