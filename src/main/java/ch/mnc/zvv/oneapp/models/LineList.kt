/*
 * Holds the HafasLine list mapped from JSON key "Line" and passes it through a Parcel as a
 * presence flag, a count and then each line in order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LineList(@SerializedName("Line") val lines: List<HafasLine>?): Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The leading 0 or 1 keeps null apart from empty: null writes only 0, an empty list writes
        // 1 then 0, and two lines write 1, 2 and both lines.
        if (lines == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(lines.size)
            for (line in lines) line.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<LineList> {
        override fun createFromParcel(parcel: Parcel): LineList {
            return LineList(parcel.run {
                if (readInt() == 0) null
                else {
                    val size = readInt()
                    ArrayList<HafasLine>(size).also {
                        for (i in 0 until size)
                            it.add(HafasLine.CREATOR.createFromParcel(parcel))
                    }
                }
            })
        }

        override fun newArray(size: Int): Array<LineList?> { return arrayOfNulls(size) }
    }
}
