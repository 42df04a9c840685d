/*
 * Holds one purchased product's details as mutable, mostly nullable properties on top of Product,
 * formats its duration and timestamps for display, and carries it across Android Parcels.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, because the
 * reader passes values to the constructor purely by position. Each nullable scalar or enum is
 * preceded by an int presence flag (0 absent, 1 present), and enums travel as their constant
 * names. Description lines are written as a count followed by each line's own parcel form.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDateTime
import ch.mnc.zvv.oneapp.helpers.EnumDeserializer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.gson.annotations.JsonAdapter

/**
 * Every property except descriptionLines is nullable; descriptionLines defaults to an empty list.
 * The constructor parameter order is the order createFromParcel supplies values, so adding or
 * moving a parameter needs matching edits in both parcel methods.
 */
open class AnyMaterial(
    var leistungId: String? = null,
    var purchaseTime: Long? = null,
    var classAndPriceCategory: String? = null,
    var leistungReference: String? = null,
    var price: String? = null,
    var fqCode: String? = null,
    var klass: ProductOptionsClass? = null,
    var halfFare: Boolean? = null,
    var descriptionLines: ArrayList<DescriptionLine> = ArrayList(),
    var additionalInfo: String? = null,
    var productNumber: Int? = null,
    var productType: String? = null,
    var durationValue: Int? = null,
    var durationUnit: String? = null,
    var zones: String? = null,
    var didokFrom: Int? = null,
    var didokTo: Int? = null,
    var viaList: String? = null,
    var priceLevel: Int? = null,
    var savLeistungReference: String? = null,
    var savDate: Long? = null,
    @JsonAdapter(EnumDeserializer::class)
    var type: ServiceType? = null,
    var carrierMedium: Medium? = null,
    var isThirdParty: Boolean? = null
) : Product() {
    /**
     * Requires both durationValue and durationUnit to be set; if either is null the non-null
     * assertion throws NullPointerException. Building and display text come from PeriodSegment.
     */
    fun duration(): String {
        return PeriodSegment.build(durationValue!!, durationUnit!!)
            .display()
    }

    /**
     * Only a TICKET type gets date and time; a null type or any other ServiceType falls to the
     * date-only branch, so a material with no type shows just the date.
     */
    fun formatUserDateOrDateTime(timestamp: Long): String {
        return when (type == ServiceType.TICKET) {
            true -> formatTechnicalDateTime(timestamp)
            false -> formatTechnicalDate(timestamp)
        }
    }
    /**
     * type, carrierMedium and isThirdParty do not appear in this text, and savLeistungReference is
     * printed under the label savRef.
     */
    override fun toString(): String = "AnyMaterial(" +
        "leistungId=$leistungId, purchaseTime=$purchaseTime, " +
        "classAndPriceCategory=$classAndPriceCategory, " +
        "leistungReference=$leistungReference, price=$price, fqCode=$fqCode, " +
        "klass=$klass, halfFare=$halfFare, descriptionLines=$descriptionLines, " +
        "additionalInfo=$additionalInfo, productNumber=$productNumber, " +
        "productType=$productType, durationValue=$durationValue, " +
        "durationUnit=$durationUnit, zones=$zones, didokFrom=$didokFrom, " +
        "didokTo=$didokTo, viaList=$viaList, priceLevel=$priceLevel, " +
        "savRef=${savLeistungReference}, savDate=${savDate})"

    /**
     * Zero reports no special contents flags for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For a nullable field, null writes just the flag 0, while a value such as purchaseTime = 1700
     * writes 1 and then the long 1700. Plain strings go through writeString, which carries null
     * itself and needs no flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(leistungId)
        if (purchaseTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(purchaseTime!!)
        }
        dest.writeString(classAndPriceCategory)
        dest.writeString(leistungReference)
        dest.writeString(price)
        dest.writeString(fqCode)
        if (klass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The constant name is read back with enumValueOf, which throws
            // IllegalArgumentException if that name no longer exists in ProductOptionsClass.
            dest.writeString(klass!!.name)
        }
        if (halfFare == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The flag plus a 1/0 value keeps all three states, null, true and false, distinct.
            dest.writeInt(if (halfFare == true) 1 else 0)
        }
        // The count comes first so the reader knows how many lines to read; items carry no null
        // marker, so the list must not contain null lines.
        dest.writeInt(descriptionLines.size)
        for (o in descriptionLines) {
            o.writeToParcel(dest, flags)
        }
        dest.writeString(additionalInfo)
        if (productNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productNumber!!)
        }
        dest.writeString(productType)
        if (durationValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(durationValue!!)
        }
        dest.writeString(durationUnit)
        dest.writeString(zones)
        if (didokFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(didokFrom!!)
        }
        if (didokTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(didokTo!!)
        }
        dest.writeString(viaList)
        if (priceLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceLevel!!)
        }
        dest.writeString(savLeistungReference)
        if (savDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(savDate!!)
        }
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type!!.name)
        } // type
        // Same flag-then-name scheme as klass and type, written as a when instead of if/else.
        when (carrierMedium) {
            null -> {
                dest.writeInt(0)
            }

            else -> {
                dest.writeInt(1)
                dest.writeString(carrierMedium!!.name)
            }
        }
        when (isThirdParty) {
            null -> {
                dest.writeInt(0)
            }

            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isThirdParty == true) 1 else 0)
            }
        }
    } // writeToParcel

    /**
     * Reads each value in exactly the order writeToParcel wrote it. A mismatch would shift every
     * later read and misassign fields or fail on a flag or enum name.
     */
    class Creator : Parcelable.Creator<AnyMaterial> {
        override fun createFromParcel(parcel: Parcel): AnyMaterial {
            return AnyMaterial(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) enumValueOf<ProductOptionsClass>(parcel.readString()!!) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                // the lines are written without a per-item null marker
                parcel.readInt().let { size ->
                    val lines = ArrayList<DescriptionLine>(size)
                    // Each line is read with DescriptionLine.CREATOR, mirroring the per-item
                    // writeToParcel calls; the list is presized to the written count.
                    repeat(size) { lines.add(DescriptionLine.CREATOR.createFromParcel(parcel)) }
                    lines
                },
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) enumValueOf<ServiceType>(parcel.readString()!!) else null,
                if (parcel.readInt() != 0) enumValueOf<Medium>(parcel.readString()!!) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            )
        } // createFromParcel

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<AnyMaterial?> {
            return arrayOfNulls(size)
        }
    } // Creator

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnyMaterial> = Creator()
    }
}
