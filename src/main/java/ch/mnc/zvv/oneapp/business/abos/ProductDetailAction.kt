/*
 * Runs one of the product detail screen's actions, chosen by the index given at construction:
 * index 0 shows the abo submenu sheet with the product and the traveller, and any other index
 * starts the product's Leistung when its refund option is an abo. Both do nothing while the
 * activity has no traveller.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.extensions.startLeistung

class ProductDetailAction(private val activity: DrawerProductDetailActivity, private val index: Int): () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                activity.traveller?.let { ownTraveller ->
                    val sheet = AboSubmenuSheetFragment()
                    sheet.arguments = bundleOf("DrawerProduct" to activity.product,
                        "ARG_TRAVELLER" to ownTraveller
                    )
                    sheet.show(activity.supportFragmentManager, sheet.tag)
                }
            }
            else -> {
                activity.traveller?.let { ownTraveller ->
                    when (val refundOption = activity.product.productRefund) {
                        is ProductRefund.Abo -> refundOption.asLeistung?.let {
                            // The main traveller passes null for the traveller list; any other
                            // traveller is passed as a one-item list.
                            activity.startLeistung(it, if (ownTraveller.isMain) null else listOf(
                                ownTraveller
                            ))
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
