/*
 * Adapts a Ticket to DrawerProduct. Most properties are read from the Ticket once, at
 * construction. A ticket has no name and is never BonusFlex. Its refund state comes from the
 * presence of savDate. It parcels the Ticket followed by the renewal flag, and the parcel
 * constructor reads them back in that order.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import parcels.readBooleanValue
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState

class DrawerProductTicket(
    val ticket: Ticket,
    renewedByAnotherAbo: Boolean
) : DrawerProduct(ticket, renewedByAnotherAbo) {
    override val type = ticket.type

    /**
     * Tickets have no name here, so name is null for every instance.
     */
    override val name: Nothing? = null

    override val isBonusFlex = false

    override val validFromFormatted = ticket.getValidFromFormatted() ?: ""

    override val validUntilFormatted = ticket.getValidUntilFormatted() ?: ""

    override val displayableZones = ticket.zones.orEmpty()

    /**
     * A ticket counts as refunded exactly when savDate is set, and refundedDate is that same
     * value.
     */
    override val refunded = ticket.savDate != null

    override val refundedDate = ticket.savDate

    override val savDescriptionLines = ticket.savDescriptionLines

    override val descriptionLines = ticket.descriptionLines

    override val validity = ticket.validityState

    override fun willBeExpiredIn(days: Int): Boolean {
        return ticket.willBeExpiredIn(days)
    }

    constructor(parcel: Parcel) : this(
        parcel.readTicket(),
        readBooleanValue(parcel) ?: false,
    )

    /**
     * The type must be ABO, and the renewable and isAbo checks of the Leistung variant are absent
     * here. The product must not be valid only in the future, must not be renewed by another abo,
     * and must either expire within daysDisplayDelay days or already be invalid.
     */
    override fun isRenewAvailable(daysDisplayDelay: Int): Boolean {
        return type == ServiceType.ABO
                && validity != ValidityState.ValidInFuture
                && !renewedByAnotherAbo
                && (ticket.willBeExpiredIn(daysDisplayDelay) || validity.isInvalid)
    }

    /**
     * The Ticket is written before the boolean. The parcel constructor reads them in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ticket, flags)

        parcel.writeValue(renewedByAnotherAbo)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrawerProductTicket> {
            override fun createFromParcel(parcel: Parcel) = DrawerProductTicket(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DrawerProductTicket>(size)
        }

        /**
         * On API 33 and later the class-typed readParcelable is used. In every case, a null read
         * throws through !!.
         */
        private fun Parcel.readTicket(): Ticket =
            (if (Build.VERSION.SDK_INT >= 33) {
                readParcelable(Ticket::class.java.classLoader, Ticket::class.java)
            } else {
                @Suppress("DEPRECATION")
                readParcelable<Ticket>(Ticket::class.java.classLoader)
            })!!
    }
}
