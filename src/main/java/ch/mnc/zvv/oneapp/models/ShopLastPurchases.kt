/*
 * Room entity recording a past shop purchase, with a six-column key of product type, both station
 * ids, via list, zones and via group. Missing values from NovaOrderParams, Ticket or Multicard
 * become -1 or "" so that no key column holds null, and orderParams turns those sentinels back
 * into nulls. Parcelling is written by hand, so writeToParcel and CREATOR must list the fields in
 * the same order.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.common.ProductType
import ch.mnc.zvv.oneapp.extensions.currentCalendar

@Entity(primaryKeys = ["productType", "didokFrom", "didokTo", "viaList", "zones", "viaGroup"])
class ShopLastPurchases (
    val productType: String,
    val didokFrom: Int = -1,
    val didokTo: Int = -1,
    val viaList: String = "",
    val zones: String = "",
    val descriptionLines: ArrayList<DescriptionLine>,
    val isFavorite: Boolean = false,
    val viaGroup: String = "",
    val priceLevel: Int? = null,
    val timestamp: Long = currentCalendar().timeInMillis,
    val type: ProductType
) : Parcelable {
    /**
     * Replaces null order parameters with sentinels and copies the lines into an ArrayList;
     * isFavorite stays false and timestamp is set to the current time.
     */
    constructor (
        novaOrderParams: NovaOrderParams,
        descriptionLines: List<DescriptionLine>,
        viaGroup: String = "",
        priceLevel: Int?,
        type: ProductType,
    ) : this(
        productType = novaOrderParams.productType ?: "",
        didokFrom = novaOrderParams.didokFrom ?: -1,
        didokTo = novaOrderParams.didokTo ?: -1,
        viaList = novaOrderParams.viaList ?: "",
        zones = novaOrderParams.zones ?: "",
        descriptionLines = descriptionLines.toCollection(ArrayList()),
        viaGroup = viaGroup,
        priceLevel = priceLevel,
        type = type,
    )

    /**
     * Keeps every other field, including the original timestamp, and passes the same
     * descriptionLines list rather than a copy.
     */
    fun copy(isFavorite: Boolean) = ShopLastPurchases(productType, didokFrom, didokTo, viaList, zones, descriptionLines, isFavorite, viaGroup, priceLevel, timestamp, type)

    override fun describeContents() = 0

    /**
     * Reverses the sentinels, so didokFrom -1 becomes null and zones "" becomes null; a product
     * type that really is empty also comes back as null.
     */
    val orderParams get() = NovaOrderParams(
        productType = productType.takeIf { it != "" },
        didokFrom = didokFrom.takeIf { it != -1 },
        didokTo = didokTo.takeIf { it != -1 },
        viaList = viaList.takeIf { it != "" },
        zones = zones.takeIf { it != "" },
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productType)
        dest.writeInt(didokFrom)
        dest.writeInt(didokTo)
        dest.writeString(viaList)
        dest.writeString(zones)

        // The count goes first so the reader knows how many lines follow.
        dest.writeInt(descriptionLines.size)
        descriptionLines.forEach {
            it.writeToParcel(dest, flags)
        }
        // Parcel has no boolean writer here, so the flag is stored as 1 or 0.
        dest.writeInt(if (isFavorite) 1 else 0)
        dest.writeString(viaGroup)
        // presence flag followed by the value
        priceLevel?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeLong(timestamp)
        // Written by name; valueOf throws if the name no longer matches a ProductType constant.
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopLastPurchases> = object: Parcelable.Creator<ShopLastPurchases> {
            // Reads in the exact order written. The !! calls rely on the writer never storing null
            // for these strings.
            override fun createFromParcel(source: Parcel): ShopLastPurchases {
                return ShopLastPurchases(
                    productType = source.readString()!!,
                    didokFrom = source.readInt(),
                    didokTo = source.readInt(),
                    viaList = source.readString()!!,
                    zones = source.readString()!!,
                    descriptionLines = source.readInt().let { size ->
                        ArrayList<DescriptionLine>(size).apply {
                            // Reads exactly size entries, each with DescriptionLine's own creator.
                            repeat(size) { add(DescriptionLine.CREATOR.createFromParcel(source)) }
                        }
                    },
                    isFavorite = source.readInt() != 0,
                    viaGroup = source.readString()!!,
                    priceLevel = if (source.readInt() == 0) null else source.readInt(),
                    timestamp = source.readLong(),
                    type = source.readString()!!.let { ProductType.valueOf(it) },
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<ShopLastPurchases>(size)
        }

        /**
         * Sample purchase with productType "11" and gray lines; stations, via list and zones keep
         * their sentinels, and the timestamp is the current time.
         */
        fun mock() = ShopLastPurchases(
            productType = "11",
            descriptionLines = arrayListOf(
                DescriptionLine("ZVV Ticket", color = Color.gray),
                DescriptionLine("Zone ${"110"}", color = Color.gray),
            ),
            priceLevel = 1,
            type = ProductType.TICKET
        )

        /**
         * Returns null when the ticket has no product type or no purchase time. Otherwise the
         * purchase time becomes the timestamp and the type is TICKET.
         */
        fun from (ticket: Ticket): ShopLastPurchases? {
            return if (
                ticket.productType != null &&
                ticket.purchaseTime != null
            ) ShopLastPurchases(
                productType = ticket.productType!!,
                didokFrom = ticket.didokFrom ?: -1,
                didokTo = ticket.didokTo ?: -1,
                viaList = ticket.viaList ?: "",
                zones = ticket.zones ?: "",
                descriptionLines = ticket.descriptionLines,
                priceLevel = ticket.priceLevel,
                timestamp = ticket.purchaseTime!!,
                type = ProductType.TICKET
            ) else null.also {
                ticket.toString()
            }
        }

        /**
         * Same mapping as the Ticket overload, with the type set to MULTICARD.
         */
        fun from (multicard: Multicard): ShopLastPurchases? {
            return if (
                multicard.productType != null &&
                multicard.purchaseTime != null
            ) ShopLastPurchases(
                productType = multicard.productType!!,
                didokFrom = multicard.didokFrom ?: -1,
                didokTo = multicard.didokTo ?: -1,
                viaList = multicard.viaList ?: "",
                zones = multicard.zones ?: "",
                descriptionLines = multicard.descriptionLines,
                priceLevel = multicard.priceLevel,
                timestamp = multicard.purchaseTime!!,
                type = ProductType.MULTICARD
            ) else null.also {
                multicard.toString()
            }
        }
    }
}
