/*
 * Converts SituationsForConnectionRequest to and from JSON with the keys connections, language and
 * textSize. fromJson requires connections and language, and records in a bit mask whether textSize
 * appeared. When textSize was read, it calls the primary constructor directly. Otherwise it looks
 * up the Kotlin synthetic defaults constructor by reflection, caches it, and lets that constructor
 * fill in S. toJson always writes all three keys, including a textSize equal to its default.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SituationsForConnectionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SituationsForConnectionRequest>() {
  /**
   * Positions 0, 1 and 2 are what selectName returns, and they must line up with the when branches
   * below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("connections", "language", "textSize")

  private val listOfListOfTripReconstructionInfoAdapter:
      JsonAdapter<List<List<TripReconstructionInfo>>> = moshi.adapter(
      Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, TripReconstructionInfo::class.java)),
      emptySet(), "connections")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  private val situationTextSizeAdapter: JsonAdapter<SituationTextSize> =
      moshi.adapter(SituationTextSize::class.java, emptySet(), "textSize")

  @Volatile
  private var constructorRef: Constructor<SituationsForConnectionRequest>? = null

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SituationsForConnectionRequest").append(')') }

  public override fun fromJson(reader: JsonReader): SituationsForConnectionRequest {
    var connections: List<List<TripReconstructionInfo>>? = null
    var language: String? = null
    var textSize: SituationTextSize? = null
    // All bits start set. Bit 2 (value 4) stands for textSize, the third constructor parameter,
    // and a set bit tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          connections = listOfListOfTripReconstructionInfoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("connections", "connections", reader)
        }
        1 -> {
          language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
              "language", reader)
        }
        2 -> {
          textSize = situationTextSizeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("textSize", "textSize", reader)
          // Clearing bit 2 turns -1 into 0xfffffffb, which is -5, marking textSize as supplied.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only if textSize was read. If the key is absent, mask0 stays -1 and control goes to the
    // reflective branch.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SituationsForConnectionRequest(
          connections = connections ?: throw Util.missingProperty("connections", "connections",
              reader),
          language = language ?: throw Util.missingProperty("language", "language", reader),
          textSize = textSize as SituationTextSize
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SituationsForConnectionRequest> =
        this.constructorRef ?:
          SituationsForConnectionRequest::class.java.getDeclaredConstructor(List::class.java,
              String::class.java, SituationTextSize::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the synthetic signature: the three fields, the mask, then null for the
      // marker parameter. textSize may be null here and is replaced by S because its bit is still
      // set. Missing connections or language throw before the call.
      return localConstructor.newInstance(
          connections ?: throw Util.missingProperty("connections", "connections", reader),
          language ?: throw Util.missingProperty("language", "language", reader),
          textSize,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SituationsForConnectionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("connections")
    listOfListOfTripReconstructionInfoAdapter.toJson(writer, value_.connections)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("textSize")
    situationTextSizeAdapter.toJson(writer, value_.textSize)
    writer.endObject()
  }
}
