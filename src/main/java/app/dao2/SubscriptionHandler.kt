package app.dao2

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.dao.DelegateTask
import app.dao.WriteTask
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.models.AboPushNotification

/**
 * The push alarms set for subscriptions, one row a uuid.
 */
class SubscriptionHandler(@JvmField val database: ZVVRoomDatabase_Impl) {
    @JvmField
    val writeTask = WriteTask(this, 18)

    @JvmField
    val delegateTask = DelegateTask(this, 19)

    /** Stores the alarm, replacing the one with the same uuid. */
    suspend fun insert(abo: AboPushNotification) {
        performSuspending(database, false, true, PushNotificationAction(this, abo, 0))
    }

    /** Deletes the alarm with the uuid of the given one. */
    suspend fun delete(abo: AboPushNotification) {
        performSuspending(database, false, true, PushNotificationAction(this, abo, 1))
    }

    /** Every stored alarm. */
    suspend fun getAll(): List<AboPushNotification> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM AboPushNotification").use { statement ->
            val abos = ArrayList<AboPushNotification>()
            while (statement.step()) {
                abos.add(read(statement))
            }
            abos
        }
    }

    /**
     * The alarm of the subscription with the given leistungsId, or null.
     */
    suspend fun getAbo(leistungsId: String): AboPushNotification? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * FROM AboPushNotification WHERE leistungsId = ?").use { statement ->
            statement.bindText(1, leistungsId)
            if (statement.step()) read(statement) else null
        }
    }

    private fun read(statement: SQLiteStatement) = AboPushNotification(
        statement.getText(getColumnIndexOrThrow(statement, "name")),
        statement.getText(getColumnIndexOrThrow(statement, "leistungsId")),
        statement.getLong(getColumnIndexOrThrow(statement, "firstPushTime")),
        statement.getLong(getColumnIndexOrThrow(statement, "secondPushTime")),
        statement.getText(getColumnIndexOrThrow(statement, "uuid"))
    )
}
