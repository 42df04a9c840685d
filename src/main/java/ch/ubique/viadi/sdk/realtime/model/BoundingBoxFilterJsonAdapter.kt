/*
 * Converts BoundingBoxFilter to and from a JSON object, handing the two corners to a LatLng
 * adapter and the scalars to Int and nullable String adapters taken from the Moshi instance. While
 * reading, a bit mask records which optional keys appeared. If all of them appeared, the plain
 * constructor is used. Otherwise a reflectively found defaults constructor lets the class fill in
 * the rest, such as filterLevel derived from the corner distance, and that constructor is kept in
 * a field for later reads.
 */
package ch.ubique.viadi.sdk.realtime.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BoundingBoxFilterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BoundingBoxFilter>() {
  /**
   * The order of these names fixes the indices that selectName returns in fromJson: 0 for topLeft
   * through 4 for operator.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("topLeft", "bottomRight", "filterLevel", "customFilter", "operator")

  private val latLngAdapter: JsonAdapter<LatLng> = moshi.adapter(LatLng::class.java, emptySet(), "topLeft")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "filterLevel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "customFilter")

  /**
   * Holds the defaults constructor after its first reflective lookup; volatile so a value written
   * by one thread is visible to reads on others.
   */
  @Volatile
  private var constructorRef: Constructor<BoundingBoxFilter>? = null

  override fun fromJson(reader: JsonReader): BoundingBoxFilter {
    // Starts with every bit set, and each optional key clears its own bit when read (filterLevel
    // bit 2, customFilter bit 3, operator bit 4), so a bit still set means the class default is
    // used.
    var _mask0 = -1
    var topLeft: LatLng? = null
    var bottomRight: LatLng? = null
    // 0 is only a placeholder passed when the key is absent; the mask then makes the constructor
    // ignore it.
    var filterLevel: Int? = 0
    var customFilter: String? = null
    var operator: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          topLeft = this.latLngAdapter.fromJson(reader)
          if (topLeft == null) {
            throw unexpectedNull("topLeft", "topLeft", reader)
          }
        }
        1 -> {
          bottomRight = this.latLngAdapter.fromJson(reader)
          if (bottomRight == null) {
            throw unexpectedNull("bottomRight", "bottomRight", reader)
          }
        }
        2 -> {
          filterLevel = this.intAdapter.fromJson(reader)
          if (filterLevel == null) {
            throw unexpectedNull("filterLevel", "filterLevel", reader)
          }
          _mask0 = _mask0 and 0xfffffffbU.toInt()
        }
        3 -> {
          customFilter = this.nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7U.toInt()
        }
        4 -> {
          operator = this.nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffefU.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three optional keys were present.
    // If the JSON lacks filterLevel, bit 2 stays set, the mask is 0xffffffe7 and the else branch
    // runs.
    if (_mask0 == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return BoundingBoxFilter(
        topLeft = topLeft ?: throw missingProperty("topLeft", "topLeft", reader),
        bottomRight = bottomRight ?: throw missingProperty("bottomRight", "bottomRight", reader),
        filterLevel = filterLevel!!,
        customFilter = customFilter,
        operator = operator
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BoundingBoxFilter> = this.constructorRef ?:
          BoundingBoxFilter::class.java.getDeclaredConstructor(LatLng::class.java, LatLng::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
      // Passing the mask and a null marker makes the constructor compute defaults for the flagged
      // parameters, for example filterLevel from getDefaultFilterLevel on the two corners; a
      // missing corner still throws before the call.
      return localConstructor.newInstance(
        topLeft ?: throw missingProperty("topLeft", "topLeft", reader),
        bottomRight ?: throw missingProperty("bottomRight", "bottomRight", reader),
        filterLevel,
        customFilter,
        operator,
        _mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: BoundingBoxFilter?) {
    // Null input is rejected here, so callers that need null must wrap the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("topLeft")
    this.latLngAdapter.toJson(writer, value.topLeft)
    writer.name("bottomRight")
    this.latLngAdapter.toJson(writer, value.bottomRight)
    writer.name("filterLevel")
    this.intAdapter.toJson(writer, value.filterLevel)
    writer.name("customFilter")
    this.nullableStringAdapter.toJson(writer, value.customFilter)
    writer.name("operator")
    this.nullableStringAdapter.toJson(writer, value.operator)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("BoundingBoxFilter").append(')') }
}
