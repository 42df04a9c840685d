package ch.mnc.zvv.oneapp.models

import android.annotation.SuppressLint
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RequiresApi
import ch.mnc.zvv.oneapp.helpers.StringListPreference
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/**
 * Parcelled by hand. The trip count comes first, then each trip is written inline with no class
 * name, so writeToParcel and createFromParcel must stay in step field by field.
 */
data class TripResponse(val trips: List<Trip>,
                        val scrB: String?,
                        val scrF: String?,
                        val asyncPricesId: String?,
                        val asyncPricesDelay: Long?) : Parcelable {
    data class Trip(val _id: String?,
                    val company: String?,
                    val status: String?,
                    val invalidatedIds: List<String>?,
                    val duration: Long?,
                    val partialDuration: Long?,
                    val numChanges: Int,
                    val changeoverTime: Long?,
                    val mainMode: String?,
                    val _mainMode: String?,
                    val numInterchanges: Int,
                    val pricePerPerson: String?,
                    val getAYGPricePerPerson: Double?,
                    val tariffFree: String?,
                    val paid: Boolean?,
                    val processingCost: String?,
                    val rebook: Boolean?,
                    val buyUrl: String?,
                    val tariffDisplayName: String?,
                    val tariffUrl: String?,
                    val linkSwissPass: String?,
                    val priceRaw: Long?,
                    val realTime: Boolean?,
                    val altId: String?,
                    val numSimplePersons: Int,
                    val tariffDisclaim: String?,
                    val noTransit: Boolean?,
                    val requiredTransitCards: List<String>?,
                    val directConnection: Boolean,
                    val hasSharp: Boolean,
                    val noteList: NoteList?,
                    val warningList: WarningList?,
                    val trGrs: List<Tarifgeogrenzen>?
    ) : Parcelable {
        // Reads must follow the exact order and types of writeToParcel. A field added, removed or
        // reordered on one side only shifts every later read. Nullable Long, Double and Boolean
        // fields go through readValue, so a null written by writeValue comes back as null.
        // readStringList fills a fresh list, so a null invalidatedIds or requiredTransitCards
        // comes back as an empty list.
        @RequiresApi(Build.VERSION_CODES.Q)
        @SuppressLint("ParcelClassLoader")
            constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
                ArrayList<String>().apply { parcel.readStringList(this) },
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readInt(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
                ArrayList<String>().apply { parcel.readStringList(this) },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readParcelable(NoteList::class.java.classLoader),
            parcel.readParcelable(WarningList::class.java.classLoader),
            parcel.readArrayList(Tarifgeogrenzen::class.java.classLoader) as? List<Tarifgeogrenzen>
        ) {
        }

        // Keep this order in step with the Parcel constructor above. Nullable boxed fields use
        // writeValue because writeLong and writeInt cannot carry null.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(_id)
            parcel.writeString(company)
            parcel.writeString(status)
            parcel.writeStringList(invalidatedIds)
            parcel.writeValue(duration)
            parcel.writeValue(partialDuration)
            parcel.writeInt(numChanges)
            parcel.writeValue(changeoverTime)
            parcel.writeString(mainMode)
            parcel.writeString(_mainMode)
            parcel.writeInt(numInterchanges)
            parcel.writeString(pricePerPerson)
            parcel.writeValue(getAYGPricePerPerson)
            parcel.writeString(tariffFree)
            parcel.writeValue(paid)
            parcel.writeString(processingCost)
            parcel.writeValue(rebook)
            parcel.writeString(buyUrl)
            parcel.writeString(tariffDisplayName)
            parcel.writeString(tariffUrl)
            parcel.writeString(linkSwissPass)
            parcel.writeValue(priceRaw)
            parcel.writeValue(realTime)
            parcel.writeString(altId)
            parcel.writeInt(numSimplePersons)
            parcel.writeString(tariffDisclaim)
            parcel.writeValue(noTransit)
            parcel.writeStringList(requiredTransitCards)
            // Booleans go out as 1 or 0 and are read back with != 0.
            parcel.writeInt(if (directConnection) 1 else 0)
            parcel.writeInt(if (hasSharp) 1 else 0)
            parcel.writeParcelable(noteList, flags)
            parcel.writeParcelable(warningList, flags)
            // writeList writes a length of -1 for a null list, so trGrs stays null when
            // readArrayList reads it back.
            parcel.writeList(trGrs)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Trip> {
            @RequiresApi(Build.VERSION_CODES.Q)
            override fun createFromParcel(parcel: Parcel): Trip {
                return Trip(parcel)
            }

            override fun newArray(size: Int): Array<Trip?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count lets createFromParcel know how many inline trips to read before the trailing
        // strings.
        parcel.writeInt(trips.size)
        trips.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(scrB)
        parcel.writeString(scrF)
        parcel.writeString(asyncPricesId)
        // A 0 or 1 presence flag comes before the value, because writeLong has no way to say null.
        // For example, null is written as 0, and 1500 is written as 1 then 1500.
        if (asyncPricesDelay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(asyncPricesDelay)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripResponse> {
        /**
         * Needs Q only because it calls Trip.CREATOR, whose constructor is marked that way.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        override fun createFromParcel(parcel: Parcel): TripResponse {
            val size = parcel.readInt()
            val trips = ArrayList<Trip>(size)
            // Trips are read inline, matching the per-trip writeToParcel calls and not
            // writeParcelable.
            repeat(size) { trips.add(Trip.CREATOR.createFromParcel(parcel)) }
            val scrB = parcel.readString()
            val scrF = parcel.readString()
            val asyncPricesId = parcel.readString()
            // Reads the flag written in writeToParcel. The long is read only when the flag is
            // non-zero.
            val asyncPricesDelay = if (parcel.readInt() == 0) null else parcel.readLong()
            return TripResponse(trips, scrB, scrF, asyncPricesId, asyncPricesDelay)
        }

        override fun newArray(size: Int): Array<TripResponse?> {
            return arrayOfNulls(size)
        }
    }
}
