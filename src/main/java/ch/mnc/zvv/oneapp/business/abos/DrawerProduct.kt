/*
 * Defines a common, parcelable view over a wrapped Product for drawer screens. Subclasses supply
 * the type, validity, dates, zones, refund data and expiry checks. The shared methods combine
 * these into abo, expiry and refund decisions.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.DescriptionLineStyle
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.ValidityState

abstract class DrawerProduct(
    val wrappedProduct: Product,
    val renewedByAnotherAbo: Boolean,
) : Parcelable {
    /**
     * This is rebuilt on every access, and each line is wrapped with a false flag.
     */
    val descriptionLineViewModels: List<DescriptionLineStyle>
        get() = descriptionLines.map { DescriptionLineStyle(it, false) }

    abstract val type: ServiceType?
    abstract val name: String?
    abstract val validFromFormatted: String
    abstract val validUntilFormatted: String
    abstract val isBonusFlex: Boolean
    abstract val descriptionLines: List<DescriptionLine>
    abstract val savDescriptionLines: List<String>?
    abstract val displayableZones: String
    abstract val refunded: Boolean
    abstract val refundedDate: Long?
    abstract val validity: ValidityState
    /**
     * ProductRefund.create runs on every read, so callers get a new result each time.
     */
    val productRefund: ProductRefund?
        get() {
            return ProductRefund.create(this.wrappedProduct)
        }

    /**
     * By default, renewal may be shown from 60 days before expiry.
     */
    abstract fun isRenewAvailable(daysDisplayDelay: Int = 60): Boolean

    fun isAbo(): Boolean {
        return type == ServiceType.ABO
    }

    abstract fun willBeExpiredIn(days: Int): Boolean

    /**
     * True only for an abo that is currently Valid and expires within 7 days. Future, expired or
     * refunded abos and all non-abos give false.
     */
    fun isAboutToExpire(): Boolean {
        return isAbo() && this.validity == ValidityState.Valid && willBeExpiredIn(7)
    }

    /**
     * An abo can be refunded while its validity is not invalid. Any other type can be refunded
     * only before it starts, in ValidInFuture. In both cases an already refunded product is
     * excluded.
     */
    fun isRefundAvailable(): Boolean {
        return if (isAbo()) {
            !validity.isInvalid && !refunded
        } else {
            validity == ValidityState.ValidInFuture && !refunded
        }
    }
}
