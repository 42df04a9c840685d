package ch.sbb.spc

import android.os.Parcel
import android.os.Parcelable
import ch.sbb.swisspass.LoginAction

class ActivityResultObserver {

    data class CustomTabResult(
        val type: LoginAction?,
        val correlationId: String?,
        val code: String? = null,
        val error: String? = null,
        val errorCode: Int = 0,
        val canceled: Boolean = false,
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a presence flag first, because the enum name is written only when type is
            // non-null.
            dest.writeInt(if (type == null) 0 else 1)
            type?.let { dest.writeString(it.name) }
            dest.writeString(correlationId)
            dest.writeString(code)
            dest.writeString(error)
            dest.writeInt(errorCode)
            dest.writeInt(if (canceled) 1 else 0)
        }
        companion object CREATOR : Parcelable.Creator<CustomTabResult> {
            /**
             * Must read fields in exactly the order writeToParcel writes them, or values shift
             * into the wrong properties.
             */
            override fun createFromParcel(source: Parcel) = CustomTabResult(
                if (source.readInt() == 0) null else LoginAction.valueOf(source.readString()!!),
                source.readString(), source.readString(), source.readString(), source.readInt(), source.readInt() != 0
            )
            override fun newArray(size: Int) = arrayOfNulls<CustomTabResult>(size)
        }
    }
}
