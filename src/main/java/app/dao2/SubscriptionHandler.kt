package app.dao2

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.models.AboPushNotification

/**
 * The push alarms set for subscriptions, one row a uuid.
 */
class SubscriptionHandler(@JvmField val database: ZVVRoomDatabase_Impl) {

    /**
     * The alarm of the subscription with the given leistungsId, or null.
     */
    suspend fun getAbo(leistungsId: String): AboPushNotification? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM AboPushNotification WHERE leistungsId = ?").use { statement ->
            statement.bindText(1, leistungsId)
            if (statement.step()) {
                AboPushNotification(
                    statement.getText(getColumnIndexOrThrow(statement, "name")),
                    statement.getText(getColumnIndexOrThrow(statement, "leistungsId")),
                    statement.getLong(getColumnIndexOrThrow(statement, "firstPushTime")),
                    statement.getLong(getColumnIndexOrThrow(statement, "secondPushTime")),
                    statement.getText(getColumnIndexOrThrow(statement, "uuid"))
                )
            } else {
                null
            }
        }
    }
}
