package ch.mnc.zvv.oneapp.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.R
import com.google.gson.annotations.SerializedName
import dialogs.ListUtils
import java.time.LocalDateTime

/**
 * This is the Gson-mapped trip response. Its parcel layout is the trip count, each trip, three
 * nullable strings, and then the flagged delay.
 */
data class TripResponse(
    @SerializedName("Trip") val trips: List<Trip>,
    @SerializedName("scrB") val scrB: String?,
    @SerializedName("scrF") val scrF: String?,
    @SerializedName("AsyncPricesID") val asyncPricesId: String?,
    @SerializedName("AsyncPricesDelay") val asyncPricesDelay: Long?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripResponse> = object : Parcelable.Creator<TripResponse> {
            override fun createFromParcel(parcel: Parcel): TripResponse {
                // The trip list is always present: its size comes first, without a null flag
                val trips = List(parcel.readInt()) { Trip.CREATOR.createFromParcel(parcel) }
                val scrB = parcel.readString()
                val scrF = parcel.readString()
                val asyncPricesId = parcel.readString()
                // The delay is guarded by an int presence flag: 0 means null, and any other value
                // means a long follows. For example, the ints 1 and then the long 1500 read back
                // as 1500L.
                val asyncPricesDelay = if (parcel.readInt() == 0) null else parcel.readLong()
                return TripResponse(trips, scrB, scrF, asyncPricesId, asyncPricesDelay)
            }

            override fun newArray(size: Int): Array<TripResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Trip(
        @SerializedName("idx") val idx: String?,
        @SerializedName("duration") val duration: String?,
        @SerializedName("Notes") val notes: NoteList?,
        @SerializedName("Message") val messageList: MessageList?,
        @SerializedName("TariffResult") val tariffResult: TariffResult?,
        @SerializedName("LegList") val legList: LegList?,
        @SerializedName("SubscriptionList") val subscriptionList: SubscriptionList?,
        @SerializedName("echoContext") val echoContext: String?,
        val hasAllSubscriptions: Boolean,
        val mixedFare: Boolean
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(idx)
            parcel.writeString(duration)
            notes?.writeToParcel(parcel, flags)
            messageList?.writeToParcel(parcel, flags)
            tariffResult?.writeToParcel(parcel, flags)
            legList?.writeToParcel(parcel, flags)
            parcel.writeString(echoContext)
        }

        /**
         * Get the departure leg, which is either a
         * [Leg.RegularLeg] or a [Leg.SharingLeg]
         */
        val legFrom: Leg?
            get() = legList?.legs?.firstOrNull()?.regularLeg ?: legList?.legs?.firstOrNull()?.sharingLeg

        /**
         * Get the arrival leg, which is either a
         * [Leg.RegularLeg] or a [Leg.SharingLeg]
         */
        val legTo: Leg?
            get() = legList?.legs?.lastOrNull()?.regularLeg ?: legList?.legs?.lastOrNull()?.sharingLeg


        /**
         * Get all legs that are no walk.
         */
        val nonWalkLegs: List<Leg.RegularLeg>
            get() = legList?.legs?.mapNotNull { it.regularLeg } ?: emptyList()

        /**
         * Returns a human-readable tariff string for this trip, or empty String if tariff is not present.
         */
        fun getTariff(context: Context): String {
            // The resource placeholders are filled in the order tariff, fromDate, toDate.
            tariffResult?.let {
                return context.getString(R.string.zvv_generic_tariff1, it.tariff, it.fromDate, it.toDate)
            }
            return ""
        }



        /**
         * Get trip duration as LocalDateTime pair
         */
        fun duration(): Pair<LocalDateTime, LocalDateTime>? {
            // This pairs the local time of the first leg with that of the last leg. It is null if
            // either leg or its time is missing. A single-leg trip takes both values from the same
            // leg.
            val deps = legFrom?.tripTime?.localTime
            val ar = legTo?.tripTime?.localTime
            return if (deps == null || ar == null) {
                null
            } else {
                Pair(deps, ar)
            }
        }

        /**
         * Get price of trip in format for display like '21.00' or full price string if available (example: 'CHF 21.00')
         */
        fun price(): String {
            // Returns "" when there is no tariff or no total, so the result can be shown as is.
            val total = tariffResult?.totalPrice ?: return ""
            return  total.toPriceString()
        }

        /**
         * Get price of trip in format for display like '21.00' or null if not available
         */
        fun priceRaw(): String? {
            // Unlike price(), a missing price comes back as null rather than "".
            var price =  tariffResult?.totalPrice
            return  price?.toRawString()
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Trip> {
                override fun createFromParcel(parcel: Parcel): Trip {

                    // Fields come off the parcel in a fixed order: idx, duration, notes, messages,
                    // tariff, legs, the two flags, and then echoContext.
                    val idx = parcel.readString()
                    val duration = parcel.readString()
                    val notes = parcel.readTypedObject(NoteList.CREATOR)
                    val message = parcel.readTypedObject(MessageList.CREATOR)
                    val tariff = parcel.readTypedObject(TariffResult.CREATOR)
                    val legList = parcel.readTypedObject(LegList.CREATOR)
                    // The two flags are read as ints after the leg list and before echoContext,
                    // first hasAllSubscriptions and then mixedFare. Any nonzero value means true.
                    val flag1i = parcel.readInt()
                    val flag2i = parcel.readInt()
                    val flag1: Boolean = flag1i != 0
                    val flag2: Boolean = flag2i != 0
                    val echoContext  = parcel.readString()
                    // The subscription list is not read from the parcel, so a restored Trip always
                    // has a null subscriptionList.
                    return Trip(
                        idx, duration,
                        notes, message,
                        tariff, legList,
                        null,
                        echoContext,
                        flag1, flag2
                    )
                }

                override fun newArray(size: Int): Array<Trip?> = arrayOfNulls(size)
            }
        }
    }

}
