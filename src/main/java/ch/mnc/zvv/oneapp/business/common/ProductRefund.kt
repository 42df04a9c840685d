/*
 * Wraps the product kinds that can be refunded in one sealed hierarchy, so a single screen can
 * handle them and pass them through a Parcel. Plain tickets, multi-ride cards and subscription
 * products form separate branches. The two subscription kinds, a Ticket and a Leistung, share one
 * refundable rule by exposing a common Leistung view. Each subclass parcels only the object it
 * wraps, and its CREATOR reads that same type back and rewraps it. A reader must therefore already
 * know which subclass was written, as Parcel.writeParcelable does by recording the class.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.Ticket
import kotlinx.parcelize.parcelableCreator

/**
 * Wrapper class for handling SimpleTicket, Tickets as Abo products, Leistungs as Abo product and
 * Multicards for refunds in one activity.
 */
sealed class ProductRefund(val product: Product) : Parcelable {

    /**
     * Decided per subclass, from the wrapped product's own state.
     */
    abstract val refundable: Boolean

    class SimpleTicket(val ticket: Ticket) : ProductRefund(ticket), Parcelable {
        /**
         * A plain ticket can be refunded only while its validity lies entirely in the future; any
         * other validity state gives false.
         */
        override val refundable: Boolean
            get() = ticket.validityState == ch.mnc.zvv.oneapp.models.ValidityState.ValidInFuture

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SimpleTicket> =
                object : Parcelable.Creator<SimpleTicket> {
                    // The parcel holds exactly what Ticket.writeToParcel wrote, so the Ticket
                    // creator can read it straight back.
                    override fun createFromParcel(parcel: Parcel): SimpleTicket =
                        SimpleTicket(
                            parcelableCreator<Ticket>().createFromParcel(parcel)
                        )

                    override fun newArray(size: Int): Array<SimpleTicket?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            ticket.writeToParcel(dest, flags)
        }
    }

    class SimpleMulticard(val multicard: Multicard) : ProductRefund(multicard), Parcelable {
        /**
         * Multi-ride cards always report true here.
         */
        override val refundable: Boolean
            get() = true

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SimpleMulticard> =
                object : Parcelable.Creator<SimpleMulticard> {
                    override fun createFromParcel(parcel: Parcel): SimpleMulticard =
                        SimpleMulticard(
                            parcelableCreator<Multicard>().createFromParcel(parcel)
                        )

                    override fun newArray(size: Int): Array<SimpleMulticard?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            multicard.writeToParcel(dest, flags)
        }
    }

    /**
     * The constructor argument becomes both abo and the base product, so the two always refer to
     * the same object.
     */
    sealed class Abo(val abo: Product) : ProductRefund(
        abo
    ) {
        abstract val asLeistung: Leistung
        /**
         * Both flags must agree. For example, a Leistung with refundable true and isThirdParty
         * true is not refundable.
         */
        override val refundable: Boolean
            get() = asLeistung.refundable && !asLeistung.isThirdParty
    }

    /**
     * Only the ticket goes into the parcel, so asLeistung is rebuilt from the ticket each time one
     * is read back.
     */
    class AboTicket(val ticket: Ticket) : Abo(ticket), Parcelable {
        /**
         * Built once at construction. Missing dates and product number become 0 and missing ids
         * become an empty string. Both customerValidUntilTime and lastValidTime come from the ticket's validUntil.
         * The ticket stays refundable while its validity is not over. The duration unit falls back
         * to MONTH when it is absent or not resolved.
         */
        override val asLeistung: Leistung =
            Leistung(
                name = "",
                customerValidFromTime = ticket.validFrom ?: 0,
                customerValidUntilTime = ticket.validUntil ?: 0,
                lastValidTime = ticket.validUntil ?: 0,
                renewable = false,
                refundable = !ticket.validityState.isInvalid,
                eSavRefundable = !ticket.validityState.isInvalid,
                isKnownAbo = true,
                leistungsId = ticket.leistungId ?: "",
                descriptionLines = ticket.descriptionLines.map { descLine -> descLine.text },
                durationUnit = ticket.durationUnit?.let {
                    // Only a non-null durationUnit is resolved. A null from fromSerializedName
                    // also falls through to MONTH.
                    DurationUnit.fromSerializedName(
                        it
                    )
                } ?: DurationUnit.MONTH,
                klass = ticket.klass,
                productNumber = ticket.productNumber ?: 0,
                reference = ticket.leistungReference ?: "",
                sellDate = null,
                type = ticket.type,
                carrierMedium = ticket.carrierMedium
            )

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AboTicket> =
                object : Parcelable.Creator<AboTicket> {
                    override fun createFromParcel(parcel: Parcel): AboTicket =
                        AboTicket(
                            parcelableCreator<Ticket>().createFromParcel(parcel)
                        )

                    override fun newArray(size: Int): Array<AboTicket?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            ticket.writeToParcel(dest, flags)
        }
    }

    class AboLeistung(val leistung: Leistung) : Abo(leistung), Parcelable {
        /**
         * The wrapped Leistung is used as it is, so the refundable rule reads its flags directly.
         */
        override val asLeistung: Leistung = leistung

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AboLeistung> =
                object : Parcelable.Creator<AboLeistung> {
                    // Leistung has its own CREATOR field here, while the other branches use
                    // parcelableCreator for their wrapped types.
                    override fun createFromParcel(parcel: Parcel): AboLeistung =
                        AboLeistung(
                            Leistung.CREATOR.createFromParcel(parcel)
                        )

                    override fun newArray(size: Int): Array<AboLeistung?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            leistung.writeToParcel(dest, flags)
        }
    }

    companion object {
        /** The refund wrapper for product, as ProductRefundFactory builds it; null for other products. */
        fun create(product: Product): ProductRefund? = ProductRefundFactory.create(product)
    }
}
