/*
 * Declares Retrofit endpoints for location search, stop boards, journey and trip reconstruction,
 * line lists and HIM message search. Each suspend method issues one GET whose relative path is
 * resolved against the base URL given when the Retrofit instance is built, and whose @Query
 * arguments become the query string. Kotlin default arguments are evaluated on every call, so the
 * date and time defaults reflect the moment of calling. Nullable parameters passed as null are
 * left out of the request. Responses are converted into the declared types by the converter
 * configured on the Retrofit instance.
 */
package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.extensions.createDateFormat
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatDateAsIso
import ch.mnc.zvv.oneapp.models.LineList
import ch.mnc.zvv.oneapp.models.MapDataInfo
import ch.mnc.zvv.oneapp.models.TripResponse
import retrofit2.http.GET
import retrofit2.http.Query
import kotlin.UInt as u_2

interface Api {
    /**
     * The refine argument has no default, so callers must pass it; passing null drops it from the
     * query.
     */
    @GET("location.name")
    suspend fun getLocations(
        @Query("input") searchString: String,
        @Query("type") type: String,
        @Query("maxNo") maxResult : Int,
        @Query("refineId") refine : String?,
        @Query("locationSelectionMode") locationSelectionMode : String = "SLCT_A"
    ): LocationResponse

    /**
     * By default, asks for up to 25 stops of type "S" with r set to 5000 around the given
     * coordinate.
     */
    @GET("location.nearbystops")
    suspend fun getNearbyStops(
        @Query("originCoordLat") lat: Double,
        @Query("originCoordLong") lng: Double,
        @Query("type") type: String = "S",
        @Query("maxNo") maxStops: Int = 25,
        @Query("r") radius: Int = 5000,
        @Query("locationSelectionMode") locationSelectionMode : String = "SLCT_A"
    ): LocationResponse

    /**
     * The box is given by its lower-left and upper-right corners.
     */
    @GET("location.boundingbox")
    suspend fun getBoundingBox(
        @Query("llLat") lowerLeftLat: Double,
        @Query("llLon") lowerLeftLng: Double,
        @Query("urLat") upperRightLat: Double,
        @Query("urLon") upperRightLng: Double,
        @Query("type") type: String = "S",
        @Query("locationSelectionMode") locationSelectionMode : String = "SLCT_A"
    ): LocationResponse

    /**
     * The distance argument is sent under the name maxNo; both optional filters are omitted when
     * left null.
     */
    @GET("addresslookup")
    suspend fun addressLookup(
        @Query("originCoordLat") lat: Double,
        @Query("originCoordLong") lng: Double,
        @Query("type") type : String? = null,
        @Query("maxNo") distance : u_2? = null
    ) : LocationResponse

    /**
     * By default, requests realtime mode with baim and poly both set to 1.
     */
    @GET("journeyDetail")
    suspend fun getJourneyDetail(
        @Query("id") tripId: String,
        @Query("rtMode") rtMode: String = "REALTIME",
        @Query("baim") baim: Int = 1,
        @Query("poly") poly: Int = 1
    ): JourneyDetailResponse

    /**
     * When date and time are omitted, they are computed from currentCalendar on each call, so the
     * board starts at the current moment.
     */
    @GET("arrivalBoard")
    suspend fun getArrivalBoard(
        @Query("id") id: String,
        @Query("duration") duration: Int = 1439,
        @Query("maxJourneys") maxJourneys: Int = 50,
        @Query("date") date: String = formatDateAsIso(currentCalendar().time),
        @Query("time") time: String = createDateFormat("HH:mm:ss").format(currentCalendar().time),
        @Query("direction") direction: String? = null,
        @Query("products") products: Int? = null,
        @Query("lines") lineIds: String? = null,
        @Query("categories") categories: String? = null,
        @Query("type") type: String = "ARR_STATION"
    ): ArrivalBoardResponse

    /**
     * Unlike the arrival board, date and time have no defaults and must be supplied by the caller.
     */
    @GET("departureBoard")
    suspend fun getDepartureBoard(
        @Query("id") id: String,
        @Query("date") date: String,
        @Query("time") time: String,
        @Query("duration") duration: Int = 1439,
        @Query("maxJourneys") maxJourneys: Int = 50,
        @Query("direction") direction: String? = null,
        @Query("products") products: Int? = null,
        @Query("lines") lineIds: String? = null,
        @Query("categories") categories: String? = null,
        @Query("type") type: String = "DEP_STATION"
    ): DepartureBoardResponse

    /**
     * Rebuilds a trip from the ctx string; rtMode is sent only when it is not null.
     */
    @GET("recon")
    suspend fun getRecon(
        @Query("ctx") recon: String,
        @Query("rtMode") rtMode: String? = null,
        @Query("passlist") passList: Int = 1,
        @Query("showPassingPoints") showPassingPoints: Int = 1,
        @Query("poly") poly: Int = 1
    ): TripResponse

    /**
     * The via argument has no default, so callers must pass it explicitly, even if only as null to
     * leave it out.
     */
    @GET("interval")
    suspend fun interval(
        @Query("originId") from: String,
        @Query("destId") to: String,
        @Query("viaId") via: String?,
        @Query("date") date: String,
        @Query("time") time: String,
        @Query("duration") duration: Int = 1439
    ): TripResponse

    /**
     * Defaults to the ZVV operator and to the json format.
     */
    @GET("linesearch")
    suspend fun getAllSubscriptions(
        @Query("operators") op: String = "ZVV",
        @Query("format") format: String = "json"
    ): LineList

    @GET("datainfo")
    suspend fun getDataInfo(): MapDataInfo

    /**
     * Takes the same ctx string as getRecon, with poly defaulting to 1.
     */
    @GET("gisroute")
    suspend fun getGisRoute(
        @Query("ctx") recon: String,
        @Query("poly") poly: Int = 1
    ): TripResponse

    /**
     * All five himsearch variants share the same endpoint and differ only in their filters. By
     * default, dateB and dateE are both today's date.
     */
    @GET("himsearch")
    suspend fun getHimSearchByMeansOfTransport(
        @Query("dateB") dateB: String = formatDateAsIso(currentCalendar().time),
        @Query("dateE") dateE: String = formatDateAsIso(currentCalendar().time),
        @Query("channels") channel: String = "MESSAGELIST_CUSTOMER",
        @Query("orderBy") orderBy: String = "HID_DESC,EVT_BEG_ASC",
    ): TripResponse.MessageList

    /**
     * The lineIds argument comes last and has no default, so callers pass it by name to keep the
     * earlier defaults.
     */
    @GET("himsearch")
    suspend fun getHimSearchByLineIds(
        @Query("dateB") dateB: String = formatDateAsIso(currentCalendar().time),
        @Query("dateE") dateE: String = formatDateAsIso(currentCalendar().time),
        @Query("channels") channel: String = "MESSAGELIST_CUSTOMER",
        @Query("orderBy") orderBy: String = "HID_DESC,EVT_BEG_ASC",
        @Query("lineIds") lineIds: String
    ): TripResponse.MessageList
    
    /**
     * Same as the line-id search, but filters by HIM ids instead.
     */
    @GET("himsearch")
    suspend fun getHimSearchByHimIds(
        @Query("dateB") dateB: String = formatDateAsIso(currentCalendar().time),
        @Query("dateE") dateE: String = formatDateAsIso(currentCalendar().time),
        @Query("channels") channel: String = "MESSAGELIST_CUSTOMER",
        @Query("orderBy") orderBy: String = "HID_DESC,EVT_BEG_ASC",
        @Query("himIds") himIds: String
    ): TripResponse.MessageList

    /**
     * Filters by himcategory instead of channels and sorts by LMOD_DESC.
     */
    @GET("himsearch")
    suspend fun getHimSearch(
        @Query("dateB") dateB: String = formatDateAsIso(currentCalendar().time),
        @Query("dateE") dateE: String = formatDateAsIso(currentCalendar().time),
        @Query("himcategory") himCategory: String = "2",
        @Query("orderBy") orderBy: String = "LMOD_DESC",
    ): TripResponse.MessageList

    /**
     * Sends no dateB, and requests json format with the additional tickers field.
     */
    @GET("himsearch")
    suspend fun getGlobalHim(
        @Query("format") format: String = "json",
        @Query("dateE") dateE: String = formatDateAsIso(currentCalendar().time),
        @Query("channels") channel: String = "MESSAGELIST_CUSTOMER",
        @Query("additionalfields") additionalfields: String = "tickers:ZVV",
        @Query("orderBy") orderBy: String = "LMOD_DESC",
    ): TripResponse.MessageList
}
