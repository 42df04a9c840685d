/*
 * Room entity for a scheduled subscription push notification that also implements Parcelable by
 * hand, so the same record can be stored in the database and passed between Android components.
 * The uuid primary key is random unless one is given, and writeToParcel and createFromParcel must
 * read and write the fields in the same order.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

@Entity
data class AboPushNotification(
        val name: String,
        val leistungsId: String,
        val firstPushTime: Long,
        val secondPushTime: Long,
        @PrimaryKey val uuid: String = UUID.randomUUID().toString()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AboPushNotification> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; reordering either side
         * mixes up the two names and the two times.
         */
        override fun createFromParcel(parcel: Parcel) = AboPushNotification(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AboPushNotification?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(leistungsId)
        parcel.writeLong(firstPushTime)
        parcel.writeLong(secondPushTime)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }
}
