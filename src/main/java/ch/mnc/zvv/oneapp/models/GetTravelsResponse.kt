/*
 * Holds a travel-history result for a time window (its bounds, a total and five groups of travel
 * elements) and writes it to and reads it from an Android Parcel. Each nested type writes its
 * fields in a fixed order, and its CREATOR reads them back in exactly that order, so a change on
 * one side must be matched on the other. Lists are stored as a count followed by the items. The
 * optional cico group is preceded by a presence flag.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class GetTravelsResponse(
    val dateTimeFrom: Long,
    val dateTimeTo: Long,
    val total: Int,
    val abos: TravelElements,
    val cico: TravelElements? = null,
    val tickets: TravelElements,
    val multicards: TravelElements,
    val htaPlusContracts: TravelElements
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GetTravelsResponse> {
        override fun createFromParcel(source: Parcel?): GetTravelsResponse {
            // Reads the groups in write order: abos, the flagged cico, tickets, multicards, then
            // htaPlusContracts.
            return GetTravelsResponse(
                dateTimeFrom = source!!.readLong(),
                dateTimeTo = source.readLong(),
                total = source.readInt(),
                abos = TravelElements.CREATOR.createFromParcel(source),
                // A zero flag marks a missing cico block
                cico = source.readInt().takeIf { it != 0 }?.let { TravelElements.CREATOR.createFromParcel(source) },
                tickets = TravelElements.CREATOR.createFromParcel(source),
                multicards = TravelElements.CREATOR.createFromParcel(source),
                htaPlusContracts = TravelElements.CREATOR.createFromParcel(source),
            )
        }

        override fun newArray(size: Int): Array<out GetTravelsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeLong(dateTimeFrom)
        dest.writeLong(dateTimeTo)
        dest.writeInt(total)
        abos.writeToParcel(dest, flags)
        // Writes 0 for a missing cico block, or 1 followed by the block, matching the flag check
        // in createFromParcel.
        cico.run {
            if (this == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                this.writeToParcel(dest, flags)
            }
        }
        tickets.writeToParcel(dest, flags)
        multicards.writeToParcel(dest, flags)
        htaPlusContracts.writeToParcel(dest, flags)
    }

    /**
     * total is stored separately from elements.size and nothing here ties the two together, so
     * both values are written and read back.
     */
    data class TravelElements(val total: Int, val elements: List<TravelElement>) : Parcelable {
        companion object CREATOR : Parcelable.Creator<TravelElements> {
            override fun createFromParcel(source: Parcel?): TravelElements {
                return TravelElements(
                    total = source!!.readInt(),
                    elements = List(source.readInt()) { TravelElement.CREATOR.createFromParcel(source) },
                )
            }

            override fun newArray(size: Int): Array<out TravelElements?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel?, flags: Int) {
            dest!!.writeInt(total)
            // The element count goes before the elements so the reader knows how many
            // TravelElement records to read.
            dest.writeInt(elements.size)
            elements.forEach { it.writeToParcel(dest, flags) }
        }

        data class TravelElement(
            val cost: Int,
            val transactionDateTime: Long,
            val type: TravelElementType,
            val leistungId: String?,
            val descriptionLines: List<DescriptionLine>,
            val journeyIds: List<String>? = null,
            val contractId: String? = null,
            val contractTransactionId: String? = null
        ) : Parcelable {

            companion object CREATOR : Parcelable.Creator<TravelElement> {
                override fun createFromParcel(source: Parcel?): TravelElement {
                    // The type is read back by its enum name, so a missing or unknown name makes
                    // the !! or valueOf throw instead of producing an element.
                    return TravelElement(
                        cost = source!!.readInt(),
                        transactionDateTime = source.readLong(),
                        type = TravelElementType.valueOf(source.readString()!!),
                        leistungId = source.readString(),
                        descriptionLines = List(source.readInt()) { DescriptionLine.CREATOR.createFromParcel(source) },
                        journeyIds = source.createStringArrayList(),
                        contractId = source.readString(),
                        contractTransactionId = source.readString(),
                    )
                }

                override fun newArray(size: Int): Array<TravelElement?> {
                    return arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel?, flags: Int) {
                dest!!.writeInt(cost)
                dest.writeLong(transactionDateTime)
                // Stored by constant name rather than ordinal, so reordering TravelElementType
                // constants does not change what is read back, but renaming one does.
                dest.writeString(type.name)
                dest.writeString(leistungId)
                // The description lines use the same count-then-items layout as the other lists.
                dest.writeInt(descriptionLines.size)
                descriptionLines.forEach { it.writeToParcel(dest, flags) }
                // writeStringList accepts a null journeyIds, and createStringArrayList returns
                // null on the reading side, so a missing list stays missing after the round trip.
                dest.writeStringList(journeyIds)
                dest.writeString(contractId)
                dest.writeString(contractTransactionId)
            }

            /**
             * The reader rebuilds each constant from its written name, so every name here must
             * match what writeToParcel stored.
             */
            enum class TravelElementType {
                PURCHASE, REFUND, PARTIAL_REFUND, HTA_PLUS_CONTRACT
            }
        }
    }
}
