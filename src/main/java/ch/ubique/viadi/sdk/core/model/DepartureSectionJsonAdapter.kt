/*
 * Converts DepartureSection to and from a JSON object with Moshi, handing each property to a type
 * adapter fetched from the Moshi instance when this adapter is built. fromJson collects values in
 * locals as keys arrive in any order, skips unknown keys, and constructs the section only after
 * the object is closed. No constructor parameter has a default, so there is no bit mask or
 * reflective constructor. The properties from, to, type and hints are required, and the other nine
 * fall back to null when absent. toJson writes all thirteen keys in the same order as the options
 * list.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON Adapter for [DepartureSection]
 *
 * @see com.squareup.moshi.JsonAdapter
 */
class DepartureSectionJsonAdapter(moshi: Moshi) : JsonAdapter<DepartureSection>() {
    /**
     * Key order here fixes the indexes selectName returns and must match the when branches below;
     * a name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from",
                                                                    "to",
                                                                    "route",
                                                                    "distance",
                                                                    "polyline",
                                                                    "prePolyline",
                                                                    "postPolyline",
                                                                    "publibikeNetwork",
                                                                    "rentalServiceName",
                                                                    "mobilityCarAvailableUntil",
                                                                    "type",
                                                                    "hints",
                                                                    "railServiceInfos")

    /**
     * One Checkpoint adapter is shared by from and to, and nullableStringAdapter below serves all
     * five string properties.
     */
    private val checkpointAdapter: JsonAdapter<Checkpoint> = moshi.adapter(Checkpoint::class.java, emptySet(), "from")
    private val nullableRouteAdapter: JsonAdapter<Route?> =
            moshi.adapter(Route::class.java, emptySet(), "route")
    /**
     * javaObjectType requests the boxed Integer so a JSON null or an absent distance can be held
     * as null; the same applies to the Long adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "distance")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "polyline")
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "mobilityCarAvailableUntil")
    private val sectionTypeAdapter: JsonAdapter<SectionType> =
            moshi.adapter(SectionType::class.java, emptySet(), "type")
    /**
     * The Kotlin nullability of these two list adapters mirrors the properties: hints must not be
     * null, while railServiceInfos may be.
     */
    private val listOfHintAdapter: JsonAdapter<List<Hint>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Hint::class.java), emptySet(), "hints")
    private val nullableListOfRailServiceInfoAdapter: JsonAdapter<List<RailServiceInfo>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RailServiceInfo::class.java), emptySet(),
                          "railServiceInfos")

    override fun fromJson(reader: JsonReader): DepartureSection {
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared.
        var from: Checkpoint? = null
        var to: Checkpoint? = null
        var route: Route? = null
        var distance: Int? = null
        var polyline: String? = null
        var prePolyline: String? = null
        var postPolyline: String? = null
        var publibikeNetwork: String? = null
        var rentalServiceName: String? = null
        var mobilityCarAvailableUntil: Long? = null
        var type: SectionType? = null
        var hints: List<Hint>? = null
        var railServiceInfos: List<RailServiceInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null fails here with unexpectedNull, which
                    // differs from the missingProperty error raised later for an absent key.
                    from = checkpointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from",
                                                                                           "from",
                                                                                           reader)
                }
                1 -> {
                    to = checkpointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to",
                                                                                         "to",
                                                                                         reader)
                }
                2 -> {
                    // Nullable properties accept both a JSON null and an absent key, and end up
                    // null either way.
                    route = nullableRouteAdapter.fromJson(reader)
                }
                3 -> {
                    distance = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    polyline = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    prePolyline = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    postPolyline = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    publibikeNetwork = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    rentalServiceName = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    mobilityCarAvailableUntil = nullableLongAdapter.fromJson(reader)
                }
                10 -> {
                    // type and hints follow the same rule as from and to: a present null fails
                    // here, and an absent key fails at construction.
                    type = sectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                                                                                            "type", reader)
                }
                11 -> {
                    hints = listOfHintAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hints",
                                                                                            "hints",
                                                                                            reader)
                }
                12 -> {
                    railServiceInfos = nullableListOfRailServiceInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop can move on to the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with from, to and type but no hints passes the loop and then throws
        // missingProperty for hints; an object missing only route builds a section with route
        // null.
        return DepartureSection(
                from = from ?: throw Util.missingProperty("from", "from", reader),
                to = to ?: throw Util.missingProperty("to", "to", reader),
                route = route,
                distance = distance,
                polyline = polyline,
                prePolyline = prePolyline,
                postPolyline = postPolyline,
                publibikeNetwork = publibikeNetwork,
                rentalServiceName = rentalServiceName,
                mobilityCarAvailableUntil = mobilityCarAvailableUntil,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                hints = hints ?: throw Util.missingProperty("hints", "hints", reader),
                railServiceInfos = railServiceInfos
        )
    }

    override fun toJson(writer: JsonWriter, value: DepartureSection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null nullable properties are passed to their adapters, which write a JSON null; whether
        // the key is kept depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("from")
        checkpointAdapter.toJson(writer, value.from)
        writer.name("to")
        checkpointAdapter.toJson(writer, value.to)
        writer.name("route")
        nullableRouteAdapter.toJson(writer, value.route)
        writer.name("distance")
        nullableIntAdapter.toJson(writer, value.distance)
        writer.name("polyline")
        nullableStringAdapter.toJson(writer, value.polyline)
        writer.name("prePolyline")
        nullableStringAdapter.toJson(writer, value.prePolyline)
        writer.name("postPolyline")
        nullableStringAdapter.toJson(writer, value.postPolyline)
        writer.name("publibikeNetwork")
        nullableStringAdapter.toJson(writer, value.publibikeNetwork)
        writer.name("rentalServiceName")
        nullableStringAdapter.toJson(writer, value.rentalServiceName)
        writer.name("mobilityCarAvailableUntil")
        nullableLongAdapter.toJson(writer, value.mobilityCarAvailableUntil)
        writer.name("type")
        sectionTypeAdapter.toJson(writer, value.type)
        writer.name("hints")
        listOfHintAdapter.toJson(writer, value.hints)
        writer.name("railServiceInfos")
        nullableListOfRailServiceInfoAdapter.toJson(writer, value.railServiceInfos)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the built string: 21 for the prefix, 16 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DepartureSection").append(')')
    }
}
