/*
 * Reads and writes StationAlerts as a JSON object with one recognised key, alerts, and delegates
 * the list to Moshi's adapter for List<ServiceAlert>. Unknown keys are skipped and a repeated
 * alerts key keeps the last list. A null or missing alerts value throws.
 */
package ch.ubique.viadi.sdk.hafas.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class StationAlertsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StationAlerts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alerts")

  /**
   * Built from the given Moshi when the adapter is created, so an adapter for ServiceAlert must be
   * resolvable by then.
   */
  private val listOfServiceAlertAdapter: JsonAdapter<List<ServiceAlert>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceAlert::class.java),
      emptySet(), "alerts")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StationAlerts").append(')') }

  public override fun fromJson(reader: JsonReader): StationAlerts {
    var alerts: List<ServiceAlert>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
            alerts = listOfServiceAlertAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("alerts", "alerts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing alerts is detected only after the object has been fully consumed.
    return StationAlerts(
        alerts = alerts ?: throw Util.missingProperty("alerts", "alerts", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: StationAlerts?) {
    if (value_ == null) {
      // Rejecting null here avoids writing a partial object. Wrapping with nullSafe() makes the
      // adapter emit JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alerts")
    listOfServiceAlertAdapter.toJson(writer, value_.alerts)
    writer.endObject()
  }
}
