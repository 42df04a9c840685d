/*
 * Holds one line of description text with an optional style, size and color, and flattens it to a
 * Parcel and back. Each optional enum is written as a presence flag (0 or 1), followed by its name
 * only when present, and textAccessibility rebuilds the text for screen readers.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class DescriptionLine(
        val text: String,
        val style: Style? = null,
        val size: Size? = null,
        val color: Color? = null
) : Parcelable {

    class Creator : Parcelable.Creator<DescriptionLine> {
        override fun createFromParcel(parcel: Parcel): DescriptionLine {
            // These reads must follow writeToParcel's order exactly, and a 0 flag means no name
            // follows, so the name read is skipped.
            return DescriptionLine(parcel.readString()!!,
                    if (parcel.readInt() == 0) null else Style.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Size.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Color.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<DescriptionLine?> = arrayOfNulls(size)
    }

    // Consecutive numeric words are separated by a comma so screen readers do not merge them
    val textAccessibility: String
        get() = text.split(" ").mapIndexed { index, str ->
            if (index != 0) {
                "${if (TextUtils.isDigitsOnly(text.split(" ")[index - 1]) &&
                        TextUtils.isDigitsOnly(str)) "," else ""} $str"
            } else {
                // The first word is kept as is; for example "12 34 bus" becomes "12, 34 bus",
                // because only "34" is numeric and follows a numeric word.
                str
            }
        }.joinToString(separator = "")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        if (style == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(style.name)
        }
        if (size == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(size.name)
        }
        if (color == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(color.name)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<DescriptionLine> = Creator()
    }
}
