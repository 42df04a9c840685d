/*
 * Holds a trip search result and the notes, warnings, affected lines and route coordinates
 * attached to it, as data classes that Gson can fill (via the SerializedName keys) and that can be
 * passed through an Android Parcel. Each type writes its fields in a fixed order in writeToParcel
 * and reads them back in exactly that order in its Parcel constructor or CREATOR, so the two sides
 * must always be changed together. Nested objects are written either with writeParcelable or
 * inline by calling the child's writeToParcel and later its CREATOR. NoteList narrows one raw note
 * list into several filtered and formatted views.
 */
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
 * Top-level result. Its trips are written to the Parcel without a null marker, so trips itself
 * cannot be null here.
 */
data class TripResponse(val trips: List<Trip>,
                        val scrB: String?,
                        val scrF: String?,
                        val asyncPricesId: String?,
                        val asyncPricesDelay: Long?) : Parcelable {
    /**
     * One connection with its price, tariff and transfer details. Nullable boxed numbers and
     * booleans go through writeValue/readValue, while the non-null Int and Boolean fields use
     * plain ints.
     */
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
        // Reads the fields in the same order writeToParcel writes them; inserting or moving one
        // field on only one side shifts every later read. `readValue(...) as? Long` turns a
        // written null into null. Both string lists are read into a new ArrayList, so a list
        // written as null comes back empty rather than null.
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

        // Write order must mirror the Parcel constructor field for field. directConnection and
        // hasSharp are stored as 1 or 0 and are read back with `!= 0`.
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
            parcel.writeInt(if (directConnection) 1 else 0)
            parcel.writeInt(if (hasSharp) 1 else 0)
            parcel.writeParcelable(noteList, flags)
            parcel.writeParcelable(warningList, flags)
            // trGrs goes through writeList, which pairs with readArrayList in the constructor; the
            // read result is cast with `as?`, giving null when no list was written.
            parcel.writeList(trGrs)
        }

        override fun describeContents(): Int {
            return 0
        }

        // createFromParcel carries the same API-level requirement as the constructor it calls.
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

    /**
     * Layout is the trip count, then each Trip written inline, then the three strings, then a
     * presence flag for asyncPricesDelay. For example, a null delay writes only the int 0, while a
     * delay of 1500 writes 1 and then the long 1500.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(trips.size)
        // Trips are written inline rather than with writeParcelable, so the reader has to call
        // Trip.CREATOR itself, once per counted trip.
        trips.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(scrB)
        parcel.writeString(scrF)
        parcel.writeString(asyncPricesId)
        // writeLong cannot carry null, so a leading int flag records whether a value follows.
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
        @RequiresApi(Build.VERSION_CODES.Q)
        override fun createFromParcel(parcel: Parcel): TripResponse {
            // The count read first determines how many Trip records are consumed before the
            // trailing strings. A count that does not match what was written misaligns every
            // following read.
            val size = parcel.readInt()
            val trips = ArrayList<Trip>(size)
            repeat(size) { trips.add(Trip.CREATOR.createFromParcel(parcel)) }
            val scrB = parcel.readString()
            val scrF = parcel.readString()
            val asyncPricesId = parcel.readString()
            // A 0 flag means no long was written, so nothing more is read for this field.
            val asyncPricesDelay = if (parcel.readInt() == 0) null else parcel.readLong()
            return TripResponse(trips, scrB, scrF, asyncPricesId, asyncPricesDelay)
        }

        override fun newArray(size: Int): Array<TripResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Wraps the JSON "Warning" array. Callers read warnings, which replaces a missing array with
     * an empty list.
     */
    data class WarningList(@SerializedName("Warning") private val _warnings: List<Warning>?, private val amount: Int?) : Parcelable {
        val warnings get() = _warnings.orEmpty()

        data class Warning(val type: String?,
                           val severity: Int,
                           val affectedLineList: AffectedLineList?,
                           val header: String?,
                           val text: String?
        ) : Parcelable {
            // Affected lines of this warning, or an empty list when affectedLineList is absent.
            val deviations get() = affectedLineList?.affectedLines ?: listOf()

            // Reads type, severity, affected lines, header and text, which is the same order
            // writeToParcel writes them.
            @RequiresApi(Build.VERSION_CODES.Q)
            @SuppressLint("ParcelClassLoader")
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readInt(),
                parcel.readParcelable(AffectedLineList::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(type)
                parcel.writeInt(severity)
                parcel.writeParcelable(affectedLineList, flags)
                parcel.writeString(header)
                parcel.writeString(text)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Warning> {
                @RequiresApi(Build.VERSION_CODES.Q)
                override fun createFromParcel(parcel: Parcel): Warning {
                    return Warning(parcel)
                }

                override fun newArray(size: Int): Array<Warning?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the typed list into a fresh ArrayList and then the boxed amount. Because
         * writeToParcel writes warnings, which is never null, a null _warnings comes back as an
         * empty list.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        @SuppressLint("ParcelClassLoader")
        constructor(parcel: Parcel) : this(
                ArrayList<Warning>().apply { parcel.readTypedList(this, Warning.CREATOR) },
            parcel.readValue(Int::class.java.classLoader) as? Int
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the non-null view, so the list is always present in the Parcel.
            parcel.writeTypedList(warnings)
            parcel.writeValue(amount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WarningList> {
            @RequiresApi(Build.VERSION_CODES.Q)
            override fun createFromParcel(parcel: Parcel): WarningList {
                return WarningList(parcel)
            }

            override fun newArray(size: Int): Array<WarningList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Wraps the JSON "AffectedLine" array with the same empty-list fallback as WarningList.
     */
    data class AffectedLineList(@SerializedName("AffectedLine") private val _affectedLines: List<AffectedLine>?, private val amount: Int?) : Parcelable {
        val affectedLines get() = _affectedLines.orEmpty()

        /**
         * Four nullable strings, written and read in declaration order.
         */
        data class AffectedLine(val srcCom: String?, val icon: String?, val cName: String?, val number: String?) : Parcelable {
            @RequiresApi(Build.VERSION_CODES.Q)
            @SuppressLint("ParcelClassLoader")
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(srcCom)
                parcel.writeString(icon)
                parcel.writeString(cName)
                parcel.writeString(number)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<AffectedLine> {
                @RequiresApi(Build.VERSION_CODES.Q)
                override fun createFromParcel(parcel: Parcel): AffectedLine {
                    return AffectedLine(parcel)
                }

                override fun newArray(size: Int): Array<AffectedLine?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Mirrors writeToParcel: the typed list first, then amount through readValue, so a null
         * amount stays null.
         */
        @RequiresApi(Build.VERSION_CODES.Q)
        @SuppressLint("ParcelClassLoader")
        constructor(parcel: Parcel) : this(
            ArrayList<AffectedLine>().apply { parcel.readTypedList(this, AffectedLine.CREATOR) },
            parcel.readValue(Int::class.java.classLoader) as? Int
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the non-null view, so a missing list is read back as empty.
            parcel.writeTypedList(affectedLines)
            parcel.writeValue(amount)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AffectedLineList> {
            @RequiresApi(Build.VERSION_CODES.Q)
            override fun createFromParcel(parcel: Parcel): AffectedLineList {
                return AffectedLineList(parcel)
            }

            override fun newArray(size: Int): Array<AffectedLineList?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Wraps the JSON "Note" array. Every view below is computed from n on each access; nothing is
     * cached.
     */
    data class NoteList(@SerializedName("Note") private val n: List<Note>?) : Parcelable {
        /**
         * Builds the note text from displayable notes. The set removes notes that are equal in all
         * six fields. Sorting by priority is ascending and keeps input order for equal priorities,
         * so priorities 2, 1, 2 give the priority-1 text first and then both priority-2 texts in
         * their original order, one per line.
         */
        val noteMessage
            get() = displayableNotes.orEmpty()
                    .toSet()
                    .sortedBy { it.priority }
                    .joinToString("\n") { it.value.orEmpty() }
        /**
         * Keeps service-attribute notes and converts each key through AttributesNotes.from,
         * dropping keys it maps to null.
         */
        val attributesNotes
            get() = n.orEmpty()
                    .filter { it.isServiceAttribute }
                    .mapNotNull { AttributesNotes.from(it.key) }
        /**
         * These three flags return null, not false, when the note list itself is null.
         */
        val containsElevator get() = n?.any { it.hasElevator }
        val containsLowFloor get() = n?.any { it.isLowFloor }
        val hasHimMessages get() = n?.any { it.isMoreHim }
        val baimNotes get() = n?.filter { it.isBaim }
        val productOrDirectionChangeNotes get() = n?.filter { it.isProductOrDirectionChange }
        /**
         * The StringListPreference delegate is declared inside the lambda, so the key list is read
         * again for each note being filtered. Only notes that survive the notes filter are
         * considered.
         */
        val realTimeNotes
            get() = notes
                ?.filter {
                    val realtimeNoteKeys by StringListPreference("realtime note keys")
                    // an empty key list keeps every real time note
                    it.isRealTime &&
                            (it.key in realtimeNoteKeys || realtimeNoteKeys.isEmpty())
                }
        /**
         * Base filter shared by realTimeNotes and displayableNotes. It drops notes whose key,
         * after removing spaces and uppercasing, is one of the seven listed codes, so a key "j f"
         * is excluded like "JF". It also drops more-info, low-floor and elevator notes, and notes
         * with no non-empty text.
         */
        val notes get() = n
            ?.filter {
                it.key?.replace(" ", "")?.uppercase() !in listOf("JF", "RN", "JY", "OP", "SJ", "TC", "ZN") &&
                        !it.isMoreHim &&
                        !it.isLowFloor &&
                        !it.hasElevator &&
                        it.value != null
            }

        /**
         * Notes left over after the base filter that are also displayable; this is null when n is
         * null.
         */
        val displayableNotes get() = notes
            ?.filter { it.isDisplayable }

        val noteLinks get() = noteMessage
            .let { message ->
                urlRegex
                    .findAll(message)
                    .map { matchResult ->
                        val url = matchResult.value
                        if (url.startsWith("http")) url else "https://$url"
                    }
            }
            .toList()

        /**
         * Reads a presence flag, then a count and that many inline notes, so a null list stays
         * null after a round trip, unlike WarningList.
         */
        companion object CREATOR : Parcelable.Creator<NoteList> {
            override fun createFromParcel(parcel: Parcel): NoteList {
                val notes = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Note>(size).apply { repeat(size) { add(Note.CREATOR.createFromParcel(parcel)) } }
                }
                return NoteList(notes)
            }

            override fun newArray(size: Int): Array<NoteList?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Written inline, without writeParcelable, so this layout must match createFromParcel
         * exactly: 0 alone for a null list, otherwise 1, then the size, then each note.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (n == null) {
                parcel.writeInt(0)
                return
            }
            parcel.writeInt(1)
            parcel.writeInt(n.size)
            n.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Returns the first note with the RETRY_UNSHARP_NEW_RADIUS key, or null if there is none
         * or the list is null.
         */
        fun getRetryUnsharpNewRadius(): Note? {
            return n?.find { it.isRetryUnsharpNewRadius }
        }
    }

    /**
     * One note. Its key and type determine which NoteList view includes it, and value picks its
     * display text.
     */
    data class Note(val key: String?,
                    val priority: Int,
                    val txtN: String?,
                    val txtS: String?,
                    val txtL: String?,
                    val type: String?
    ) : Parcelable {
        /**
         * Falls back from txtN to txtS to txtL, skipping null and empty strings. For example, txtN
         * "" with txtS "Gleis 3" gives "Gleis 3"; if all three are null or empty the result is
         * null.
         */
        val value get() = txtN
                ?.takeIf(String::isNotEmpty)
                ?: txtS
                    ?.takeIf(String::isNotEmpty)
                ?: txtL
                    ?.takeIf(String::isNotEmpty)

        companion object CREATOR : Parcelable.Creator<Note> {
            override fun createFromParcel(parcel: Parcel): Note {
                return Note(parcel)
            }

            override fun newArray(size: Int): Array<Note?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the fields in the order writeToParcel writes them: key, priority, the three texts,
         * then type.
         */
        @SuppressLint("ParcelClassLoader")
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        fun getBaimNoteKey() = BaimNoteKey.from(key)
        val hasElevator get() = key == "HL"
        val isLowFloor get() = key == "NF"
        val isRealTime get() = type == "R"
        /**
         * Spaces are removed from type before it is compared with "A". A null key counts as empty,
         * so it passes both the length check and the no-dot check.
         */
        val isServiceAttribute get() = type?.replace(" ", "") == "A" && key.orEmpty().length < 3 && !key.orEmpty().contains(".")
        val isMoreHim get() = key == "moreHim"
        /**
         * Unlike isServiceAttribute, this compares type with "A" without removing spaces. Keys
         * such as "text.journeystop.product.or.direction.changes.x.message" match; the dots in
         * such keys also keep them out of isServiceAttribute.
         */
        val isProductOrDirectionChange get() = type == "A" &&
                key != null &&
                key.startsWith("text.journeystop.product.or.direction.changes.") &&
                key.endsWith(".message")

        /**
         * True when BaimNoteKey.from recognises the key.
         */
        val isBaim get() = getBaimNoteKey() != null
        val isDisplayable get() =  !isRealTime &&  // real time handled via separate notes
                !isProductOrDirectionChange  && // filter baim product or direction change messages (already handled in productOrDirectionChangeNotes)
                type != "A" // filter attribute notes

        val isRetryUnsharpNewRadius get() = key == "RETRY_UNSHARP_NEW_RADIUS"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeInt(priority)
            parcel.writeString(txtN)
            parcel.writeString(txtS)
            parcel.writeString(txtL)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * A route line built from coordinate elements; polylineCoords turns all elements into one flat
     * list of map points.
     */
    data class PolylineGroup(val polylineDesc: List<CrdElement>) : Parcelable {
        val polylineCoords: List<LatLng>
            get() = polylineDesc
                .map { element ->
                    // with three dimensions only the first two of every three values are kept
                    val crd = if (element.dim == 3) {
                        // Example: [8.5, 47.3, 400, 8.6, 47.4, 410] drops indices 2 and 5 and
                        // leaves [8.5, 47.3, 8.6, 47.4].
                        element.crd?.filterIndexed { index, _ -> (index + 1) % 3 != 0 }
                    } else {
                        element.crd
                    }
                    crd?.let { values ->
                        // consecutive values form one point; a trailing single value is dropped
                        val points = ArrayList<Pair<Double, Double>>()
                        // Holds the first value of a pending pair until its partner arrives.
                        var first: Double? = null
                        for (value in values) {
                            if (first != null) {
                                points.add(Pair(first, value))
                                first = null
                            } else {
                                first = value
                            }
                        }
                        // The first value of each pair is used as longitude and the second as
                        // latitude, so (8.5, 47.3) becomes LatLng(47.3, 8.5). An element with null
                        // crd adds no points.
                        points.map { LatLng(it.second, it.first) }
                    } ?: listOf()
                }
                .flatten()

        /**
         * Writes the element count and then each element inline, so CREATOR must read the same
         * count and then call CrdElement.CREATOR that many times.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(polylineDesc.size)
            polylineDesc.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PolylineGroup> {
            /**
             * Reads the count first and then exactly that many elements, mirroring writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel): PolylineGroup {
                val size = parcel.readInt()
                val polylineDesc = ArrayList<CrdElement>(size)
                repeat(size) { polylineDesc.add(CrdElement.CREATOR.createFromParcel(parcel)) }
                return PolylineGroup(polylineDesc)
            }

            override fun newArray(size: Int): Array<PolylineGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
