/*
 * Holds one stored tracker row with its row id, tracker id and tracker JSON text.
 */
package com.zalririx.sdk.internal

internal data class LocalTracker(
    val rowId: Long,
    val tracker_id: String,
    val tracker_json: String,
) {
    /**
     * trimMargin removes everything up to each leading '|', so output lines start at the label.
     */
    override fun toString(): String {
        return """
          |Local_tracker [
          |  _id: $rowId
          |  tracker_id: $tracker_id
          |  tracker_json: $tracker_json
          |]
          """.trimMargin()
    }
}
