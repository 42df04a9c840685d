/*
 * Converts between the app's Stop model and the location reply types. Two builders wrap an app
 * stop or a trip stop as a coordinate-location element. stopFromStopOrCoordLocation turns any
 * element back into a Stop by dispatching to the stop or coordinate converter, and toSimpleStop
 * and stopFromOurStop chain these two steps. On that shared path favorite is always passed as
 * false, while the current-position flag is forwarded.
 */
@file:JvmName("LocationResponseKt")

package ch.mnc.zvv.oneapp.api.hafas

import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * Builds a stop with zero coordinates from only a name and a number, reusing the number as its id
 * string.
 */
fun dummyStopFromDidok(name: String, didok: Int): Stop {
    return Stop(
        didok, name, 0.0, 0.0, false, false, false, false, name, didok.toString()
    )
}

fun hafasLocationFromOurStop(stop: Stop): LocationResponse.StopLocationOrCoordLocation {
    return LocationResponse.StopLocationOrCoordLocation(
        coordLocation = LocationResponse.CoordLocation(
            stop.name,
            stop.didok.toString(),
            stop.latitude,
            stop.longitude,
            stop.type
        )
    )
}

/**
 * Throws if the trip stop lacks an id or coordinates; any type other than ADR becomes POI.
 */
fun hafasLocationFromTripResponseStop(stop: TripResponse.Stop): LocationResponse.StopLocationOrCoordLocation {
    return LocationResponse.StopLocationOrCoordLocation(
        coordLocation = LocationResponse.CoordLocation(
            stop.name,
            stop.id!!,
            stop.lat!!,
            stop.lon!!,
            if (stop.type == TripResponse.StopType.ADR) CoordLocationType.ADR else CoordLocationType.POI
        )
    )
}

fun stopFromCoordLocation(
    coordLocation: LocationResponse.CoordLocation,
    favorite: Boolean,
    refinable: Boolean = false,
    isCurrentPosition: Boolean = false
): Stop {
    // The numeric id is the string id's hash, so equal ids map to one number; a missing type
    // defaults to STOP.
    return Stop(
        coordLocation.id.hashCode(),
        coordLocation.name,
        coordLocation.lat,
        coordLocation.lon,
        false,
        false,
        false,
        false,
        coordLocation.name,
        coordLocation.id,
        if (favorite) 1 else 0,
        optionalType = coordLocation.type ?: CoordLocationType.STOP
    ).apply {
        // Refinable comes from the argument, not from coordLocation.refinable.
        this.isRefinable = refinable
        isCurrentLocation = isCurrentPosition
    }
}

fun stopFromStopLocation(
    stopLocation: LocationResponse.StopLocation,
    favorite: Boolean? = null,
    isCurrentPosition: Boolean = false
): Stop {
    // A non-numeric extId makes toInt throw NumberFormatException. catOut is taken from the first
    // product at the stop that matches the chosen transport means, and is null when nothing
    // matches.
    return Stop(
        stopLocation.extId.toInt(),
        stopLocation.name,
        stopLocation.lat,
        stopLocation.lon,
        false,
        false,
        false,
        false,
        stopLocation.name,
        stopLocation.extId,
        if (favorite == true) 1 else 0,
        stopLocation.getTransport(),
        catOut = stopLocation.getTransport()?.let { stopLocation.productAtStop?.find { p -> it.isPartOfTransportMean(p.clsInt) } }?.catOut
    ).apply {
        this.isCurrentLocation = isCurrentPosition
    }
}

fun stopFromStopOrCoordLocation(
    stopOrCoordLocation: LocationResponse.StopLocationOrCoordLocation,
    isCurrentPosition: Boolean = false
): Stop {
    return when {
        // A stop takes precedence when both are set; if neither is set, the !! on coordLocation
        // throws.
        stopOrCoordLocation.stopLocation != null -> stopFromStopLocation(
            stopOrCoordLocation.stopLocation,
            false,
            isCurrentPosition = isCurrentPosition
        )
        else -> stopFromCoordLocation(
            stopOrCoordLocation.coordLocation!!,
            false,
            isCurrentPosition = isCurrentPosition
        )
    }
}

fun TripResponse.Stop.toSimpleStop(): Stop {
    return stopFromStopOrCoordLocation(hafasLocationFromTripResponseStop(this))
}

/**
 * The stop is rebuilt through a coordinate location, so it comes back with a hashed id and without
 * favorite status.
 */
fun stopFromOurStop(stop: Stop): Stop {
    return stopFromStopOrCoordLocation(hafasLocationFromOurStop(stop))
}
