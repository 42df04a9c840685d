/*
 * Holds a journey detail response whose fields map to the JSON keys named in SerializedName, and
 * moves it through an Android Parcel in a hand-written layout. writeToParcel and createFromParcel
 * must keep the same field order and flag scheme, since the Parcel carries no field names. The
 * accessors below derive display data from the nested lists: stops, polyline coordinates, notes,
 * accessibility legends, the first named product's transport styling, and whether the trip has
 * ended.
 */
package ch.mnc.zvv.oneapp.api.hafas

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.AttributesNotes
import ch.mnc.zvv.oneapp.models.TimetableLegend
import ch.mnc.zvv.oneapp.models.TripResponse.MessageList
import ch.mnc.zvv.oneapp.models.TripResponse.NoteList
import ch.mnc.zvv.oneapp.models.TripResponse.PolylineGroup
import ch.mnc.zvv.oneapp.models.TripResponse.Product
import ch.mnc.zvv.oneapp.models.TripResponse.StopList

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

data class JourneyDetailResponse(
    @SerializedName("Stops")
    private val stopList: StopList,
    @SerializedName("Names")
    private val nameList: NameList,
    @SerializedName("Directions")
    private val directionList: DirectionList? = null,
    @SerializedName("Messages")
    val messageList: MessageList? = null,
    @SerializedName("Notes")
    private var noteList: NoteList? = null,
    @SerializedName("PolylineGroup")
    private val polylineGroup: PolylineGroup? = null,

    @SerializedName("Product")
    val products: List<Product>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<JourneyDetailResponse> {
        override fun createFromParcel(parcel: Parcel): JourneyDetailResponse {
            // Reads fields in the order writeToParcel writes them: the two required lists first,
            // then each optional part behind a 0/1 flag. Products carry a count after the flag, so
            // flag 1 followed by size 2 reads two Product entries. Reordering only one side shifts
            // and misreads every later field.
            return JourneyDetailResponse(
                parcelableCreator<StopList>().createFromParcel(parcel),
                parcelableCreator<NameList>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<DirectionList>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<MessageList>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<NoteList>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<PolylineGroup>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ArrayList<Product>().apply {
                    // The count read here is the list size that writeToParcel writes just before
                    // the elements.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<Product>().createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<JourneyDetailResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable part is preceded by 1 if it follows, or 0 if it is null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The stop and name lists are written with no presence flag, so the reader always expects
        // both to be present.
        stopList.writeToParcel(parcel, flags)
        nameList.writeToParcel(parcel, flags)
        if (directionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            directionList.writeToParcel(parcel, flags)
        }
        if (messageList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            messageList.writeToParcel(parcel, flags)
        }
        if (noteList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // noteList is a var, so Kotlin cannot smart-cast it after the null check, which is why
            // the non-null assertion is needed here.
            noteList!!.writeToParcel(parcel, flags)
        }
        if (polylineGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            polylineGroup.writeToParcel(parcel, flags)
        }
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many Product entries
            // to read.
            parcel.writeInt(products.size)
            products.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    // Directions
    @Parcelize
    data class DirectionList(
        @SerializedName("Direction")
        val directions: List<Direction>
    ) : Parcelable

    @Parcelize
    data class Direction(
        val value: String
    ) : Parcelable

    @Parcelize
    data class NameList(
        @SerializedName("Name")
        val names: List<Name>
    ) : Parcelable

    // Names
    @Parcelize
    data class Name(
        @SerializedName("Product")
        val product: Product
    ) : Parcelable

    val stops get() = stopList.stops

    val polylineCoords: List<LatLng>? get() = polylineGroup?.polylineCoords

    /**
     * Gives null when there is no note list. The two list accessors below give an empty list in
     * that case.
     */
    val noteMessage get() = noteList?.noteMessage

    fun getNoteLinks() = noteList?.noteLinks ?: emptyList()

    /** The note links and the accessibility legends as properties, for the Kotlin callers that read them so. */
    val noteLinks @JvmName("noteLinksProperty") get() = getNoteLinks()
    /**
     * JvmName renames these getters, because the default JVM names getNoteLinks and
     * getAccessibilityLegends would clash with the functions of the same names.
     */
    val accessibilityLegends: List<TimetableLegend> @JvmName("accessibilityLegendsProperty") get() = getAccessibilityLegends()

    /**
     * Gathers the baim notes of every stop and keeps the first note for each key. Two stops that
     * both carry key X yield a single legend. Notes for which TimetableLegend.from returns null
     * are dropped.
     */
    fun getAccessibilityLegends(): List<TimetableLegend> {
        return stops
            .flatMap { it.baimNotes.orEmpty() }
            .distinctBy { it.key }
            .mapNotNull { TimetableLegend.from(it, isBaimLegend = true) }
    }

    val attributesNotes: List<AttributesNotes> get() = noteList?.attributesNotes ?: emptyList()

    val realTimeNotes get() = noteList?.realTimeNotes ?: emptyList()

    /**
     * Indexing [0] throws when the name list is empty. Every transport getter below reads through
     * this property.
     */
    val firstProduct get() = nameList.names[0].product

    /**
     * Takes the first direction's value, or null when the direction list is absent.
     */
    fun getDirection() = directionList?.directions?.get(0)?.value

    fun getTransportName() = firstProduct.transportName

    fun getTransportIcon() = firstProduct.transportIcon

    fun getTransportIconAccessibility() = firstProduct.transportIconAccessibility

    fun getTransportNameColor() = firstProduct.transportNameColor

    /**
     * The non-null assertion throws if the first product has no name background.
     */
    fun getTransportNameBackground(): Drawable = firstProduct.transportNameBackground!!

    fun getTransportLineBackground() = firstProduct.transportLineBackground

    /**
     * Compares the last stop's rtOrArrDateTime with currentCalendar().timeInMillis. A time one
     * millisecond before now reports true, and a time equal to now reports false.
     */
    val tripIsOver: Boolean get() {
        stops.lastOrNull()?.let {
            // A last stop with no time counts as 0, so the trip reports as over. With no stops it
            // returns false.
            return (it.rtOrArrDateTime ?: 0L) < currentCalendar().timeInMillis
        }
        return false
    }
}
