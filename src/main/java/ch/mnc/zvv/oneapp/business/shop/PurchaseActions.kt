package ch.mnc.zvv.oneapp.business.shop

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.extensions.startAboOrder
import ch.mnc.zvv.oneapp.extensions.startOrderFlow
import ch.mnc.zvv.oneapp.extensions.startPurchaseFlow
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import dialogs.DialogUtils

/**
 * Asks before a purchase leaves the list; only a confirmation hands it to [onDelete].
 */
fun AppCompatActivity.confirmPurchaseDeletion(item: ShopLastPurchases, onDelete: (ShopLastPurchases) -> Unit) {
    DialogUtils.showMessageDialog(this, R.string.shop_purchase_delete_confirmation, R.string.delete_button, { onDelete(item) }, R.string.cancel_button)
}

/**
 * Buys a purchase again: its order goes through the flow of its product kind.
 */
fun AppCompatActivity.openPurchase(item: ShopLastPurchases) {
    when (item.type) {
        ProductType.ABO -> startAboOrder(item.orderParams, SaleFunnel.Shop)
        ProductType.TICKET -> startPurchaseFlow(item.orderParams, SaleFunnel.Shop, item.priceLevel)
        ProductType.MULTICARD -> startOrderFlow(item.orderParams, SaleFunnel.Shop, item.priceLevel)
    }
}
