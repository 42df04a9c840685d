/*
 * Keeps saved payment methods in one table, with the alias object written as JSON text and the
 * uuid beside it. Inserts go through insertionAdapter, and every read hands its statement to
 * readAll, which rebuilds each alias with SavedPaymentMethod.create. Deletes prepare a statement
 * and run it with one step.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.converters.serializePaymentMethod
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.models.PaymentMethod

/**
 * The stored payment methods. A method is stored under its uuid, with its alias as JSON.
 */
class PaymentMethodDao(@JvmField val database: RoomDatabase) {

    @JvmField
    val insertionAdapter = object : EntityInsertAdapter<PaymentMethod>() {
        // With OR REPLACE, a row that conflicts on a key is overwritten instead of the insert
        // failing.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `PaymentMethod` (`aliasPaymentMethod`,`uuid`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: PaymentMethod) {
            // containsAlias builds its lookup text with the same serializePaymentMethod call, so a
            // match needs identical serialized text.
            statement.bindText(1, serializePaymentMethod(entity.aliasPaymentMethod))
            statement.bindText(2, entity.uuid)
        }
    }

    suspend fun getAll(): List<PaymentMethod> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * from PaymentMethod").use { readAll(it) }
    }

    suspend fun insert(paymentMethod: PaymentMethod) {
        performSuspending(database, false, true) { connection -> insertionAdapter.insert(connection, paymentMethod) }
    }

    /**
     * Returns the stored method with the same alias JSON, or null.
     */
    suspend fun containsAlias(alias: SavedPaymentMethod): PaymentMethod? = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT * from PaymentMethod WHERE aliasPaymentMethod = ?").use { statement ->
            statement.bindText(1, serializePaymentMethod(alias))
            // Returns only the first matching row, or null when none matches.
            readAll(statement).firstOrNull()
        }
    }

    suspend fun deleteByUuid(uuid: String) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM PaymentMethod WHERE uuid = ?").use { statement ->
                statement.bindText(1, uuid)
                // One step runs the DELETE, and deleting a uuid that is not stored changes
                // nothing.
                statement.step()
            }
        }
    }

    suspend fun deleteAll() {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM PaymentMethod").use { it.step() }
        }
    }

    private fun readAll(statement: SQLiteStatement): List<PaymentMethod> {
        val aliasIndex = getColumnIndexOrThrow(statement, "aliasPaymentMethod")
        val uuidIndex = getColumnIndexOrThrow(statement, "uuid")
        val result = mutableListOf<PaymentMethod>()
        while (statement.step()) {
            // The !! turns a null result of create into a NullPointerException that ends the read.
            result.add(PaymentMethod(SavedPaymentMethod.create(statement.getText(aliasIndex))!!, statement.getText(uuidIndex)))
        }
        return result
    }
}
