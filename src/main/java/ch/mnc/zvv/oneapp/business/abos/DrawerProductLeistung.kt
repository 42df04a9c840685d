/*
 * Adapts a Leistung to DrawerProduct. Most properties are copied from the Leistung once, when the
 * object is built. It also maps the Leistung validity to ValidityState, styles the description
 * lines and applies its own renewal rule. It parcels the Leistung followed by the renewal flag,
 * and the parcel constructor reads them back in that order.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import parcels.readBooleanValue
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Style
import ch.mnc.zvv.oneapp.models.ValidityState

class DrawerProductLeistung(
    val leistung: Leistung,
    renewedByAnotherAbo: Boolean
) : DrawerProduct(leistung, renewedByAnotherAbo) {
    override val type = leistung.type

    override val name = leistung.name

    override val isBonusFlex = leistung.isBonusFlex

    /**
     * A missing formatted time becomes an empty string, so the UI always gets a non-null value.
     */
    override val validFromFormatted = leistung.formatCustomerValidFromTime ?: ""

    override val validUntilFormatted = leistung.formatCustomerValidUntilTime ?: ""

    override val displayableZones = leistung.displayableZones.orEmpty()

    override val refunded = leistung.isRefunded

    /**
     * This is null when there is no savAction. The same holds for savDescriptionLines.
     */
    override val refundedDate = leistung.savAction?.refundTime

    override val savDescriptionLines = leistung.savAction?.descriptionLines

    /**
     * Lines equal to routeinfo are removed first, then every line after the first remaining one is
     * bold. For example, [A, routeinfo, B, C] gives A plain, B bold and C bold.
     */
    override val descriptionLines =
        leistung.descriptionLines.orEmpty().filter { it != leistung.routeinfo }
            .mapIndexed { index, text ->
                val isBold = index > 0
                DescriptionLine(
                    text = text,
                    style = if (isBold) Style.bold else null
                )
            }

    /**
     * The when covers all four Leistung.Validity cases. Invalid maps to Expired.
     */
    override val validity = when (leistung.validity) {
        Leistung.Validity.Current -> ValidityState.Valid
        Leistung.Validity.Future -> ValidityState.ValidInFuture
        Leistung.Validity.Invalid -> ValidityState.Expired
        Leistung.Validity.Refunded -> ValidityState.Refunded
    }

    override fun willBeExpiredIn(days: Int): Boolean {
        return leistung.willBeExpiredIn(days)
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. If the boolean reads as null,
     * it defaults to false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLeistung(),
        readBooleanValue(parcel) ?: false,
    )

    /**
     * Renewal needs a renewable abo that has not started in the future and is not already renewed
     * by another abo. It must also either expire within daysDisplayDelay days or already be
     * invalid.
     */
    override fun isRenewAvailable(daysDisplayDelay: Int): Boolean {
        return leistung.renewable &&
                leistung.isAbo &&
                validity != ValidityState.ValidInFuture &&
                !renewedByAnotherAbo &&
                (leistung.willBeExpiredIn(daysDisplayDelay) || validity.isInvalid)
    }

    /**
     * The Leistung is written before the boolean. readLeistung depends on this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(leistung, flags)

        parcel.writeValue(renewedByAnotherAbo)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DrawerProductLeistung> {
            override fun createFromParcel(parcel: Parcel) = DrawerProductLeistung(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DrawerProductLeistung>(size)
        }

        /**
         * Throws if the parcel holds no Leistung at this position.
         */
        private fun Parcel.readLeistung(): Leistung =
            (if (Build.VERSION.SDK_INT >= 33) {
                readParcelable(Leistung::class.java.classLoader, Leistung::class.java)
            } else {
                @Suppress("DEPRECATION")
                readParcelable<Leistung>(Leistung::class.java.classLoader)
            })!!
    }
}
