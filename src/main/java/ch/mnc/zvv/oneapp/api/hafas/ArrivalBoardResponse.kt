/*
 * Holds arrival entries that Gson fills from the "Arrival" key and passes them through an Android
 * Parcel. writeToParcel writes the count then each element; CREATOR reads in that same order, so
 * both must change together.
 */
package ch.mnc.zvv.oneapp.api.hafas

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ArrivalBoardResponse(
    @SerializedName("Arrival")
    override val elements: List<DepartureElement> = ArrayList()
) : Parcelable, BoardResponse {

    override fun describeContents(): Int = 0

    // Parcel layout: element count followed by each element
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(elements.size)
        elements.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ArrivalBoardResponse> {
        override fun createFromParcel(source: Parcel): ArrivalBoardResponse {
            val size = source.readInt()
            // Capacity comes from the count written first; a count of zero yields an empty board.
            val list = ArrayList<DepartureElement>(size)
            repeat(size) { list.add(DepartureElement.CREATOR.createFromParcel(source)) }
            return ArrivalBoardResponse(list)
        }

        override fun newArray(size: Int): Array<ArrivalBoardResponse?> = arrayOfNulls(size)
    }
}
