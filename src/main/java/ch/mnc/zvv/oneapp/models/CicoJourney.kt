/*
 * Holds a check-in/check-out journey summary built from a JourneyV3 and passed between Android
 * components as a Parcelable. The secondary constructor turns the SDK journey into display
 * strings. The check-in date becomes a localized "today" label or a formatted date,
 * public-transport legs are flattened into one station list, and companions become CicoTraveller
 * entries. The four origin and destination properties are derived from the first and last station,
 * so they are never written to the parcel and are recomputed when CREATOR rebuilds the object.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.formatTime
import ch.mnc.zvv.oneapp.extensions.formatTimetableDateExtended
import ch.mnc.zvv.oneapp.extensions.isSameDayAsToday
import ch.mnc.zvv.oneapp.integration.R
import app.ui.support.UiHelpers
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.Traveller

data class CicoJourney(
    val journeyId: String,
    val checkinDate: String,
    val fareDisplayName: String?,
    val travelClass: String?,
    val rawPrice: String?,
    val finalPrice: String?,
    val legs: ArrayList<CicoJourneyLeg>,
    val coTravellers: List<CicoTraveller>
) : Parcelable {

    /**
     * Both are null when legs is empty; because legs is the flattened station list, dst is the
     * final stop of the last public-transport leg, not of the journey's last leg of any kind.
     */
    val org: String? = legs.firstOrNull()?.stationName
    val dst: String? = legs.lastOrNull()?.stationName
    /**
     * Each time already carries the departure-then-arrival fallback applied in buildLegs, and may
     * be null.
     */
    val originHour: String? = legs.firstOrNull()?.time
    val destinationHour: String? = legs.lastOrNull()?.time

    constructor(journey: JourneyV3) : this(
        journeyId = journey.id,
        checkinDate = formatCheckinDate(journey.checkin.timestamp.toEpochMilli()),
        fareDisplayName = journey.ticketOptions.fareTypeDisplayName,
        travelClass = CicoTraveller.travelClassDisplayName(journey.ticketOptions.classLevel),
        rawPrice = journey.formattedRawPrice,
        finalPrice = journey.formattedPrice,
        legs = buildLegs(journey),
        coTravellers = buildTravellers(journey)
    )

    companion object {

        // Today's journeys get the shared string resource instead of a date, so the label depends
        // on the day the object is built, and that label, not the timestamp, is what gets
        // parceled.
        private fun formatCheckinDate(epochMilli: Long): String {
            return if (epochMilli.isSameDayAsToday()) {
                UiHelpers.requireAppContext().getString(R.string.cico_travels_history_today_card_title)
            } else {
                epochMilli.formatTimetableDateExtended()
            }
        }

        // Non-public-transport legs are dropped, and every station of each remaining leg becomes
        // one entry with its departure time, or its arrival time when it has no departure. For
        // example, legs with 3 and 2 stations give 5 entries, and the entries at positions 2 and 4
        // are the flagged ones.
        private fun buildLegs(journey: JourneyV3): ArrayList<CicoJourneyLeg> {
            return journey.legs
                .filterIsInstance<JourneyPTLeg>()
                .map { leg ->
                    leg.stations.mapIndexed { index, station ->
                        val time = station.departAt?.toEpochMilli()?.formatTime()
                            ?: station.arriveAt?.toEpochMilli()?.formatTime()
                        CicoJourneyLeg(
                            time = time,
                            // The last stop of each public-transport leg is flagged as pedestrian
                            pedestrian = index == leg.stations.lastIndex,
                            stationName = station.stationName
                        )
                    }
                }
                .flatten()
                .let(::ArrayList)
        }

        // User and Human companions map identically to PERSON entries. A dog keeps only its pet
        // name and a bike only its id in firstname, with fare and class left null. OneTime and any
        // other subtype are dropped by mapNotNull, so the result can be shorter than companions.
        private fun buildTravellers(journey: JourneyV3): ArrayList<CicoTraveller> {
            return journey.companions
                .mapNotNull { companion ->
                    when (companion) {
                        is Traveller.User -> CicoTraveller(
                            firstname = companion.firstName,
                            lastname = companion.lastName,
                            fareInfo = companion.fareTypeDisplayName,
                            classLevel = companion.classLevel,
                            type = TravellerType.PERSON
                        )
                        is Traveller.Human -> CicoTraveller(
                            firstname = companion.firstName,
                            lastname = companion.lastName,
                            fareInfo = companion.fareTypeDisplayName,
                            classLevel = companion.classLevel,
                            type = TravellerType.PERSON
                        )
                        is Traveller.Dog -> CicoTraveller(
                            firstname = companion.petName,
                            lastname = null,
                            fareInfo = null,
                            classLevel = null,
                            type = TravellerType.DOG
                        )
                        is Traveller.Bike -> CicoTraveller(
                            firstname = companion.id,
                            lastname = null,
                            fareInfo = null,
                            classLevel = null,
                            type = TravellerType.BICYCLE

                        )
                        is Traveller.OneTime -> null
                        else -> null
                    }
                }
                .let(::ArrayList)
        }

        // Reads fields in exactly the order writeToParcel writes them; journeyId and checkinDate
        // use !! and throw if a null string was stored.
        @JvmField
        val CREATOR: Parcelable.Creator<CicoJourney> = object : Parcelable.Creator<CicoJourney> {
            override fun createFromParcel(parcel: Parcel): CicoJourney {
                return CicoJourney(
                    journeyId = parcel.readString()!!,
                    checkinDate = parcel.readString()!!,
                    fareDisplayName = parcel.readString(),
                    travelClass = parcel.readString(),
                    rawPrice = parcel.readString(),
                    finalPrice = parcel.readString(),
                    legs = ArrayList<CicoJourneyLeg>().apply {
                        // The count written before each list decides how many nested CREATOR reads
                        // happen, each advancing the same parcel.
                        repeat(parcel.readInt()) {
                            add(CicoJourneyLeg.CREATOR.createFromParcel(parcel))
                        }
                    },
                    coTravellers = ArrayList<CicoTraveller>().apply {
                        repeat(parcel.readInt()) {
                            add(CicoTraveller.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CicoJourney?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the scalar fields first, then each list as its size followed by its elements; any
     * change here needs the same change in CREATOR, or every later read misaligns.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(journeyId)
        dest.writeString(checkinDate)
        dest.writeString(fareDisplayName)
        dest.writeString(travelClass)
        dest.writeString(rawPrice)
        dest.writeString(finalPrice)
        dest.writeInt(legs.size)
        legs.forEach { leg -> leg.writeToParcel(dest, flags) }
        dest.writeInt(coTravellers.size)
        coTravellers.forEach { traveller -> traveller.writeToParcel(dest, flags) }
    }
}
