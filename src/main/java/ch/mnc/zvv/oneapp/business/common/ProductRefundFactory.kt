/*
 * Maps a product to the refund variant that handles it, returning null for any product that is not
 * a Multicard, Leistung or Ticket.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Ticket

object ProductRefundFactory {
    fun create(product: Product): ProductRefund? {
        when (product) {
            is Multicard ->
                return ProductRefund.SimpleMulticard(product)
            is Leistung ->
                return ProductRefund.AboLeistung(product)
            is Ticket -> {
                // A Ticket whose type is ABO becomes an AboTicket; every other type falls back to
                // SimpleTicket.
                return when (product.type) {
                    ServiceType.ABO ->
                        ProductRefund.AboTicket(product)
                    else ->
                        ProductRefund.SimpleTicket(product)
                }
            }
        }
        return null
    }
}
