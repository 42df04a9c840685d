package parcels

import android.os.Parcel

/**
 * Reads back the nullable numbers and booleans that Parcel.writeValue wrote: a null stays null.
 */
fun readLongValue(parcel: Parcel): Long? = parcel.readValue(Long::class.java.classLoader) as Long?

fun readIntegerValue(parcel: Parcel): Int? = parcel.readValue(Int::class.java.classLoader) as Int?

fun readBooleanValue(parcel: Parcel): Boolean? = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
