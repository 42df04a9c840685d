/*
 * Reads and writes Checkpoint as a JSON object whose keys match the property names. fromJson walks
 * the object once, matches each key by its index in options, and builds the Checkpoint only after
 * endObject. toJson always emits all ten keys in the same order. The Long and Boolean adapters are
 * each shared by several fields. A missing location or platformChanged, or a JSON null for any
 * non-nullable field, ends in an exception.
 */
package ch.ubique.viadi.sdk.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for converting JSON objects into [Checkpoint] objects.
 */
public class CheckpointJsonAdapter(moshi: Moshi) : JsonAdapter<Checkpoint>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 9
     * must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "location", "time", "delay", "delayExact", "canceled", "platform", "platformId",
        "platformType", "platformChanged", "relativePositionOnPolyline"
    )
    private val locationAdapter: JsonAdapter<Location> =
        moshi.adapter(Location::class.java, emptySet(), "location")
    /**
     * One Long adapter serves time, delay and delayExact alike, and the Boolean adapter below
     * serves both canceled and platformChanged.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "time")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "canceled")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "platform")
    private val nullablePlatformTypeAdapter: JsonAdapter<PlatformType?> =
        moshi.adapter(PlatformType::class.java, emptySet(), "platformType")
    /**
     * The boxed Double type is requested so that a JSON null can come back as null for this
     * nullable property.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "relativePositionOnPolyline")

    override fun fromJson(reader: JsonReader): Checkpoint {
        var location: Location? = null
        // time, delay, delayExact and canceled start at their defaults, so an absent key yields 0
        // or false; platformChanged starts as null so that its absence can be detected afterwards.
        var time: Long = 0
        var delay: Long = 0
        var delayExact: Long = 0
        var canceled = false
        var platform: String? = null
        var platformId: String? = null
        var platformType: PlatformType? = null
        var platformChanged: Boolean? = null
        var relativePositionOnPolyline: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "location",
                        "location",
                        reader,
                    )
                }
                1 -> {
                    // An explicit JSON null is rejected even though an absent key is allowed; e.g.
                    // {"time":null} throws, while omitting time gives 0.
                    time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                }
                2 -> {
                    delay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay", reader)
                }
                3 -> {
                    delayExact = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("delayExact", "delayExact", reader)
                }
                4 -> {
                    canceled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("canceled", "canceled", reader)
                }
                5 -> {
                    // Nullable fields accept both an absent key and a JSON null, and either way
                    // they stay null.
                    platform = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    platformId = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    platformType = nullablePlatformTypeAdapter.fromJson(reader)
                }
                8 -> {
                    platformChanged = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "platformChanged",
                        "platformChanged",
                        reader,
                    )
                }
                9 -> {
                    relativePositionOnPolyline = nullableDoubleAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // and then its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every property is passed explicitly, so the data class defaults are not consulted; e.g.
        // {"location":{...},"platformChanged":true} gives time 0, delay 0, canceled false and null
        // for platform, platformId, platformType and relativePositionOnPolyline.
        return Checkpoint(
            location = location ?: throw Util.missingProperty("location", "location", reader),
            time = time,
            delay = delay,
            delayExact = delayExact,
            canceled = canceled,
            platform = platform,
            platformId = platformId,
            platformType = platformType,
            platformChanged = platformChanged
                ?: throw Util.missingProperty("platformChanged", "platformChanged", reader),
            relativePositionOnPolyline = relativePositionOnPolyline
        )
    }

    override fun toJson(writer: JsonWriter, value_: Checkpoint?) {
        // A null Checkpoint is refused rather than written as JSON null; callers that need null
        // output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("time")
        longAdapter.toJson(writer, value_.time)
        writer.name("delay")
        longAdapter.toJson(writer, value_.delay)
        writer.name("delayExact")
        longAdapter.toJson(writer, value_.delayExact)
        writer.name("canceled")
        booleanAdapter.toJson(writer, value_.canceled)
        writer.name("platform")
        // Null values still go through their adapters; depending on the writer's serializeNulls
        // setting, the key is either written with null or dropped.
        nullableStringAdapter.toJson(writer, value_.platform)
        writer.name("platformId")
        nullableStringAdapter.toJson(writer, value_.platformId)
        writer.name("platformType")
        nullablePlatformTypeAdapter.toJson(writer, value_.platformType)
        writer.name("platformChanged")
        booleanAdapter.toJson(writer, value_.platformChanged)
        writer.name("relativePositionOnPolyline")
        nullableDoubleAdapter.toJson(writer, value_.relativePositionOnPolyline)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Checkpoint)"
}
