/*
 * Converts VehicleTrackingInformation to and from a JSON object with one key per constructor
 * property. fromJson reads keys in any order into local variables and records in a bitmask which
 * fields with defaults appeared. It then builds the object with the plain constructor when all of
 * those fields were present, or otherwise through the default-argument constructor, which it looks
 * up by reflection and caches in constructorRef. toJson writes all ten keys in declaration order,
 * using per-type adapters obtained once from the Moshi instance.
 */
package ch.ubique.viadi.sdk.realtime.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class VehicleTrackingInformationJsonAdapter(moshi: Moshi) :
    JsonAdapter<VehicleTrackingInformation>() {

    /**
     * The key order here fixes the indices that selectName returns and that the when in fromJson
     * dispatches on, so reordering keys without renumbering the branches would read values into
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "vehicleId",
        "latitude",
        "longitude",
        "referenceTime",
        "progress",
        "maxExtrapolation",
        "relativeVelocity",
        "expiryTime",
        "quality",
        "additionalData"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "vehicleId")

    /**
     * Shared by all five Double fields (latitude, longitude, progress, maxExtrapolation,
     * relativeVelocity), looked up with the primitive type.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latitude")

    /**
     * Shared by referenceTime and expiryTime.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "referenceTime")

    /**
     * Kept apart from stringAdapter because quality may be null, whereas a null vehicleId is
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "quality"
        )

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ), emptySet(), "additionalData"
        )

    @Volatile
    private var constructorRef: Constructor<VehicleTrackingInformation>? = null

    override fun toString(): String =
        buildString(48) { append("GeneratedJsonAdapter(").append("VehicleTrackingInformation").append(')') }

    override fun fromJson(reader: JsonReader): VehicleTrackingInformation {
        // All bits start set, and each field with a default clears its own bit when read (latitude
        // is bit 1 through expiryTime bit 7), so a bit still set means the declared default
        // applies; bits 0, 8 and 9 are never cleared.
        var constructorMask = -1

        var vehicleId: String? = null
        // These initial values equal the declared defaults, but on the reflective path a set mask
        // bit makes the constructor use its own default instead.
        var latitude: Double? = 0.0
        var longitude: Double? = 0.0
        var referenceTime: Long? = 0
        var progress: Double? = 0.0
        var maxExtrapolation: Double? = 0.0
        var relativeVelocity: Double? = 0.0
        var expiryTime: Long? = 0
        var quality: String? = null
        var additionalData: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any non-nullable field throws here rather than falling back to a
                // default.
                0 -> vehicleId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
                1 -> {
                    latitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                    constructorMask = constructorMask and 2.inv()
                }
                2 -> {
                    longitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                    constructorMask = constructorMask and 4.inv()
                }
                3 -> {
                    referenceTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("referenceTime", "referenceTime", reader)
                    constructorMask = constructorMask and 8.inv()
                }
                4 -> {
                    progress = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("progress", "progress", reader)
                    constructorMask = constructorMask and 16.inv()
                }
                5 -> {
                    maxExtrapolation = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "maxExtrapolation", "maxExtrapolation", reader
                        )
                    constructorMask = constructorMask and 32.inv()
                }
                6 -> {
                    relativeVelocity = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "relativeVelocity", "relativeVelocity", reader
                        )
                    constructorMask = constructorMask and 64.inv()
                }
                7 -> {
                    expiryTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiryTime", "expiryTime", reader)
                    constructorMask = constructorMask and 128.inv()
                }
                // quality and additionalData accept JSON null, stay null when absent, and touch no
                // mask bit.
                8 -> quality = nullableStringAdapter.fromJson(reader)
                9 -> additionalData = nullableMapOfStringStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // 0xffffff01 is -1 with bits 1 to 7 cleared, meaning all seven fields with defaults were
        // read, so the !! below cannot fail. Example: input with only vehicleId and latitude
        // leaves the mask at 0xfffffffd, so the else branch runs and longitude through expiryTime
        // get their defaults.
        if (constructorMask == 0xffffff01.toInt()) {
            if (vehicleId == null) throw Util.missingProperty("vehicleId", "vehicleId", reader)
            return VehicleTrackingInformation(
                vehicleId,
                latitude!!,
                longitude!!,
                referenceTime!!,
                progress!!,
                maxExtrapolation!!,
                relativeVelocity!!,
                expiryTime!!,
                quality,
                additionalData
            )
        } else {
            // The parameter list is the ten property types followed by the int mask and the marker
            // of Kotlin's default-argument constructor; any mismatch with the class makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<VehicleTrackingInformation> = this.constructorRef ?:
                VehicleTrackingInformation::class.java.getDeclaredConstructor(
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Checked only after the whole object is read, so an absent vehicleId is reported as a
            // missing property, unlike an explicit null, which fails while reading.
            if (vehicleId == null) throw Util.missingProperty("vehicleId", "vehicleId", reader)
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                vehicleId,
                latitude,
                longitude,
                referenceTime,
                progress,
                maxExtrapolation,
                relativeVelocity,
                expiryTime,
                quality,
                additionalData,
                constructorMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VehicleTrackingInformation?) {
        // Values that may be null are meant to go through nullSafe() instead.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Every property is written, including those still equal to their defaults.
        writer.beginObject()
        writer.name("vehicleId")
        stringAdapter.toJson(writer, value.vehicleId)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("referenceTime")
        longAdapter.toJson(writer, value.referenceTime)
        writer.name("progress")
        doubleAdapter.toJson(writer, value.progress)
        writer.name("maxExtrapolation")
        doubleAdapter.toJson(writer, value.maxExtrapolation)
        writer.name("relativeVelocity")
        doubleAdapter.toJson(writer, value.relativeVelocity)
        writer.name("expiryTime")
        longAdapter.toJson(writer, value.expiryTime)
        writer.name("quality")
        nullableStringAdapter.toJson(writer, value.quality)
        writer.name("additionalData")
        nullableMapOfStringStringAdapter.toJson(writer, value.additionalData)
        writer.endObject()
    }
}
