/*
 * Lets a line result move from the JSON answer into a Parcel and back. Gson fills product from
 * either "product" or "Product".
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A line as the timetable proxy's line search returns it. Parcelled as the id, then the product.
 */
data class HafasLine(
    val lineId: String?,
    @SerializedName(value = "product", alternate = ["Product"]) val product: TripResponse.Product?
) : Parcelable {
    /**
     * Zero: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lineId)
        dest.writeParcelable(product, flags)
    }

    companion object CREATOR : Parcelable.Creator<HafasLine> {
        /**
         * The values are read in the same order that writeToParcel wrote them. The class loader of
         * Product lets readParcelable find that class, and a product written as null is read back
         * as null.
         */
        override fun createFromParcel(parcel: Parcel): HafasLine =
            HafasLine(parcel.readString(), parcel.readParcelable(TripResponse.Product::class.java.classLoader))

        override fun newArray(size: Int): Array<HafasLine?> { return arrayOfNulls(size) }
    }
}
