/*
 * Holds one traveller's names, fare info, class and type, and carries them through Android
 * parcels. writeToParcel and Creator must handle the fields in the same order, with classLevel
 * preceded by a 0/1 presence flag and enums sent by name.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

import ch.mnc.zvv.oneapp.extensions.EventBusHelper

import com.zalririx.sdk.api.domains.user.ClassLevel

data class CicoTraveller(
    val firstname: String?,
    val lastname: String?,
    val fareInfo: String?,
    val classLevel: ClassLevel?,
    val type: TravellerType
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.firstname)
        dest.writeString(this.lastname)
        dest.writeString(this.fareInfo)

        // The flag lets the reader tell a missing class from a present one before it reads a
        // string.
        if (this.classLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(this.classLevel.name)
        }

        dest.writeString(this.type.name)
    }

    class Creator : Parcelable.Creator<CicoTraveller> {
        override fun createFromParcel(parcel: Parcel): CicoTraveller {
            return CicoTraveller(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // valueOf throws if the stored name matches no ClassLevel constant.
                    ClassLevel.valueOf(parcel.readString()!!)
                },
                TravellerType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<CicoTraveller?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CicoTraveller> = Creator()

        /**
         * Only FIRST and SECOND get a label, and any other level returns null.
         */
        fun travelClassDisplayName(classLevel: ClassLevel): String? {
            return when (classLevel) {
                ClassLevel.FIRST -> EventBusHelper.getTravelClassLabel(false)
                ClassLevel.SECOND -> EventBusHelper.getTravelClassLabel(true)
                else -> null
            }
        }
    }
}
