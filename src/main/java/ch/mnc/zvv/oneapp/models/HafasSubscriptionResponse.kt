/*
 * Models a subscription response as three lists of subscription kinds plus a shared result record,
 * and makes every nested type Parcelable by hand. Each writeToParcel writes its fields in a fixed
 * order that the matching Parcel constructor reads back in exactly the same order, so adding,
 * removing or reordering a field must change both sides together. Container types delegate to the
 * element types' writeToParcel and CREATOR.createFromParcel, so one parcel holds the whole tree as
 * one flat stream. Lists travel as an element count followed by the elements, and the nullable Int
 * travels as a presence flag followed by the value.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

// Main response model
data class HafasSubscriptionResponse(
    val subscriptions: List<HafasSubscription>,
    val intervalSubscriptions: List<HafasIntervalSubscription>,
    val serviceSubscriptions: List<HafasServiceSubscription>,
    val result: HafasSubscriptionResult
) : Parcelable {
    /**
     * Each List(n) call reads the count first and then calls the element creator n times,
     * consuming the stream in order; for example, the ints 2, 0 and 1 give two subscriptions, no
     * interval subscriptions and one service subscription, followed by the result.
     */
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { HafasSubscription.createFromParcel(parcel) },
        List(parcel.readInt()) { HafasIntervalSubscription.createFromParcel(parcel) },
        List(parcel.readInt()) { HafasServiceSubscription.createFromParcel(parcel) },
        HafasSubscriptionResult.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lists are written as their size followed by each element's own parcel data
        parcel.writeInt(subscriptions.size)
        subscriptions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(intervalSubscriptions.size)
        intervalSubscriptions.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(serviceSubscriptions.size)
        serviceSubscriptions.forEach { it.writeToParcel(parcel, flags) }
        // The result is written last because the constructor reads it only after all three lists.
        result.writeToParcel(parcel, flags)
    }

    /**
     * Zero means no flattened object here carries a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that the Android Parcelable
     * contract looks up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<HafasSubscriptionResponse> {
        override fun createFromParcel(parcel: Parcel): HafasSubscriptionResponse =
            HafasSubscriptionResponse(parcel)

        /**
         * newArray returns null-filled slots that the platform fills in itself.
         */
        override fun newArray(size: Int): Array<HafasSubscriptionResponse?> =
            arrayOfNulls(size)
    }

    // Normal subscription
    data class HafasSubscription(
        val id: String,
        val userId: String,
        val status: String,
        val journeyFilters: List<JourneyFilter>,
        val result: HafasSubscriptionResult
    ) : Parcelable {
        /**
         * Reading a null here for id, userId or status throws a NullPointerException, so these
         * non-null fields must have been written as non-null strings.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { JourneyFilter.createFromParcel(parcel) },
            HafasSubscriptionResult.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(userId)
            parcel.writeString(status)
            // The filter count must come right before the filters, because the constructor uses it
            // to decide how many JourneyFilter records to read before the nested result.
            parcel.writeInt(journeyFilters.size)
            journeyFilters.forEach { it.writeToParcel(parcel, flags) }
            result.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<HafasSubscription> {
            override fun createFromParcel(parcel: Parcel): HafasSubscription =
                HafasSubscription(parcel)

            override fun newArray(size: Int): Array<HafasSubscription?> =
                arrayOfNulls(size)
        }
    }

    // Interval subscription
    data class HafasIntervalSubscription(
        val id: String,
        val status: String,
        val fromStop: String,
        val toStop: String,
        val viaStop: String? = null,
        val startTimeOfDay: String,
        val minutesDuration: Int,
        val weekdays: List<String>,
        val paused: Boolean,
        val returnStartTimeOfDay: String? = null,
        val returnMinutesDuration: Int? = null,
        val returnId: String? = null
    ) : Parcelable {
        /**
         * Fields that are nullable Strings use a plain readString, so a written null round-trips
         * as null, while the non-null ones are asserted; weekdays comes back as an ArrayList
         * through createStringArrayList.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(status)
            parcel.writeString(fromStop)
            parcel.writeString(toStop)
            // viaStop may be null; writeString stores that null and readString restores it.
            parcel.writeString(viaStop)
            parcel.writeString(startTimeOfDay)
            parcel.writeInt(minutesDuration)
            // writeStringList pairs with createStringArrayList in the constructor, which also
            // restores the element count.
            parcel.writeStringList(weekdays)
            // Parcel has no plain Boolean write here, so paused is stored as 1 or 0; on reading,
            // any nonzero int counts as true.
            parcel.writeInt(if (paused) 1 else 0)
            parcel.writeString(returnStartTimeOfDay)
            // Presence flag followed by the value
            if (returnMinutesDuration == null) {
                // A null duration takes one int in the stream, a 0, and the constructor then skips
                // the value read.
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // For example, a 45-minute return duration is written as the ints 1 and 45.
                parcel.writeInt(returnMinutesDuration)
            }
            // returnId is written after the duration block, so the constructor can read it only
            // once the flag and any value have been consumed.
            parcel.writeString(returnId)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<HafasIntervalSubscription> {
            override fun createFromParcel(parcel: Parcel): HafasIntervalSubscription =
                HafasIntervalSubscription(parcel)

            override fun newArray(size: Int): Array<HafasIntervalSubscription?> =
                arrayOfNulls(size)
        }
    }

    // Service subscription
    data class HafasServiceSubscription(
        val id: String,
        val status: String,
        val reconCtx: String
    ) : Parcelable {
        /**
         * All three strings are asserted non-null when read, which matches the non-null
         * properties.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(status)
            parcel.writeString(reconCtx)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<HafasServiceSubscription> {
            override fun createFromParcel(parcel: Parcel): HafasServiceSubscription =
                HafasServiceSubscription(parcel)

            override fun newArray(size: Int): Array<HafasServiceSubscription?> =
                arrayOfNulls(size)
        }
    }

    // Journey filter used in regular subscriptions
    data class JourneyFilter(
        val type: String,
        val mode: String,
        val value: String
    ) : Parcelable {
        /**
         * The order type, mode, value must match writeToParcel, because the three strings have no
         * tags and are read by position only.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(mode)
            parcel.writeString(value)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<JourneyFilter> {
            override fun createFromParcel(parcel: Parcel): JourneyFilter =
                JourneyFilter(parcel)

            override fun newArray(size: Int): Array<JourneyFilter?> =
                arrayOfNulls(size)
        }
    }

    // Common result wrapper
    data class HafasSubscriptionResult(
        val resultCode: String,
        val internalError: String,
        val externalError: String
    ) : Parcelable {
        /**
         * This record is read both at the end of the top-level response and at the end of each
         * HafasSubscription, so its three-string layout is part of both streams.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(resultCode)
            parcel.writeString(internalError)
            parcel.writeString(externalError)
        }

        override fun describeContents(): Int = 0

        /**
         * The parent types call this creator directly instead of using readParcelable, so no class
         * name is written and the reader must already know which type comes next.
         */
        companion object CREATOR : Parcelable.Creator<HafasSubscriptionResult> {
            override fun createFromParcel(parcel: Parcel): HafasSubscriptionResult =
                HafasSubscriptionResult(parcel)

            override fun newArray(size: Int): Array<HafasSubscriptionResult?> =
                arrayOfNulls(size)
        }
    }
}
