/*
 * Holds a person's names, an optional birthday as a Long and an optional client number, and passes
 * them through a Parcel. Equality also accepts a Traveller whose customer number, names and
 * birthdate match, so a Person can be compared directly against travellers.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Person(
    val firstName: String,
    val lastName: String,
    val birthday: Long?,
    val clientNumber: String? = null
) : Parcelable {

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        // Compares all four fields; the toString override below prints the same four fields as the
        // generated one would.
        if (other is Person) {
            return (other.firstName == this.firstName && other.lastName == this.lastName && other.birthday == this.birthday && other.clientNumber == this.clientNumber)
        } else if(other is Traveller){
            return other.customerNumber == this.clientNumber && other.firstname == this.firstName  && other.lastname == this.lastName  && other.birthdate == this.birthday
        }
        return false
    }

    override fun toString():String { return "Person(firstName=$firstName, lastName=$lastName, birthday=$birthday, clientNumber=$clientNumber)"}

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        // A 0/1 marker goes ahead of the birthday so that null can be told apart from any Long
        // value; createFromParcel reads the marker first and only then the Long.
        if (birthday == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(birthday)
        }
        dest.writeString(clientNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Person> {
            // Reads in exactly the order writeToParcel writes; firstName and lastName use !!, so a
            // parcel holding null there throws instead of building a Person.
            override fun createFromParcel(parcel: Parcel) = Person(
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                birthday = if (parcel.readInt() == 0) null else parcel.readLong(),
                clientNumber = parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<Person>(size)
        }
    }
}
