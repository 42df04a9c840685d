/*
 * Converts ReconstructionVehicleRouteInformation to and from JSON objects through Moshi, with one
 * child adapter per distinct property type, each fetched once from the Moshi instance when the
 * adapter is built. Reading matches each key against a fixed options table and keeps the values in
 * locals. Once the object closes, it checks that every required field arrived before building the
 * instance. The start and end positions have Kotlin defaults, so a bit mask records which of them
 * appeared. If either is missing, the class's synthetic defaults constructor is found by
 * reflection, cached and called, so Kotlin fills in the gaps. Writing emits the properties in one
 * fixed order.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.internal.Util as AdapterUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

internal class ReconstructionVehicleRouteInformationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReconstructionVehicleRouteInformation>() {
    /**
     * A key's position in this list is the index selectName returns, so the when branches 0 to 11
     * in fromJson depend on this exact order. Reordering one side without the other would put
     * values into the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "vehicleId",
            "polyline",
            "stopsRelativeToPolyline",
            "startRelativeToPolyline",
            "endRelativeToPolyline",
            "destination",
            "transportType",
            "lineName",
            "color",
            "textColor",
            "filterLevel",
            "messages"
        )

    /**
     * Shared by vehicleId, polyline, destination, color and textColor. For each of them, fromJson
     * turns a null result into an unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vehicleId")

    /**
     * Type arguments must be boxed types, so the element type uses javaObjectType rather than the
     * primitive double class.
     */
    private val listOfDoubleAdapter: JsonAdapter<List<Double>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(),
            "stopsRelativeToPolyline"
        )

    /**
     * Shared by startRelativeToPolyline and endRelativeToPolyline.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "startRelativeToPolyline")

    /**
     * Shared by transportType and filterLevel.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "transportType")

    /**
     * Only lineName reads through this adapter, and its null result is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lineName")

    /**
     * Messages are collected into a set, so entries that are equal as HafasRestHim values collapse
     * into one.
     */
    private val setOfHafasRestHimAdapter: JsonAdapter<Set<HafasRestHim>> = moshi.adapter(
            Types.newParameterizedType(Set::class.java, HafasRestHim::class.java), emptySet(), "messages"
        )

    /**
     * Caches the synthetic defaults constructor, which is filled on the first read that lacks a
     * defaulted field. It is volatile so that a reference stored by one thread is seen by others.
     * If two threads race, each simply repeats the reflective lookup and stores the result.
     */
    @Volatile
    private var constructorRef: Constructor<ReconstructionVehicleRouteInformation>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"ReconstructionVehicleRouteInformation"})"

    /**
     * Unknown keys are skipped, and a repeated key overwrites the earlier value. An explicit null
     * on a non-null field throws unexpectedNull at once. An absent required field throws
     * missingProperty only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): ReconstructionVehicleRouteInformation {
        var vehicleId: String? = null
        var polyline: String? = null
        var stopsRelativeToPolyline: List<Double>? = null
        // These two values are placeholders only. When a key is absent, its mask bit stays set and
        // the defaults constructor substitutes 0.0 for start and 1.0 for end.
        var startRelativeToPolyline = 0.0
        var endRelativeToPolyline = 0.0
        var destination: String? = null
        var transportType: Int? = null
        var lineName: String? = null
        var color: String? = null
        var textColor: String? = null
        var filterLevel: Int? = null
        var messages: Set<HafasRestHim>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> vehicleId =
                    stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("vehicleId", "vehicleId", reader)

                1 -> polyline =
                    stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("polyline", "polyline", reader)

                2 -> stopsRelativeToPolyline =
                    listOfDoubleAdapter.fromJson(reader)
                        ?: throw AdapterUtil.unexpectedNull(
                            "stopsRelativeToPolyline", "stopsRelativeToPolyline",
                            reader
                        )

                3 -> {
                    startRelativeToPolyline =
                        doubleAdapter.fromJson(reader)
                            ?: throw AdapterUtil.unexpectedNull(
                                "startRelativeToPolyline", "startRelativeToPolyline",
                                reader
                            )
                    // Clears bit 3, the index of startRelativeToPolyline among the constructor
                    // parameters, so the defaults constructor keeps the parsed value.
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    endRelativeToPolyline =
                        doubleAdapter.fromJson(reader)
                            ?: throw AdapterUtil.unexpectedNull(
                                "endRelativeToPolyline", "endRelativeToPolyline",
                                reader
                            )
                    // Clears bit 4, the index of endRelativeToPolyline, so the parsed value is
                    // kept instead of the default.
                    mask = mask and 0xffffffef.toInt()
                }

                5 ->
                    destination =
                        stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("destination", "destination", reader)

                6 ->
                    transportType =
                        intAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                            "transportType", "transportType",
                            reader
                        )

                // A JSON null and an absent key both leave lineName null, with no error either
                // way.
                7 -> lineName = nullableStringAdapter.fromJson(reader)
                8 -> color = stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("color", "color", reader)
                9 ->
                    textColor =
                        stringAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("textColor", "textColor", reader)

                10 ->
                    filterLevel =
                        intAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull("filterLevel", "filterLevel", reader)

                11 ->
                    messages =
                        setOfHafasRestHimAdapter.fromJson(reader) ?: throw AdapterUtil.unexpectedNull(
                            "messages", "messages",
                            reader
                        )
            }
        }
        reader.endObject()

        // 0xffffffe7 is -1 with bits 3 and 4 cleared, which means both defaulted fields were read
        // and the plain constructor suffices. Example: JSON carrying only startRelativeToPolyline
        // leaves the mask at 0xfffffff7, which fails this test. Bit 4 is still set, so the else
        // branch yields the parsed start and an end of 1.0. With neither key present, the mask
        // stays -1 and both defaults apply.
        return if (mask == 0xffffffe7.toInt()) {
            ReconstructionVehicleRouteInformation(
                vehicleId = vehicleId ?: throw AdapterUtil.missingProperty("vehicleId", "vehicleId", reader),
                polyline = polyline ?: throw AdapterUtil.missingProperty("polyline", "polyline", reader),
                stopsRelativeToPolyline =
                    stopsRelativeToPolyline
                        ?: throw AdapterUtil.missingProperty(
                            "stopsRelativeToPolyline", "stopsRelativeToPolyline",
                            reader
                        ),
                startRelativeToPolyline = startRelativeToPolyline,
                endRelativeToPolyline = endRelativeToPolyline,
                destination = destination ?: throw AdapterUtil.missingProperty("destination", "destination", reader),
                transportType =
                    transportType ?: throw AdapterUtil.missingProperty("transportType", "transportType", reader),
                lineName = lineName,
                color = color ?: throw AdapterUtil.missingProperty("color", "color", reader),
                textColor = textColor ?: throw AdapterUtil.missingProperty("textColor", "textColor", reader),
                filterLevel = filterLevel ?: throw AdapterUtil.missingProperty("filterLevel", "filterLevel", reader),
                messages = messages ?: throw AdapterUtil.missingProperty("messages", "messages", reader)
            )
        } else {
            // Some defaults are needed: go through the synthetic defaults constructor
            val localConstructor: Constructor<ReconstructionVehicleRouteInformation>? =
                constructorRef ?: ReconstructionVehicleRouteInformation::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Set::class.java,
                        Int::class.javaPrimitiveType,
                        AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // Arguments are the twelve declared parameters in order, then the mask, then null for
            // the marker parameter that only sets the synthetic signature apart. Only the mask
            // bits of parameters that have defaults are consulted, so the bits still set for the
            // other fields have no effect.
            localConstructor!!.newInstance(
                vehicleId ?: throw AdapterUtil.missingProperty("vehicleId", "vehicleId", reader),
                polyline ?: throw AdapterUtil.missingProperty("polyline", "polyline", reader),
                    stopsRelativeToPolyline
                        ?: throw AdapterUtil.missingProperty(
                            "stopsRelativeToPolyline", "stopsRelativeToPolyline",
                            reader
                        ),
                startRelativeToPolyline,
                endRelativeToPolyline,
                destination ?: throw AdapterUtil.missingProperty("destination", "destination", reader),
                transportType ?: throw AdapterUtil.missingProperty("transportType", "transportType", reader),
                lineName,
                color ?: throw AdapterUtil.missingProperty("color", "color", reader),
                textColor ?: throw AdapterUtil.missingProperty("textColor", "textColor", reader),
                filterLevel ?: throw AdapterUtil.missingProperty("filterLevel", "filterLevel", reader),
                messages ?: throw AdapterUtil.missingProperty("messages", "messages", reader),
                mask,
                null
            )
        }
    }

    /**
     * A null value throws here instead of being written as JSON null. Wrapping the adapter with
     * nullSafe handles nulls before this point is reached.
     */
    override fun toJson(writer: JsonWriter, value_: ReconstructionVehicleRouteInformation?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values."
            )
        }
        // Default-valued positions are written like any other field, so reading the output back
        // never needs the defaults constructor. A null lineName is emitted or dropped according to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("vehicleId")
        stringAdapter.toJson(writer, value_.vehicleId)
        writer.name("polyline")
        stringAdapter.toJson(writer, value_.polyline)
        writer.name("stopsRelativeToPolyline")
        listOfDoubleAdapter.toJson(writer, value_.stopsRelativeToPolyline)
        writer.name("startRelativeToPolyline")
        doubleAdapter.toJson(writer, value_.startRelativeToPolyline)
        writer.name("endRelativeToPolyline")
        doubleAdapter.toJson(writer, value_.endRelativeToPolyline)
        writer.name("destination")
        stringAdapter.toJson(writer, value_.destination)
        writer.name("transportType")
        intAdapter.toJson(writer, value_.transportType)
        writer.name("lineName")
        nullableStringAdapter.toJson(writer, value_.lineName)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("textColor")
        stringAdapter.toJson(writer, value_.textColor)
        writer.name("filterLevel")
        intAdapter.toJson(writer, value_.filterLevel)
        writer.name("messages")
        setOfHafasRestHimAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }
}
