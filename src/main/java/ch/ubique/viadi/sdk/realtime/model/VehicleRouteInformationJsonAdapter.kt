/*
 * Reads and writes VehicleRouteInformation as a JSON object through Moshi, using sub-adapters that
 * are each fetched once from the Moshi instance. fromJson collects each known name into a nullable
 * local, skips unknown names, and tracks in a bitmask which of the two defaulted positions the
 * input supplied. When both positions arrived it calls the primary constructor directly. Otherwise
 * it calls the constructor that applies declared defaults, looked up by reflection and cached in a
 * field, so absent positions get the class's defaults. toJson writes all eleven names in
 * declaration order.
 */
package ch.ubique.viadi.sdk.realtime.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class VehicleRouteInformationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VehicleRouteInformation>() {
  /**
   * selectName returns an index into this list, so the order here must match the branch numbers in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vehicleId", "polyline",
      "stopsRelativeToPolyline", "startRelativeToPolyline", "endRelativeToPolyline", "destination",
      "transportType", "lineName", "color", "textColor", "filterLevel")

  /**
   * One String adapter serves every non-null string field; lineName uses its own nullable adapter
   * instead.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehicleId")

  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "stopsRelativeToPolyline")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "startRelativeToPolyline")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "transportType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lineName")

  /**
   * Holds the reflectively found constructor so later calls skip the lookup; concurrent first
   * calls may each look it up, which only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<VehicleRouteInformation>? = null

  /**
   * The initial capacity of 45 is exactly the output length: 21 characters for the prefix, 23 for
   * the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("VehicleRouteInformation").append(')') }

  override fun fromJson(reader: JsonReader): VehicleRouteInformation {
    var vehicleId: String? = null
    var polyline: String? = null
    var stopsRelativeToPolyline: List<Double>? = null
    // These placeholders reach the constructor only when their mask bit stays set, and then the
    // declared default replaces them; for example, JSON without endRelativeToPolyline yields 1.0,
    // not this 0.0.
    var startRelativeToPolyline: Double? = 0.0
    var endRelativeToPolyline: Double? = 0.0
    var destination: String? = null
    var transportType: Int? = null
    var lineName: String? = null
    var color: String? = null
    var textColor: String? = null
    var filterLevel: Int? = null
    // All bits start set. A set bit i tells the defaults-applying constructor that parameter i was
    // not supplied and needs its declared default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // -1 means the name matched no entry in options, so both the name and its value are
          // consumed and ignored.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null on a non-null field fails here, while an absent field is only
        // detected after the loop.
        0 -> vehicleId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vehicleId",
            "vehicleId", reader)
        1 -> polyline = stringAdapter.fromJson(reader) ?: throw unexpectedNull("polyline",
            "polyline", reader)
        2 -> stopsRelativeToPolyline = listOfDoubleAdapter.fromJson(reader)
                ?: throw unexpectedNull("stopsRelativeToPolyline", "stopsRelativeToPolyline",
            reader)
        3 -> {
          startRelativeToPolyline = doubleAdapter.fromJson(reader)
              ?: throw unexpectedNull("startRelativeToPolyline", "startRelativeToPolyline", reader)
          // Parameter index 3 maps to bit 3 (value 8). Clearing it marks the start position as
          // supplied; index 4 likewise maps to 0x10.
          mask = mask and (8.inv())
        }
        4 -> {
          endRelativeToPolyline = doubleAdapter.fromJson(reader)
              ?: throw unexpectedNull("endRelativeToPolyline", "endRelativeToPolyline", reader)
          mask = mask and (0x10.inv())
        }
        5 -> destination = stringAdapter.fromJson(reader) ?: throw unexpectedNull("destination",
            "destination", reader)
        6 -> transportType = intAdapter.fromJson(reader) ?: throw unexpectedNull("transportType",
            "transportType", reader)
        // lineName is nullable, so an explicit null and an absent name both leave it null without
        // error.
        7 -> lineName = nullableStringAdapter.fromJson(reader)
        8 -> color = stringAdapter.fromJson(reader) ?: throw unexpectedNull("color", "color",
            reader)
        9 -> textColor = stringAdapter.fromJson(reader) ?: throw unexpectedNull("textColor",
            "textColor", reader)
        10 -> filterLevel = intAdapter.fromJson(reader) ?: throw unexpectedNull("filterLevel",
            "filterLevel", reader)
      }
    }
    reader.endObject()
    // -1 with bits 8 and 16 cleared is -25, meaning both defaulted positions were present, so no
    // defaults are needed and the plain constructor is enough.
    if (mask == -25) {
      return VehicleRouteInformation(
        vehicleId = vehicleId ?: throw missingProperty("vehicleId", "vehicleId", reader),
        polyline = polyline ?: throw missingProperty("polyline", "polyline", reader),
        stopsRelativeToPolyline = stopsRelativeToPolyline ?:
            throw missingProperty("stopsRelativeToPolyline", "stopsRelativeToPolyline", reader),
        startRelativeToPolyline = startRelativeToPolyline!!,
        endRelativeToPolyline = endRelativeToPolyline!!,
        destination = destination ?: throw missingProperty("destination", "destination", reader),
        transportType = transportType ?: throw missingProperty("transportType", "transportType",
            reader),
        lineName = lineName,
        color = color ?: throw missingProperty("color", "color", reader),
        textColor = textColor ?: throw missingProperty("textColor", "textColor", reader),
        filterLevel = filterLevel ?: throw missingProperty("filterLevel", "filterLevel", reader)
      )
    }

    @Suppress("NAME_SHADOWING")
    var constructorRef = constructorRef
    if (constructorRef == null) {
      // The parameter list is the eleven property types, then the Int mask, then the marker type
      // that distinguishes this constructor.
      constructorRef = VehicleRouteInformation::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Double::class.javaPrimitiveType,
          Double::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }

    // Required fields are checked again here because newInstance would not report an absent
    // property by name.
    vehicleId = vehicleId  ?: throw missingProperty("vehicleId", "vehicleId", reader)
    polyline = polyline  ?: throw missingProperty("polyline", "polyline", reader)
    stopsRelativeToPolyline = stopsRelativeToPolyline
        ?: throw missingProperty("stopsRelativeToPolyline", "stopsRelativeToPolyline", reader)
    destination = destination  ?: throw missingProperty("destination", "destination", reader)
    transportType = transportType  ?: throw missingProperty("transportType", "transportType", reader)
    color = color  ?: throw missingProperty("color", "color", reader)
    textColor = textColor  ?: throw missingProperty("textColor", "textColor", reader)
    filterLevel = filterLevel  ?: throw missingProperty("filterLevel", "filterLevel", reader)

    // Thirteen slots: eleven property values, the mask at index 11 and a null marker at index 12.
    val localVarargs = arrayOfNulls<Any>(13)
    localVarargs[0] = vehicleId
    localVarargs[1] = polyline
    localVarargs[2] = stopsRelativeToPolyline
    localVarargs[3] = startRelativeToPolyline
    localVarargs[4] = endRelativeToPolyline
    localVarargs[5] = destination
    localVarargs[6] = transportType
    localVarargs[7] = lineName
    localVarargs[8] = color
    localVarargs[9] = textColor
    localVarargs[10] = filterLevel
    localVarargs[11] = mask
    localVarargs[12] = null
    return constructorRef.newInstance(*localVarargs)
  }

  override fun toJson(writer: JsonWriter, value_: VehicleRouteInformation?) {
    // A null value is rejected instead of being written as JSON null; a caller that needs nulls
    // must wrap the adapter in nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written, lineName included, even when its value is null.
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
    writer.endObject()
  }
}
