/*
 * Models a trip search response that Gson parses from JSON, and makes it passable between Android
 * components as a Parcelable, along with its nested trips, notes and messages. Each class writes
 * its fields in a fixed order in writeToParcel, and its CREATOR reads them back in that same
 * order, so the two must always change together. Nullable values get an int flag first (0 for
 * null, 1 for present), and lists also get their size, before each element writes itself. Trip
 * also derives display values from its legs and tariff: departure and arrival legs, a start and
 * end time pair, a tariff text and price strings.
 */
package ch.mnc.zvv.oneapp.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.R
import com.google.gson.annotations.SerializedName
import dialogs.ListUtils
import java.io.Serializable
import java.time.LocalDateTime

/**
 * Holds the trips of one search response together with the scrB and scrF strings and the async
 * pricing id and delay, each carried through the parcel unchanged.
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
                // Reads the presence flag written by writeToParcel; the long follows only when the
                // flag is nonzero, so a 0 flag consumes no long.
                val asyncPricesDelay = if (parcel.readInt() == 0) null else parcel.readLong()
                return TripResponse(trips, scrB, scrF, asyncPricesId, asyncPricesDelay)
            }

            // Parcel calls this for typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<TripResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so createFromParcel knows how many Trip records to read back; an
        // empty list writes just 0.
        parcel.writeInt(trips.size)
        for (trip in trips) {
            trip.writeToParcel(parcel, flags)
        }
        parcel.writeString(scrB)
        parcel.writeString(scrF)
        parcel.writeString(asyncPricesId)
        // A Long? cannot go through writeLong directly, so a flag marks null: a delay of 500
        // writes 1 then 500, while a missing delay writes only 0.
        if (asyncPricesDelay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(asyncPricesDelay)
        }
    }

    /**
     * Returns 0 because none of the fields carry file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * One connection of the response; hasAllSubscriptions and mixedFare have no serialized name,
     * so Gson maps them by their property names.
     */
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

        /**
         * The order here must match createFromParcel exactly: two strings, four typed objects, the
         * two booleans as ints, then echoContext; subscriptionList is not written.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(idx)
            parcel.writeString(duration)
            parcel.writeTypedObject(notes, flags)
            parcel.writeTypedObject(messageList, flags)
            parcel.writeTypedObject(tariffResult, flags)
            parcel.writeTypedObject(legList, flags)
            // Booleans are stored as 1 or 0 and read back as true for any nonzero int.
            parcel.writeInt(if (hasAllSubscriptions) 1 else 0)
            parcel.writeInt(if (mixedFare) 1 else 0)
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
            // Fills the zvv_generic_tariff1 resource string with the tariff and its from and to
            // dates; the early return means the empty string is reached only when tariffResult is
            // null.
            tariffResult?.let {
                return context.getString(R.string.zvv_generic_tariff1, it.tariff, it.fromDate, it.toDate)
            }
            return ""
        }



        /**
         * Get trip duration as LocalDateTime pair
         */
        fun duration(): Pair<LocalDateTime, LocalDateTime>? {
            // Departure comes from the first leg and arrival from the last, each taken from its
            // regular leg if present, else its sharing leg; with a single leg, both times come
            // from that same leg.
            val deps = legFrom?.tripTime?.localTime
            val ar = legTo?.tripTime?.localTime
            // Returns null if either end lacks a local time, so callers never get half a pair.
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
            // Returns empty when there is no tariff result or it has no total price; otherwise
            // toPriceString does the formatting.
            val total = tariffResult?.totalPrice ?: return ""
            return  total.toPriceString()
        }

        /**
         * Get price of trip in format for display like '21.00' or null if not available
         */
        fun priceRaw(): String? {
            // Same lookup as price(), but it yields null instead of an empty string when missing,
            // and toRawString does the formatting.
            var price =  tariffResult?.totalPrice
            return  price?.toRawString()
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Trip> {
                override fun createFromParcel(parcel: Parcel): Trip {

                    val idx = parcel.readString()
                    val duration = parcel.readString()
                    // readTypedObject reads the presence marker written by writeTypedObject, so
                    // any of these four can come back null.
                    val notes = parcel.readTypedObject(NoteList.CREATOR)
                    val message = parcel.readTypedObject(MessageList.CREATOR)
                    val tariff = parcel.readTypedObject(TariffResult.CREATOR)
                    val legList = parcel.readTypedObject(LegList.CREATOR)
                    // The two ints come before echoContext because writeToParcel writes the flags
                    // first; flag1 becomes hasAllSubscriptions and flag2 becomes mixedFare,
                    // matching the constructor's parameter order.
                    val flag1i = parcel.readInt()
                    val flag2i = parcel.readInt()
                    val flag1: Boolean = flag1i != 0
                    val flag2: Boolean = flag2i != 0
                    val echoContext  = parcel.readString()
                    // subscriptionList is passed as null because it is not in the parcel, so a
                    // Trip restored from a parcel never carries one.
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

    /**
     * Wraps the note texts; writeList parcels each NoteText as a Serializable value, since
     * NoteText does not implement Parcelable.
     */
    data class NoteList(
        @SerializedName("Text") val text: List<NoteText>?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeList(text)
        }

        override fun describeContents(): Int = 0

        /**
         * Named CREATOR so that Kotlin exposes it as the static CREATOR field that Parcelable
         * needs and that readTypedObject(NoteList.CREATOR) uses.
         */
        companion object CREATOR : Parcelable.Creator<NoteList> {
            override fun createFromParcel(parcel: Parcel): NoteList {
                // readArrayList returns an untyped list, so the cast is unchecked; a list written
                // as null comes back null, and NoteText's class loader lets its Serializable
                // values be resolved.
                @Suppress("UNCHECKED_CAST")
                val result = parcel.readArrayList(NoteText::class.java.classLoader) as ArrayList<NoteText>?
                return NoteList(result)

            }

            override fun newArray(size: Int): Array<NoteList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Key and value of a note; being Serializable lets NoteList parcel it without a Parcelable
     * implementation.
     */
    data class NoteText(
        @SerializedName("key") val key: String,
        @SerializedName("value") val value: String
    ) : Serializable

    data class MessageList(
        @SerializedName("Message") val messages: List<Message>?
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MessageList> = object : Parcelable.Creator<MessageList> {
                override fun createFromParcel(parcel: Parcel): MessageList {
                    // A 0 flag means the list was null; otherwise the next int is the count of
                    // Message records that follow.
                    val messages =
                        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Message.CREATOR.createFromParcel(parcel) }
                    return MessageList(messages)
                }

                override fun newArray(size: Int): Array<MessageList?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A null list writes only the 0 flag and returns, so no size int follows; an empty
            // list writes 1 then 0.
            if (messages == null) {
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            parcel.writeInt(messages.size)
            for (message in messages) {
                message.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * A message with head and text, alternative start and end strings, start and end date and time
     * strings, a products int and optional channel and affected product lists.
     */
    data class Message(
        @SerializedName("id") val messageId: String?,
        val head: String?,
        val text: String?,
        val altStart: String?,
        val altEnd: String?,
        val sDate: String?,
        val sTime: String?,
        val eDate: String?,
        val eTime: String?,
        val products: Int?,
        val channel: List<MessageChannel>?,
        val affectedProduct: List<Product>?
    ) : Parcelable {
        /**
         * Builds a message from a HafasLine: the line id becomes messageId (empty if missing), the
         * product's cls converted to Int becomes products, and the product, if any, is the only
         * affected product; every text and date stays null.
         */
        constructor(hafasLine: HafasLine) :
                this(
                    hafasLine.lineId ?: "", null, null,
                    null, null, null, null, null, null,
                    hafasLine.product?.cls.let { it?.toInt() },
                    null, hafasLine.product?.let{ ListUtils.listOf(it)})


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
                override fun createFromParcel(parcel: Parcel): Message {
                    // Kotlin evaluates arguments left to right, so these reads happen in the order
                    // writeToParcel writes: nine strings, then the flagged products int, then the
                    // two flagged lists.
                    return Message(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt()),
                        if (parcel.readInt() == 0) null else List(parcel.readInt()) { MessageChannel.CREATOR.createFromParcel(parcel) },
                        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Product.CREATOR.createFromParcel(parcel) }

                    )
                }

                override fun newArray(size: Int): Array<Message?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(messageId)
            parcel.writeString(head)
            parcel.writeString(text)
            parcel.writeString(altStart)
            parcel.writeString(altEnd)
            parcel.writeString(sDate)
            parcel.writeString(sTime)
            parcel.writeString(eDate)
            parcel.writeString(eTime)
            // products, channel and affectedProduct each get a presence flag, and the lists also
            // get their size; a channel list of two writes 1, 2, then both channels.
            if (products == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(products)
            }
            if (channel == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(channel.size)
                for (messageChannel in channel) {
                    messageChannel.writeToParcel(parcel, flags)
                }
            }
            if (affectedProduct == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(affectedProduct.size)
                for (product in affectedProduct) {
                    product.writeToParcel(parcel, flags)
                }
            }
        }

        /**
         * A named channel with optional links; createFromParcel asserts name non-null with !!,
         * which throws if a null string is read.
         */
        data class MessageChannel(
            val name: String,
            val url: List<UrlLink>?
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MessageChannel> = object : Parcelable.Creator<MessageChannel> {
                    override fun createFromParcel(parcel: Parcel): MessageChannel {
                        return MessageChannel(
                            parcel.readString()!!,
                            if (parcel.readInt() == 0) null else List(parcel.readInt()) { UrlLink.CREATOR.createFromParcel(parcel) }
                        )
                    }

                    override fun newArray(size: Int): Array<MessageChannel?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                // Uses the same flag-then-size scheme as the other lists, read back by the CREATOR
                // above.
                if (url == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(url.size)
                    for (link in url) {
                        link.writeToParcel(parcel, flags)
                    }
                }
            }
        }

        /**
         * A link name and address; both are written as plain strings and must read back non-null.
         */
        data class UrlLink(
            val name: String,
            val url: String
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UrlLink> = object : Parcelable.Creator<UrlLink> {
                    override fun createFromParcel(parcel: Parcel): UrlLink {
                        // Reads name then url, the order writeToParcel writes them.
                        return UrlLink(
                            parcel.readString()!!,
                            parcel.readString()!!
                        )
                    }

                    override fun newArray(size: Int): Array<UrlLink?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(url)
            }
        }
    }

}
