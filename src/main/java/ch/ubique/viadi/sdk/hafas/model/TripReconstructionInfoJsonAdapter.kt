/*
 * Converts TripReconstructionInfo to and from a JSON object with Moshi, one key per constructor
 * property. Reading collects each field into a nullable local and skips unknown keys. The object
 * is built only after the closing brace, so key order in the input does not matter. Required
 * fields fail with unexpectedNull when given an explicit null and with missingProperty when
 * absent, while the two MainMast ids may be null or missing. Writing emits all ten keys in
 * declaration order.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

public class TripReconstructionInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TripReconstructionInfo>() {
  /**
   * Positions in this list are the indexes selectName returns, so cases 0 to 9 in fromJson must
   * stay in the same order as these names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "fromExtId",
      "fromMainMastExtId", "to", "toExtId", "toMainMastExtId", "date", "departuretime", "arrivaltime",
      "himMessages")

  /**
   * One String adapter serves every required string field; a null it returns is turned into an
   * error by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "from")

  /**
   * Same String type as stringAdapter, but its null results are stored as they are.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fromMainMastExtId")

  /**
   * Looked up with the primitive int class; both time fields share it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "departuretime")

  private val listOfHimMessageReconstructionInfoAdapter:
      JsonAdapter<List<HimMessageReconstructionInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HimMessageReconstructionInfo::class.java), emptySet(), "himMessages")

  /**
   * A key that appears twice simply overwrites the earlier value, since each case assigns its
   * local again.
   */
  override fun fromJson(reader: JsonReader): TripReconstructionInfo {
    var from: String? = null
    var fromExtId: String? = null
    var fromMainMastExtId: String? = null
    var to: String? = null
    var toExtId: String? = null
    var toMainMastExtId: String? = null
    var date: String? = null
    var departuretime: Int? = null
    var arrivaltime: Int? = null
    var himMessages: List<HimMessageReconstructionInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed together with their value so the loop can move on to the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> from = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("from", "from", reader)
        1 -> fromExtId = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("fromExtId", "fromExtId", reader)
        // An explicit null and a missing key both leave this null, and the constructor accepts
        // either.
        2 -> fromMainMastExtId = nullableStringAdapter.fromJson(reader)
        3 -> to = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("to", "to", reader)
        4 -> toExtId = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("toExtId", "toExtId", reader)
        5 -> toMainMastExtId = nullableStringAdapter.fromJson(reader)
        6 -> date = stringAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("date", "date", reader)
        7 -> departuretime = intAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("departuretime", "departuretime", reader)
        8 -> arrivaltime = intAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("arrivaltime", "arrivaltime", reader)
        9 -> himMessages = listOfHimMessageReconstructionInfoAdapter.fromJson(reader) ?:
            throw JsonErrors.unexpectedNull("himMessages", "himMessages", reader)
      }
    }
    reader.endObject()
    // Locals still null here were never seen in the input, which is reported as a missing property
    // rather than an unexpected null.
    return TripReconstructionInfo(
        from = from ?:  throw JsonErrors.missingProperty("from", "from", reader),
        fromExtId = fromExtId ?: throw JsonErrors.missingProperty("fromExtId", "fromExtId", reader),
        fromMainMastExtId = fromMainMastExtId,
        to = to ?:  throw JsonErrors.missingProperty("to", "to", reader),
        toExtId = toExtId ?:  throw JsonErrors.missingProperty("toExtId", "toExtId", reader),
        toMainMastExtId = toMainMastExtId,
        date = date ?:  throw JsonErrors.missingProperty("date", "date", reader),
        departuretime = departuretime ?:
            throw JsonErrors.missingProperty("departuretime", "departuretime", reader),
        arrivaltime = arrivaltime ?: throw JsonErrors.missingProperty("arrivaltime", "arrivaltime", reader),
        himMessages = himMessages ?: throw JsonErrors.missingProperty("himMessages", "himMessages", reader)
    )
  }

  /**
   * A null value is rejected; nullable callers go through nullSafe, as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: TripReconstructionInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    stringAdapter.toJson(writer, value_.from)
    writer.name("fromExtId")
    stringAdapter.toJson(writer, value_.fromExtId)
    writer.name("fromMainMastExtId")
    nullableStringAdapter.toJson(writer, value_.fromMainMastExtId)
    writer.name("to")
    stringAdapter.toJson(writer, value_.to)
    writer.name("toExtId")
    stringAdapter.toJson(writer, value_.toExtId)
    writer.name("toMainMastExtId")
    nullableStringAdapter.toJson(writer, value_.toMainMastExtId)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("departuretime")
    intAdapter.toJson(writer, value_.departuretime)
    writer.name("arrivaltime")
    intAdapter.toJson(writer, value_.arrivaltime)
    writer.name("himMessages")
    listOfHimMessageReconstructionInfoAdapter.toJson(writer, value_.himMessages)
    writer.endObject()
  }

  /**
   * 44 is the exact length: 21 characters for "GeneratedJsonAdapter(", 22 for
   * "TripReconstructionInfo" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("TripReconstructionInfo").append(')')
  }
}
