/*
 * Holds two lists from a customer response and writes them into an Android Parcel by hand.
 * writeToParcel and the Creator must keep the same order: the first list's size and items, then
 * the second list's size and items. Each item is written and read by its own type's parcel code,
 * and no type tag is stored. If either item type's format changes on one side only, every value
 * read after it is shifted.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class GetNovaCustomerLeistungsResponse(
    val leistungs: List<Leistung>,
    val htaPlusBalanceInfos: List<HtaPlusBalanceInfo>,
) : Parcelable {

    override fun describeContents() = 0

    // Each list is written as its size followed by the items, without null markers
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(leistungs.size)
        for (leistung in leistungs) {
            leistung.writeToParcel(dest, flags)
        }
        dest.writeInt(htaPlusBalanceInfos.size)
        for (htaPlusBalanceInfo in htaPlusBalanceInfos) {
            htaPlusBalanceInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetNovaCustomerLeistungsResponse> = Creator()
    }

    class Creator : Parcelable.Creator<GetNovaCustomerLeistungsResponse> {
        override fun createFromParcel(parcel: Parcel): GetNovaCustomerLeistungsResponse {
            val leistungsSize = parcel.readInt()
            // The size read back only sets the capacity; a size of 0 gives an empty list and the
            // loop does not run.
            val leistungs = ArrayList<Leistung>(leistungsSize)
            for (i in 0 until leistungsSize) {
                leistungs.add(Leistung.CREATOR.createFromParcel(parcel))
            }
            val htaPlusBalanceInfosSize = parcel.readInt()
            val htaPlusBalanceInfos = ArrayList<HtaPlusBalanceInfo>(htaPlusBalanceInfosSize)
            // Reading must start exactly where the last Leistung ended, which holds only while
            // Leistung reads back as many bytes as it wrote.
            for (i in 0 until htaPlusBalanceInfosSize) {
                htaPlusBalanceInfos.add(HtaPlusBalanceInfo.CREATOR.createFromParcel(parcel))
            }
            return GetNovaCustomerLeistungsResponse(
                leistungs = leistungs,
                htaPlusBalanceInfos = htaPlusBalanceInfos
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GetNovaCustomerLeistungsResponse>(size)
    }
}
