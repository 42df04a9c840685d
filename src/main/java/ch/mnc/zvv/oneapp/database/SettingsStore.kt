/*
 * Saves a Settings object into the Settings table and deletes the table's rows. insertSettings
 * turns each field into a bind value, serialising lists and maps to Gson JSON text, generates one
 * placeholder per value, binds the values by position and runs the statement once. deleteSettings
 * runs a single DELETE. Both functions close their statement in finally.
 */
package ch.mnc.zvv.oneapp.database

import androidx.sqlite.SQLiteConnection
import ch.mnc.zvv.oneapp.models.Settings
import com.google.gson.Gson

/**
 * Writes and clears the one row of the Settings table; lists and maps are stored as Gson text,
 * as the settings query reads them.
 */
fun insertSettings(connection: SQLiteConnection, settings: Settings) {
    val gson = Gson()
    // The order of this list must match the column list below, because values are bound by
    // position; there are 23 values for 23 columns.
    val values: List<Any?> = with(settings) {
        listOf(uuid, time, lokalnetzDisplayTicketZone, gson.toJson(daysOff), blockOneappMessage, minOneappVersion,
            gson.toJson(oneappMessagesOfTheDayV2), phoneNumberTokenObsolete, gson.toJson(canceledMulticards),
            allStopsFingerprint, crashFixedByExistingUpdate, gson.toJson(urls), gson.toJson(interactionCenterGroups),
            gson.toJson(cicoProblemReasons), forcedUpdateMessage, immediateValidityTolerance, gson.toJson(realtimeNoteKeys),
            allowStartRalderelConversation, hideZvvBonus, gson.toJson(multicardInfoExpirationOneMonth),
            gson.toJson(multicardInfoExpirationOneWeek), gson.toJson(multicardExpiredAutoRefundInfoSuccess),
            gson.toJson(multicardExpiredAutoRefundInfoFailure))
    }
    // The placeholders come from values, so 23 values give 23 "?" separated by commas.
    val statement = connection.prepare(
        "INSERT OR REPLACE INTO `Settings` (`uuid`,`time`,`lokalnetzDisplayTicketZone`,`daysOff`,`blockOneappMessage`," +
            "`minOneappVersion`,`oneappMessagesOfTheDayV2`,`phoneNumberTokenObsolete`,`canceledMulticards`,`allStopsFingerprint`," +
            "`crashFixedByExistingUpdate`,`urls`,`interactionCenterGroups`,`cicoProblemReasons`,`forcedUpdateMessage`," +
            "`immediateValidityTolerance`,`realtimeNoteKeys`,`allowStartRalderelConversation`,`hideZvvBonus`," +
            "`multicardInfoExpirationOneMonth`,`multicardInfoExpirationOneWeek`,`multicardExpiredAutoRefundInfoSuccess`," +
            "`multicardExpiredAutoRefundInfoFailure`) VALUES (" + values.joinToString(",") { "?" } + ")"
    )
    try {
        // SQLite parameters start at 1, so list index 0 binds to parameter 1.
        values.forEachIndexed { i, value ->
            when (value) {
                // Booleans are stored as 1 or 0, and numbers through toLong, so 2.7 would become
                // 2; anything else is bound as its toString text.
                null -> statement.bindNull(i + 1)
                is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
                is Number -> statement.bindLong(i + 1, value.toLong())
                else -> statement.bindText(i + 1, value.toString())
            }
        }
        statement.step()
    } finally {
        // Runs even when a bind or step throws, so the statement is not left open.
        statement.close()
    }
}

fun deleteSettings(connection: SQLiteConnection) {
    // With no WHERE clause, every row of Settings is removed.
    val statement = connection.prepare("DELETE FROM `Settings`")
    try {
        statement.step()
    } finally {
        statement.close()
    }
}
