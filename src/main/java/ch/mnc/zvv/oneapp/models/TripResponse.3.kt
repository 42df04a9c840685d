package ch.mnc.zvv.oneapp.models

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.api.hafas.Ref
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class TripResponse(
    @SerializedName("Trip")
    val trips: List<Trip>,
    val scrB: String?,
    val scrF: String?,
    val asyncPricesId: String?,
    val asyncPricesDelay: Long?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripResponse> = object : Parcelable.Creator<TripResponse> {
            // Layout read: the trip count, then each Trip, then three nullable strings, then a
            // flag and the async prices delay as a long (null when the flag is 0).
            override fun createFromParcel(parcel: Parcel): TripResponse {
                val size = parcel.readInt()
                val tripList = ArrayList<Trip>(size)
                repeat(size) { tripList.add(Trip.CREATOR.createFromParcel(parcel)) }
                return TripResponse(
                    tripList,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<TripResponse?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class Leg(
        @SerializedName("Origin")
        val origin: Stop,
        @SerializedName("Destination")
        val destination: Stop?,
        val type: LegType,
        val duration: IsoDuration,
        @SerializedName("Product")
        val products: List<Product>?,
        @SerializedName("Stops")
        private val stopList: StopList?,
        @SerializedName("Notes")
        private val noteList: NoteList?,
        val name: String?,
        val direction: String?,
        @SerializedName("PolylineGroup")
        private val polylineGroup: PolylineGroup?,
        @SerializedName("GisRef")
        private val gisRef: GisRef?,
        @SerializedName("GisRoute")
        val gisRoute: GisRoute?,
        @SerializedName("Messages")
        val messageList: MessageList?,
        val dist: Int?,
        @SerializedName("Freq")
        val freq: Freq?,
        @SerializedName("JourneyDetailRef")
        val journeyDetail: Ref?,
        val cancelled: Boolean,
        val partCancelled: Boolean,
    ) : Parcelable {

        /**
         * Missing values are printed as the text "null", for example when destination is absent,
         * so two legs without a destination share that part of the id.
         */
        fun getStringId(): String {
            return "${origin.name}" +
                    " " +
                    "${origin.dateTime ?: origin.depDateTime}" +
                    "-" +
                    "${destination?.name}" +
                    " " +
                    "${destination?.dateTime ?: destination?.arrDateTime}"
        }

        /**
         * The pseudo connection leg and the pseudo end leg both count as arrivals.
         */
        fun isArrival(): Boolean {
            return listOf(LegType.__PSEUDO_END_LEG, LegType.__PSEUDO_CONNECTION_LEG).contains(this.type)
        }

        fun isJNY(): Boolean {
            return LegType.JNY.equals(this.type)
        }

        fun isIntermediaryStop(): Boolean {
            return LegType.__PSEUDO_INTERMEDIARY_STOP.equals(this.type)
        }

        fun isWalk(): Boolean {
            return LegType.WALK.equals(this.type)
        }

        /**
         * The transport getters below all delegate to Product using this leg's products, which may
         * be null.
         */
        val transportName: String?
            get() = Product.getTransportName(this.products)
        val transportLineBackground: Int
            get() = Product.getTransportLineBackground(this.products)
        val transportLineBackgrounds: List<TransportLineBackgroundSegment>
            get() = Product.getTransportLineBackgrounds(this.products)
        val transportNameColor: Int
            get() = Product.getTransportNameColor(this.products)
        val transportNameBackground: Drawable?
            get() = Product.getTransportNameBackground(this.products)
        val transportIcon: Int?
            get() = Product.getTransportIcon(this.products)
        val transportIconAccessibility: Int?
            get() = Product.getTransportIconAccessibility(this.products)
        val realtimeBackground: Drawable?
            get() = Product.getRealtimeBackground(this.products)

        fun getStops(): List<Stop>? {
            return this.stopList?.stops
        }

        /**
         * Only notes that have a bikePriority are considered. The lowest value wins, ties go to
         * the first in list order, and the result is null when none qualify.
         */
        fun getBikeAttribute(): AttributesNotes? {
            val stopsWithPriority = attributesNotes.filter { it.bikePriority != null }
            return stopsWithPriority.minByOrNull { it.bikePriority!! }
        }

        fun getGisPolylineCoords(): List<LatLng>? {
            return this.gisRoute?.polylineGroup?.polylineCoords
        }

        fun getGisref(): String? {
            return this.gisRef?.ref
        }

        fun getHasHimMessages(): Boolean {
            return this.noteList?.hasHimMessages ?: false
        }

        fun getJourneyDetailRef(): String? {
            return this.journeyDetail?.ref
        }

        fun getNoteLinks(): List<String> {
            return this.noteList?.noteLinks ?: emptyList()
        }

        fun getNoteMessage(): String {
            return this.noteList?.noteMessage ?: ""
        }

        fun getProductOrDirectionChangeNotes(): List<Note> {
            return this.noteList?.productOrDirectionChangeNotes ?: emptyList()
        }

        fun getRealTimeNotes(): List<Note> {
            return this.noteList?.realTimeNotes ?: emptyList()
        }

        fun getPolylineCoords(): List<LatLng>? {
            return this.polylineGroup?.polylineCoords
        }

        /**
         * Destination notes come before origin notes, and a null list on either side adds nothing.
         */
        fun getBaimNotes(): List<Note> {
            val notes = this.origin.baimNotes
                ?: emptyList()
            return (this.destination?.baimNotes ?: emptyList()) + notes
        }

        /**
         * Real-time tracking is only for JNY legs that are not cancelled and whose last stop is
         * not yet past.
         */
        fun getShouldObserveRealTime(): Boolean {
            return !getTripIsOver() && !this.cancelled && LegType.JNY == this.type
        }

        /**
         * With no stop list, or an empty one, the leg never counts as over. A last stop without a
         * time is compared as 0, so it always counts as over.
         */
        fun getTripIsOver(): Boolean {
            val lastStop = getStops()?.lastOrNull() ?: return false
            return (lastStop.rtOrArrDateTime ?: 0L) < currentCalendar().timeInMillis
        }

        /**
         * Write order is the wire format and must stay in step with CREATOR.createFromParcel. Each
         * nullable field gets an int flag (0 absent, 1 present) before its value, so adding,
         * removing or reordering a field means changing both sides together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            this.origin.writeToParcel(parcel, flags)
            if (this.destination == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.destination.writeToParcel(parcel, flags)
            }
            parcel.writeString(this.type.name)
            this.duration.writeToParcel(parcel, flags)

            // Products take a presence flag, then the count, then each Product, so an empty list
            // stays distinct from null.
            if (this.products == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.products.size)
                this.products.forEach { product -> product.writeToParcel(parcel, flags) }
            }

            if (this.stopList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.stopList.writeToParcel(parcel, flags)
            }

            if (this.noteList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.noteList.writeToParcel(parcel, flags)
            }

            parcel.writeString(this.name)
            parcel.writeString(this.direction)

            if (this.polylineGroup == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.polylineGroup.writeToParcel(parcel, flags)
            }

            if (this.gisRef == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.gisRef.writeToParcel(parcel, flags)
            }

            if (this.gisRoute == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.gisRoute.writeToParcel(parcel, flags)
            }

            if (this.messageList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.messageList.writeToParcel(parcel, flags)
            }

            // The distance is written as a flag followed by a plain int. The reader turns the flag
            // back into a null Int.
            if (this.dist == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this.dist)
            }

            if (this.freq == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.freq.writeToParcel(parcel, flags)
            }

            if (this.journeyDetail == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.journeyDetail.writeToParcel(parcel, flags)
            }

            // Booleans go over as ints (1 or 0), and the reader treats any non-zero value as true.
            parcel.writeInt(if (this.cancelled) 1 else 0)
            parcel.writeInt(if (this.partCancelled) 1 else 0)
        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Leg> = object : Parcelable.Creator<Leg> {
                // Reads exactly the layout that writeToParcel produces: a 0 flag yields null, and
                // any other value means the payload follows.
                override fun createFromParcel(parcel: Parcel): Leg {
                    return Leg(
                        Stop.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Stop.CREATOR.createFromParcel(parcel),
                        LegType.valueOf(parcel.readString()!!),
                        IsoDuration.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else {
                            // Size is only read once the presence flag was non-zero.
                            val size = parcel.readInt()
                            val productList = ArrayList<Product>(size)
                            repeat(size) { productList.add(Product.CREATOR.createFromParcel(parcel)) }
                            productList
                        },

                        if (parcel.readInt() == 0) null else StopList.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else NoteList.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else PolylineGroup.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else GisRef.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else GisRoute.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else MessageList.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else Freq.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Ref.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<Leg?> {
                    return arrayOfNulls<Leg>(size)
                }
            }
        }
    }

    /**
     * Lookups go through valueOf, so constant names matter to parcelled legs.
     */
    enum class LegType {
        JNY,
        WALK,
        TRSF,
        DEVI,
        GIS_FOOT,
        GIS_BIKE,
        GIS_PARK,
        GIS_KISS,
        GIS_TAXI,

        // for intermediary stops, use a special legtype
        __PSEUDO_INTERMEDIARY_STOP,
        /**
         * isArrival treats this type and __PSEUDO_END_LEG as arrival legs.
         */
        __PSEUDO_CONNECTION_LEG,
        __PSEUDO_END_LEG,
    }

    data class LegList(
        @SerializedName("Leg")
        val legs: List<Leg>,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: the leg count, then each Leg in list order. createFromParcel reads it back in
         * the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(this.legs.size)
            this.legs.forEach { leg -> leg.writeToParcel(parcel, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LegList> = object : Parcelable.Creator<LegList> {
                override fun createFromParcel(parcel: Parcel): LegList {
                    // The count is used as the initial capacity, and exactly that many legs are
                    // then read.
                    val size = parcel.readInt()
                    val legList = ArrayList<Leg>(size)
                    repeat(size) { legList.add(Leg.CREATOR.createFromParcel(parcel)) }
                    return LegList(
                        legList,
                    )
                }

                override fun newArray(size: Int): Array<LegList?> {
                    return arrayOfNulls<LegList>(size)
                }
            }
        }
    }

}
