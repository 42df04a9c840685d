/*
 * Builds trip searches against two APIs: recon lookups and commuter intervals go through
 * Service.api(), while trip searches and station recon go through ApiClient.getApi(). fetchTrips
 * is the single place that turns search flags into request parameters, and fetchTripsSimple and
 * findFirstTrip both funnel into it with fixed values for the remaining options. findFirstTrip
 * chains two calls, resolving stations by recon before searching from the current time. The class
 * holds no state, so each method obtains its API client anew on every call.
 */
package ch.mnc.zvv.oneapp.repository

import app.network.ApiClient
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class TripRepository {

    /**
     * The trip of a recon context, as the trip-purchase link gives it.
     */
    suspend fun getTrip(recon: String): TripResponse = Service.api().getRecon(recon)

    /** The trip a ticket was bought for, rebuilt from its recon context; null when none comes back. */
    suspend fun reconstructTrip(tripCtx: String, ticket: ch.mnc.zvv.oneapp.models.Ticket): TripResponse.Trip? =
        getTrip(tripCtx).trips.firstOrNull()

    /**
     * Translates user-facing search options into the parameter set of getTrips and returns that
     * call's response unchanged.
     */
    suspend fun fetchTrips(
            birthDate: Long?,
            isHalfFare: Boolean?,
            departure: String?,
            destination: String?,
            extendedSearchStation: String?,
            dateTime: Long,
            isArrival: Boolean,
            hasHCP: Boolean,
            hasHCP2: Boolean,
            hasHCP4: Boolean,
            hasNoChanges: Boolean,
            addBikeInfo: Boolean,
            includedTransports: Set<String>,
            transportMaxNumberTransport: Int?,
            tripsNumber: Int?,
            suggestedBcId: String?,
            truncateTripKeepsStops: Int?,
            truncateDirection: String?,
            useBike: Boolean,
    ): TripResponse? {
        val api = ApiClient.getApi()

        // the same count is sent for the trips before and after
        val usedTripsNumberBefore = tripsNumber
        val usedTripsNumberAfter = tripsNumber

        // True if any of the three flags is set, but only hasHCP2 and hasHCP4 also yield a named
        // parameter.
        val healthCareProviders = hasHCP || hasHCP2 || hasHCP4

        // hcp_2 wins when both hasHCP2 and hasHCP4 are set; with only hasHCP the flag is sent as
        // true and this parameter as null.
        val paramForHCP = when {
            hasHCP2 -> "hcp_2"
            hasHCP4 -> "hcp_4"
            else -> null
        }
        // A no-changes request is encoded as a transfer limit of 0; otherwise null is sent.
        val avoidTransfers = if (hasNoChanges) 0 else null
        // For example, the set {bus, tram} becomes "bus,tram" in the set's iteration order; an
        // empty set is sent as null.
        val allIncludedProducts = if (includedTransports.isEmpty()) null else includedTransports.joinToString(",")

        // Only arrival searches without a suggested id get 3; every departure search gets null
        // here.
        val numberOfAfterTrips = if (isArrival && suggestedBcId == null) 3 else null

        // an explicit value wins, else the arrival default
        val numberOfChanges: Int? = when {
            // With truncateTripKeepsStops 1 this is 1; with it null on an arrival search without
            // suggestedBcId it is 3, so the same 3 then fills both this slot and the one before
            // it.
            truncateTripKeepsStops != null -> truncateTripKeepsStops
            numberOfAfterTrips != null -> numberOfAfterTrips
            else -> null
        }

        // Arguments are positional, so their order must match getTrips exactly; the twentieth is
        // always null.
        return api.getTrips(
                birthDate,
                isHalfFare,
                departure,
                destination,
                extendedSearchStation,
                dateTime,
                isArrival,
                healthCareProviders,
                paramForHCP,
                avoidTransfers,
                addBikeInfo,
                allIncludedProducts,
                transportMaxNumberTransport,
                usedTripsNumberBefore,
                usedTripsNumberAfter,
                suggestedBcId,
                numberOfAfterTrips,
                numberOfChanges,
                truncateDirection,
                null,
                useBike,
        )
    }

    /**
     * Same search as fetchTrips with no truncation and useBike always true.
     */
    suspend fun fetchTripsSimple(
            birthDate: Long?,
            isHalfFare: Boolean?,
            departure: String?,
            destination: String?,
            extendedSearchStation: String?,
            dateTime: Long,
            isArrival: Boolean,
            hasHCP: Boolean,
            hasHCP2: Boolean,
            hasHCP4: Boolean,
            hasNoChanges: Boolean,
            addBikeInfo: Boolean,
            includedTransports: Set<String>,
            transportMaxNumberTransport: Int?,
            tripsNumber: Int?,
            suggestedBcId: String?,
    ): TripResponse? {
        return fetchTrips(
                birthDate,
                isHalfFare,
                departure,
                destination,
                extendedSearchStation,
                dateTime,
                isArrival,
                hasHCP,
                hasHCP2,
                hasHCP4,
                hasNoChanges,
                addBikeInfo,
                includedTransports,
                transportMaxNumberTransport,
                tripsNumber,
                suggestedBcId,
                null,
                null,
                true,
        )
    }

    /**
     * Returns null when the recon step finds no trip or the follow-up search returns nothing.
     */
    suspend fun findFirstTrip(
            from: String,
            currentTraveller: Traveller?,
            to: String,
    ): TripResponse.Trip? {
        // Without a traveller, the birth date and half-fare values are sent as null.
        val birthDate = currentTraveller?.birthdate
        val isHalfFare = currentTraveller?.hasHalfFare

        val stationsRecon = ApiClient.getApi().getRecon(
                birthDate,
                isHalfFare,
                from,
                to,
        )
        // The inner return exits findFirstTrip directly; missing didok ids become empty strings,
        // the original destination is passed as the extended search station, and the search starts
        // now with stops truncated to 1.
        return stationsRecon.trips.firstOrNull()?.let {
            return fetchTrips(
                    birthDate,
                    isHalfFare,
                    it.origin.didok.orEmpty(),
                    it.destination.didok.orEmpty(),
                    to,
                    currentCalendar().timeInMillis,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    emptySet(),
                    null,
                    null,
                    null,
                    1,
                    null,
                    false,
            )?.trips?.firstOrNull()
        }

    }

    /**
     * For a return trip, origin and destination swap, and the return time and duration are used
     * when set, otherwise the outward ones; for example, a return trip with no returnDepartureTime
     * departs at outwardDepartureTime. Dates are sent as yyyy-MM-dd and times as HH:mm:ss.
     */
    suspend fun getCommuterTrips(route: CommuterRoute, date: LocalDate, isReturnTrip: Boolean,): List<TripResponse.Trip>? {
        return Service.api().interval(
                from = (if (isReturnTrip) route.destination else route.origin).hafasId.toString(),
                to = (if (isReturnTrip) route.origin else route.destination).hafasId.toString(),
                via = route.via?.hafasId,
                date = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", LanguageHelper.defaultLocale)),
                time = ((if (isReturnTrip) route.returnDepartureTime else null)
                        ?: route.outwardDepartureTime).format(DateTimeFormatter.ofPattern("HH:mm:ss")),
                duration = ((if (isReturnTrip) route.returnDurationTime else null)
                        ?: route.outwardDurationTime).toInt(),
        ).trips
    }
}
