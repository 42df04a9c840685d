/*
 * Submits the code as an abo product, then calls onCodeSubmitted.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.common.ProductType

suspend fun AboPurchaseOverviewActivity.submitAboCode(code: String) {
    viewModel.submitCode(ProductType.ABO, code)
    onCodeSubmitted()
}
