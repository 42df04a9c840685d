package com.zalririx.sdk.internal

/**
 * Local entity for keeping event data.
 * @property id unique identifier
 * @property trackerId identifier of the tracking to which this event belongs
 * @property event_type the type of the event
 * @property event_json json containing the event
 */
internal data class Tracking_events(
    val id : Long,
    val trackerId: String,
    val event_type: String,
    val event_json: String,
) {
    /**
     * Renders one field per line; trimMargin strips each line up to its leading '|', and the id is
     * printed under the label _id.
     */
    override fun toString(): String = """
  |Tracking_events [
  |  _id: $id
  |  trackerId: $trackerId
  |  event_type: $event_type
  |  event_json: $event_json
  |]
  """.trimMargin()
}
