/*
 * Wraps calls to Service.api() for a transit information service and converts app-side values into
 * the query arguments those calls expect. LatLng and LatLngBounds become plain latitude and
 * longitude pairs, a Date is split into an ISO date and a time string, and id lists are joined
 * into one comma-separated string. The class keeps no state, so its methods can be called in any
 * order. getStop builds on getLocations: it searches by text, filters the results by id and
 * converts the match into a Stop.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatDateAsIso
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.Date

class HafasRepository {
    /**
     * getNearbyStop delegates here with the same maxNo 1 and radius 5000 values.
     */
    suspend fun getNearbyStops(lat: Double, lng: Double, maxNo: Int = 1, radius: Int = 5000): LocationResponse =
        Service.api().getNearbyStops(
            lat = lat,
            lng = lng,
            maxStops = maxNo,
            radius = radius
        )

    /**
     * Unlike the overload above, this one sends no stop count, and its radius defaults to 10 000.
     */
    suspend fun getNearbyStops(location: LatLng, radius: Int = 10_000) =
        Service.api().getNearbyStops(lat = location.latitude, lng = location.longitude, radius = radius)

    suspend fun addressLookup(
        lat: Double,
        lng: Double,
        type: LocationType = LocationType.ALL,
        maxNo: UInt? = null
    ) = Service.api().addressLookup(
        lat = lat,
        lng = lng,
        type = type.toString(),
        distance = maxNo
    )

    /**
     * Requests at most one AP-type result and returns the first element, or null when elements is
     * null or empty.
     */
    suspend fun closestAddressOrPOI(lat: Double, lng: Double): LocationResponse.StopLocationOrCoordLocation? =
        addressLookup(lat, lng, LocationType.AP, 1u).elements?.firstOrNull()

    suspend fun getAllSubscriptions() =
        Service.api().getAllSubscriptions()

    /**
     * The southwest corner becomes the lower-left pair and the northeast corner the upper-right
     * pair.
     */
    suspend fun getBoundingBox(boundingBox: LatLngBounds) = Service.api().getBoundingBox(
        lowerLeftLat = boundingBox.southwest.latitude,
        lowerLeftLng = boundingBox.southwest.longitude,
        upperRightLat = boundingBox.northeast.latitude,
        upperRightLng = boundingBox.northeast.longitude,
    )

    /**
     * Both branches send the same date, time and filters and differ only in the endpoint and in
     * the mode.type field they pass. Seconds are kept in the time string, but milliseconds are
     * dropped. The default dateTime is evaluated on each call.
     */
    suspend fun getDepartureBoard(
        mode: BoardSearchMode,
        id: String,
        dateTime: Date = currentCalendar().time,
        direction: String? = null,
        products: Int? = null,
        lines: String? = null,
        categories: String? = null
    ) = when (mode) {
        is BoardSearchMode.DepartureSearchMode ->
            Service.api().getDepartureBoard(
                id = id,
                date = dateTime.formatDateAsIso(),
                time = createDateFormat("HH:mm:ss").format(dateTime),
                direction = direction,
                products = products,
                lineIds = lines,
                categories = categories,
                type = mode.type.departure,
            )

        is BoardSearchMode.ArrivalSearchMode ->
            Service.api().getArrivalBoard(
                id = id,
                date = dateTime.formatDateAsIso(),
                time = createDateFormat("HH:mm:ss").format(dateTime),
                direction = direction,
                products = products,
                lineIds = lines,
                categories = categories,
                type = mode.type.arrival,
            )
    }

    suspend fun getGisRoute(ctx: String) = Service.api().getGisRoute(recon = ctx)

    suspend fun getHimSearch() =
        Service.api().getHimSearch()

    suspend fun getHimSearchByHimIds(himIds: List<String>) =
        Service.api().getHimSearchByHimIds(himIds = himIds.joinToString(","))

    /**
     * For example, ["1","2"] is sent as "1,2", and an empty list is sent as an empty string.
     */
    suspend fun getHimSearchByLineIds(lineIds: List<String>) =
        Service.api().getHimSearchByLineIds(lineIds = lineIds.joinToString(","))

    suspend fun getHimSearchByMeansOfTransport() =
        Service.api().getHimSearchByMeansOfTransport()

    suspend fun getJourneyDetail(id: String) =
        Service.api().getJourneyDetail(id)

    suspend fun getLocations(
        input: String,
        maxNo: Int = 1_000,
        refineId: String? = null,
        locationType: LocationType
    ) =
        Service.api().getLocations(
            searchString = input,
            type = locationType.name,
            maxResult = maxNo,
            refine = refineId
        )

    suspend fun getNearbyStop(lat: Double, lng: Double) = getNearbyStops(
        lat = lat,
        lng = lng,
        maxNo = 1,
        radius = 5_000
    )

    suspend fun getRecon(ctx: String) = Service.api().getRecon(recon = ctx)

    /** The stop with this didok, searched by its number. */
    suspend fun getStop(didok: Int): Stop? = getStop(didok.toString(), didok)

    /**
     * A null stopName returns null without making a request. With stopId 42, the first element
     * whose getHafasId() is "42" is chosen; with a null stopId, the first element is taken. No
     * match, or a match without a stopLocation, gives null.
     */
    suspend fun getStop(stopName: String?, stopId: Int?): Stop? =
        stopName?.let { name ->
            getLocations(name, locationType = LocationType.SP)
                .elements?.firstOrNull { stopId == null || it.getHafasId() == stopId.toString() }
                ?.stopLocation?.let { stopFromStopLocation(it) }
        }

}
