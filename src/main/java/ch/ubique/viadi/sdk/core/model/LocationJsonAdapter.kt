/*
 * Reads and writes Location objects as JSON and hands each value to an adapter from the supplied
 * Moshi instance: strings, nullable strings, primitive doubles or LocationType. Writing emits all
 * seven keys in declaration order. Reading walks the object once, stores each recognised key in a
 * local and builds the Location only after the closing brace. name, latitude, longitude and type
 * are required and must not be null. splitMainPart, splitSecondaryPart and stationId may be null
 * or absent, and then they stay null.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi



import com.squareup.moshi.internal.Util as JsonUtil

class LocationJsonAdapter (moshi: Moshi) : JsonAdapter<Location>() {
    /**
     * Option indexes 0 to 6 match the branches in fromJson and also the order of the Location
     * constructor arguments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "splitMainPart", "splitSecondaryPart", "latitude", "longitude", "type", "stationId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Serves the three optional keys; its null results are stored as they are, without the null
     * checks that guard name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "splitMainPart")
    /**
     * Backed by the primitive double type; this one adapter serves both latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")
    private val locationTypeAdapter: JsonAdapter<LocationType> = moshi.adapter(LocationType::class.java, emptySet(), "type")
    override fun toJson(writer: JsonWriter, value_: Location?) {
        // A null Location throws rather than being written as JSON null; wrap the adapter with
        // nullSafe when the value can be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("splitMainPart")
        // Whether a null optional string appears as null or its name is dropped depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.splitMainPart)
        writer.name("splitSecondaryPart")
        nullableStringAdapter.toJson(writer, value_.splitSecondaryPart)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("type")
        locationTypeAdapter.toJson(writer, value_.type)
        writer.name("stationId")
        nullableStringAdapter.toJson(writer, value_.stationId)
        writer.endObject()
    }
    override fun fromJson(reader: JsonReader): Location {
        var latitudeValue: Double? = null
        var latitudeValueIsSet = false
        var longitudeValue: Double? = null
        var longitudeValueIsSet = false
        reader.beginObject()
        var nameValue: String? = null
        var nameValueIsSet = false
        var splitMainPartValue: String? = null
        var splitSecondaryPartValue: String? = null
        var typeValue: LocationType? = null
        var typeValueIsSet = false
        var stationIdValue: String? = null
        // For {"name":"Bern","latitude":46.95,"longitude":7.44,"type":"station"} the loop fills
        // the four required locals and leaves the three optional ones null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nameValue = stringAdapter.fromJson(reader)
                    if (nameValue == null) {
                        throw JsonUtil.unexpectedNull("name", "name", reader)
                    } else {
                        nameValueIsSet = true
                    }
                }
                // Optional keys have no IsSet flag, so an explicit null and an absent key both end
                // up as null.
                1 -> {
                    splitMainPartValue = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    splitSecondaryPartValue = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    latitudeValue = doubleAdapter.fromJson(reader)
                    if (latitudeValue == null) {
                        throw JsonUtil.unexpectedNull("latitude", "latitude", reader)
                    } else {
                        latitudeValueIsSet = true
                    }
                }
                4 -> {
                    longitudeValue = doubleAdapter.fromJson(reader)
                    if (longitudeValue == null) {
                        throw JsonUtil.unexpectedNull("longitude", "longitude", reader)
                    } else {
                        longitudeValueIsSet = true
                    }
                }
                // The @Json annotations on LocationType map the JSON strings address and station
                // to ADDRESS and STATION.
                5 -> {
                    typeValue = locationTypeAdapter.fromJson(reader)
                    if (typeValue == null) {
                        throw JsonUtil.unexpectedNull("type", "type", reader)
                    } else {
                        typeValueIsSet = true
                    }
                }
                6 -> {
                    stationIdValue = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A required key missing from the object throws here, after endObject; the optional locals
        // are passed through unchanged.
        return Location(
                        if (nameValueIsSet) {
                            nameValue!!
                        } else {
                            throw JsonUtil.missingProperty("name", "name", reader)
                        },
                        splitMainPartValue,
                        splitSecondaryPartValue,
                        if (latitudeValueIsSet) {
                            latitudeValue!!
                        } else {
                            throw JsonUtil.missingProperty("latitude", "latitude", reader)
                        },
                        if (longitudeValueIsSet) {
                            longitudeValue!!
                        } else {
                            throw JsonUtil.missingProperty("longitude", "longitude", reader)
                        },
                        if (typeValueIsSet) {
                            typeValue!!
                        } else {
                            throw JsonUtil.missingProperty("type", "type", reader)
                        },
                        stationIdValue
        )
    }
    override fun toString(): String {
        // The capacity 30 equals the length of the appended text.
        return StringBuilder(30).append("GeneratedJsonAdapter(Location)").toString()
    }
}
