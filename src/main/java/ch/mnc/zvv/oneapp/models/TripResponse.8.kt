package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.punctuationPattern
import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers
import com.google.gson.annotations.SerializedName
import strings.StringUtils

data class TripResponse(val trips: List<Trip>,
                        val scrB: String? = null,
                        val scrF: String? = null,
                        val asyncPricesId: String? = null,
                        val asyncPricesDelay: Long? = null
) : Parcelable {

	/**
	 * Written to the parcel by constant name.
	 */
	enum class StopType { ADR, ST }

	data class Stop(
		var name: String,
		val time: String?,
		val rtTime: String?,
		val date: String?,
		val rtDate: String?,
		val track: String?,
		val rtTrack: String?,
		val depTime: String?,
		val rtDepTime: String?,
		val depTrack: String?,
		val rtDepTrack: String?,
		val depDate: String?,
		val rtDepDate: String?,
		val arrTime: String?,
		val rtArrTime: String?,
		val arrDate: String?,
		val rtArrDate: String?,
		val type: StopType?,
		val lon: Double?,
		val lat: Double?,
		val id: String?,
		@SerializedName("Notes")
		var noteList: NoteList?,
		val alighting: Boolean?,
		val trackNumber: String?,
		val rtTrackNumber: String?,
		val didok: String?,
		/**
		 * external id
		 */
		val extId: String?,
		val cancelled: Boolean = false,
		val cancelledDeparture: Boolean = false,
		val cancelledArrival: Boolean = false,
		/**
		 * external id of name carrier stop of this stop (optional)
		 */
		val mainMastExtId: String?,
		/**
		 * is this the stop where the current position is?
		 */
		var isCurrentlocation: Boolean?,
		/**
		 *  The name which HAFAS has recognized, kept while the name shows the current position
		 */
		var hafasName: String?,
		val routeIdx: Int?
	) : Parcelable {
	
		/**
		 * While the current-location label is shown, this returns hafasName, which may be null.
		 */
		fun getNameHandlingCurrentPositionFlag(): String? =
			if (isCurrentlocation == true) hafasName
			else name
		
		fun getProductOrDirectionChangeNotes(): List<Note>? = noteList?.getProductOrDirectionChangeNotes()
		
		/**
		 * single source of truth for date parsing for Stop.
		 */
		fun getDateTime(): Long? = try { (date?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$date $time") }?.time) } catch (ex: Exception) { null }

		/**
		 * Unlike getDateTime, a parse failure here is not caught and reaches the caller.
		 */
		fun getRtDateTime(): Long? = rtDate?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$rtDate $rtTime") }?.time

		/**
		 * Prefers the real-time timestamp and falls back to the scheduled one.
		 */
		fun getRtOrDateTime(): Long? = getRtDateTime() ?: getDateTime()

		fun getDepDateTime(): Long? = try { (depDate?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$depDate $depTime") }?.time) } catch (ex: Exception) { null }

		fun getRtDepDateTime(): Long? = rtDepDate?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$rtDepDate $rtDepTime") }?.time

		/**
		 * Same fallback as getRtOrDateTime, but for departure time.
		 */
		fun getRtOrDepDateTime(): Long? = getRtDepDateTime() ?: getDepDateTime()

		fun getArrDateTime(): Long? = try { (arrDate?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$arrDate $arrTime") }?.time) } catch (ex: Exception) { null }

		fun getRtArrDateTime(): Long? = rtArrDate?.let { createDateFormat("yyyy-MM-dd HH:mm:ss").parse("$rtArrDate $rtArrTime") }?.time

		/**
		 * Same fallback as getRtOrDateTime, but for arrival time.
		 */
		fun getRtOrArrDateTime(): Long? = getRtArrDateTime() ?: getArrDateTime()

		fun getRtOrTrack(): String? = rtTrack ?: track

		/**
		 * Finds the track number if available and returns it as a String
		 */
		fun getRtOrTrackNumber(): String? = rtTrackNumber ?: trackNumber ?: getRtOrTrack()?.let { rtOrTrack ->
			// reads the shared pattern; its value is not used here
			punctuationPattern
			StringUtils.trim(StringUtils.substringAfter(rtOrTrack, " ")).toString()
		}

        /**
         * Every constructor property is hashed, including the mutable name, noteList,
         * isCurrentlocation and hafasName, so setCurrentPosition or removeCurrentPosition changes
         * the hash of a Stop already stored as a set element or map key.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (time?.hashCode() ?: 0)
            result = 31 * result + (rtTime?.hashCode() ?: 0)
            result = 31 * result + (date?.hashCode() ?: 0)
            result = 31 * result + (rtDate?.hashCode() ?: 0)
            result = 31 * result + (track?.hashCode() ?: 0)
            result = 31 * result + (rtTrack?.hashCode() ?: 0)
            result = 31 * result + (depTime?.hashCode() ?: 0)
            result = 31 * result + (rtDepTime?.hashCode() ?: 0)
            result = 31 * result + (depTrack?.hashCode() ?: 0)
            result = 31 * result + (rtDepTrack?.hashCode() ?: 0)
            result = 31 * result + (depDate?.hashCode() ?: 0)
            result = 31 * result + (rtDepDate?.hashCode() ?: 0)
            result = 31 * result + (arrTime?.hashCode() ?: 0)
            result = 31 * result + (rtArrTime?.hashCode() ?: 0)
            result = 31 * result + (arrDate?.hashCode() ?: 0)
            result = 31 * result + (rtArrDate?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (lon?.hashCode() ?: 0)
            result = 31 * result + (lat?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (noteList?.hashCode() ?: 0)
            result = 31 * result + (alighting?.hashCode() ?: 0)
            result = 31 * result + (trackNumber?.hashCode() ?: 0)
            result = 31 * result + (rtTrackNumber?.hashCode() ?: 0)
            result = 31 * result + (didok?.hashCode() ?: 0)
            result = 31 * result + (extId?.hashCode() ?: 0)
            result = 31 * result + cancelled.hashCode()
            result = 31 * result + cancelledDeparture.hashCode()
            result = 31 * result + cancelledArrival.hashCode()
            result = 31 * result + (mainMastExtId?.hashCode() ?: 0)
            result = 31 * result + (isCurrentlocation?.hashCode() ?: 0)
            result = 31 * result + (hafasName?.hashCode() ?: 0)
            result = 31 * result + (routeIdx?.hashCode() ?: 0)
            return result
        }

        /**
         * Restores the recognised name if one was kept and clears the flag to null rather than
         * false. hafasName itself is left as it was.
         */
        fun removeCurrentPosition(): Stop {
            name = hafasName ?: name
            isCurrentlocation = null
            return this
        }

        /**
         * Mutates this Stop in place. hafasName keeps the recognised name while name shows the
         * localized current-location label. A second call overwrites hafasName with that label, so
         * the recognised name is lost.
         */
        fun setCurrentPosition(): Stop {
            hafasName = name
            name = UiHelpers.requireAppContext().getString(R.string.search_stop_current_location)
            isCurrentlocation = true
            return this
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field must change both. A null name from the parcel throws here.
         */
        constructor(parcel: Parcel) : this(
			parcel.readString()!!,
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt().let { if (it == 0) null else StopType.valueOf(parcel.readString()!!) },
			parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
			parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
			parcel.readString(),
			parcel.readInt().let { if (it == 0) null else NoteList.CREATOR.createFromParcel(parcel) },
			parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readInt() != 0,
			parcel.readString(),
			parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
			parcel.readString(),
			parcel.readInt().let { if (it == 0) null else parcel.readInt() },
		) {
		}

		override fun toString(): String {
			return "Stop(name=$name, time=$time, rtTime=$rtTime, date=$date, rtDate=$rtDate, track=$track, rtTrack=$rtTrack, depTime=$depTime, rtDepTime=$rtDepTime, depTrack=$depTrack, rtDepTrack=$rtDepTrack, depDate=$depDate, rtDepDate=$rtDepDate, arrTime=$arrTime, rtArrTime=$rtArrTime, arrDate=$arrDate, rtArrDate=$rtArrDate, type=$type, lon=$lon, lat=$lat, id=$id, noteList=$noteList, alighting=$alighting, trackNumber=$trackNumber, rtTrackNumber=$rtTrackNumber, didok=$didok, extId=$extId, cancelled=$cancelled, cancelledDeparture=$cancelledDeparture, cancelledArrival=$cancelledArrival, mainMastExtId=$mainMastExtId, isCurrentlocation=$isCurrentlocation, hafasName=$hafasName, routeIdx=$routeIdx)"
		}

		override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
			parcel.writeString(time)
			parcel.writeString(rtTime)
			parcel.writeString(date)
			parcel.writeString(rtDate)
			parcel.writeString(track)
			parcel.writeString(rtTrack)
			parcel.writeString(depTime)
			parcel.writeString(rtDepTime)
			parcel.writeString(depTrack)
			parcel.writeString(rtDepTrack)
			parcel.writeString(depDate)
			parcel.writeString(rtDepDate)
			parcel.writeString(arrTime)
			parcel.writeString(rtArrTime)
			parcel.writeString(arrDate)
			parcel.writeString(rtArrDate)
			// Each nullable non-string value is preceded by a 0/1 presence int. The value itself
			// is written only when the int is 1.
			parcel.writeInt(if (type == null) 0 else 1)
			// The enum is stored by constant name, so renaming a StopType constant makes older
			// parcels fail in valueOf.
			type?.let { parcel.writeString(type.name) }
			parcel.writeInt(if (lon == null) 0 else 1)
			lon?.let { parcel.writeDouble(lon) }
			parcel.writeInt(if (lat == null) 0 else 1)
			lat?.let { parcel.writeDouble(lat) }
			parcel.writeString(id)
			parcel.writeInt(if (noteList == null) 0 else 1)
			// The NoteList is written inline without a class header, so the reader must call
			// NoteList.CREATOR directly.
			noteList?.let { noteList?.writeToParcel(parcel, flags) }
			parcel.writeInt(if (alighting == null) 0 else 1)
			alighting?.let { parcel.writeInt(if (alighting) 1 else 0) }
			parcel.writeString(trackNumber)
			parcel.writeString(rtTrackNumber)
			parcel.writeString(didok)
			parcel.writeString(extId)
			parcel.writeInt(if (cancelled) 1 else 0)
			parcel.writeInt(if (cancelledDeparture) 1 else 0)
			parcel.writeInt(if (cancelledArrival) 1 else 0)
			parcel.writeString(mainMastExtId)
			parcel.writeInt(if (isCurrentlocation == null) 0 else 1)
			isCurrentlocation?.let { parcel.writeInt(if (it) 1 else 0) }
			parcel.writeString(hafasName)
			parcel.writeInt(if (routeIdx == null) 0 else 1)
			if (routeIdx != null) parcel.writeInt(routeIdx)
			
		}

		companion object {
			@JvmField
			val CREATOR = object : Parcelable.Creator<Stop> {
				override fun createFromParcel(parcel: Parcel): Stop {
					return Stop(parcel)
				}
				
				override fun newArray(size: Int): Array<Stop?> {
					return arrayOfNulls(size)
				}
			}
		}
	}
	
	/**
	 * The trip count written first tells the reader how many Trip entries to read, so an empty
	 * list round-trips as count 0.
	 */
	constructor(parcel: Parcel) : this(
		trips = MutableList(parcel.readInt()){Trip.CREATOR.createFromParcel(parcel)},
		scrB = parcel.readString(),
		scrF =parcel.readString(),
		asyncPricesId = parcel.readString(),
		asyncPricesDelay = parcel.readInt().let { if (it == 0) null else parcel.readLong() }

	) {
	}
	
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The count must precede the trips because the reader sizes its list from it.
		parcel.writeInt(trips.size)
		trips.forEach {
			it.writeToParcel(parcel, flags)
		}
		parcel.writeString(scrB)
		parcel.writeString(scrF)
		parcel.writeString(asyncPricesId)
		parcel.writeInt(if (asyncPricesDelay == null) 0 else 1)
		asyncPricesDelay?.let {
			parcel.writeLong(asyncPricesDelay)
		}
		
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<TripResponse> {
			override fun createFromParcel(parcel: Parcel): TripResponse {
				return TripResponse(parcel)
			}

			override fun newArray(size: Int): Array<TripResponse?> {
				return arrayOfNulls(size)
			}
		}
	}

}
