/*
 * Holds one departure at a stop, read from JSON through Gson field names, and exposes real-time
 * values that fall back to scheduled ones, plus product and note fields with defaults. It is sent
 * between Android components through a hand-written Parcelable. For that to work, writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order, with an int
 * presence flag before each nullable nested parcelable.
 */
package ch.mnc.zvv.oneapp.api.hafas

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.annotations.SerializedName

data class DepartureElement(
  @SerializedName("ProductAtStop") val product: TripResponse.Product?,
  val name: String,
  val time: String?,
  val rtTime: String?,
  val date: String?,
  val rtDate: String?,
  val track: String? = null,
  val rtTrack: String? = null,
  val origin: String? = null,
  val direction: String? = null,
  val partCancelled: Boolean = false,
  @SerializedName("Notes") private val noteList: TripResponse.NoteList? = null,
  @SerializedName("JourneyDetailRef") val journeyDetail: Ref,
  val cancelled: Boolean,
  var stopExtId: String? = null
) : Parcelable {

  /**
   * Epoch milliseconds from date and time joined by one space and parsed as "yyyy-MM-dd HH:mm:ss";
   * null when date is null.
   */
  val dateTime: Long?
    get() =
      date?.let {
        createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$date $time")?.time
      }


  val rtDateTime: Long?
    get() =
      rtDate?.let {
        createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$rtDate $rtTime")?.time
      }

  /**
   * These rtOr accessors prefer the real-time value and fall back to the scheduled one when the
   * real-time field is null.
   */
  val rtOrDate: String?
    get() = rtDate ?: date

  val rtOrTime: String?
    get() = rtTime ?: time

  val rtOrTrack: String?
    get() = rtTrack ?: track

  /**
   * Falls back to dateTime when rtDate is null or its parse gives null.
   */
  val rtOrDateTime: Long?
    get() = rtDateTime ?: dateTime

  val journeyDetailRef: String?
    get() = journeyDetail.ref

  /**
   * A missing note list counts as false here and in the low-floor and elevator flags below.
   */
  val hasHimMessages: Boolean
    get() = noteList?.hasHimMessages ?: false

  val containsLowFloor: Boolean
    get() = noteList?.containsLowFloor == true

  val containsElevator: Boolean
    get() = noteList?.containsElevator == true

  val noteMessage
    get() = noteList?.noteMessage ?: ""

  val noteLinks
    get() = noteList?.noteLinks ?: listOf()

  val transportName: String?
    get() = product?.transportName

  val transportIcon
    get() = product?.transportIcon

  val transportIconAccessibility: Int?
    get() = product?.transportIconAccessibility

  /**
   * Uses the Product companion defaults when there is no product, so callers always get a colour.
   */
  val transportLineBackground
    get() = product?.transportLineBackground ?: TripResponse.Product.defaultTransportLineBackground

  val transportNameColor
    get() = product?.transportNameColor ?: TripResponse.Product.defaultTransportNameColor

  val transportNameBackground
    get() = product?.transportNameBackground


  companion object CREATOR : Parcelable.Creator<DepartureElement> {
    /**
     * Reads in writeToParcel order; name is written unconditionally, so the !! holds for parcels
     * written by this class.
     */
    override fun createFromParcel(parcel: Parcel) =
      DepartureElement(
        if (parcel.readInt() == 0) null else parcelableCreator<TripResponse.Product>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcelableCreator<TripResponse.NoteList>().createFromParcel(parcel) else null,
        parcelableCreator<Ref>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString()
      )

    override fun newArray(size: Int) =  arrayOfNulls<DepartureElement>(size)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The 1/0 flag tells createFromParcel whether Product bytes follow.
    if (product != null) {
      dest.writeInt(1)
      product.writeToParcel(dest, flags)
    } else dest.writeInt(0)
    dest.writeString(name)
    dest.writeString(time)
    dest.writeString(rtTime)
    dest.writeString(date)
    dest.writeString(rtDate)
    dest.writeString(track)
    dest.writeString(rtTrack)
    dest.writeString(origin)
    dest.writeString(direction)
    // Booleans travel as ints and are read back as != 0.
    dest.writeInt(if (partCancelled) 1 else 0)
    if (noteList != null) {
      dest.writeInt(1)
      noteList.writeToParcel(dest, flags)
    } else dest.writeInt(0)
    // No presence flag because journeyDetail is non-null and always written.
    journeyDetail.writeToParcel(dest, flags)
    dest.writeInt(if (cancelled) 1 else 0)
    dest.writeString(stopExtId)
  }
}
