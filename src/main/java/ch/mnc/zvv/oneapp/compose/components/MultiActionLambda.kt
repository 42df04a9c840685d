/*
 * Dispatches on kind to one behaviour that uses the captured text. Kinds 0 to 4 set a semantics
 * content description, kind 8 reads one AboPushNotification row, kinds 9 to 12 run an UPDATE or
 * DELETE keyed by text, and every other kind reconciles a string input with text. Each database
 * branch prepares one statement, binds text or NULL to its single parameter, steps it and closes
 * it in finally, even when a read throws. StepperButtonContent creates kinds 0 and 1 as remembered
 * semantics blocks.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import ch.mnc.zvv.oneapp.models.AboPushNotification

/**
 * Lambdas capturing a single string, selected by [kind]: semantics blocks, SDK callbacks,
 * database statements and an input transformation.
 */
@Suppress("detekt:MagicNumber")
class MultiActionLambda(val text: String?, val kind: Int) : (Any) -> Any? {

    override fun invoke(p1: Any): Any? {
        return when (kind) {
            // Kinds 5, 6 and 7, like negative kinds or kinds above 12, have no branch of their
            // own; they fall into the string branch, which casts p1 to String.
            0, 1, 2, 3, 4 -> invokeSemantics(p1 as SemanticsPropertyReceiver)
            8 -> findAboPushNotification(p1 as SQLiteConnection, text)
            9 -> incrementHafasFavoriteUsage(p1 as SQLiteConnection, text)
            10 -> deletePaymentMethod(p1 as SQLiteConnection, text)
            11 -> deleteTicket(p1 as SQLiteConnection, text)
            12 -> deleteTraveller(p1 as SQLiteConnection, text)
            else -> {
                var input = p1 as String
                val matches = input.isBlank()
                if (matches) {
                    // Blank input is replaced by text only when it is shorter; for example, input
                    // "  " (length 2) with text "abc" returns "abc", while a blank input of length
                    // 5 is kept. text!! throws when text is null.
                    if (input.length < text!!.length) {
                        input = text
                    }
                } else {
                    input = androidx.compose.runtime.n1_2.i(text, input)
                }
                input
            }
        }
    }

    private fun invokeSemantics(semantics: SemanticsPropertyReceiver) {
        when (kind) {
            // Kinds 0 and 1 assert text is non-null and throw otherwise; kinds 2 to 4 leave the
            // description untouched when text is null.
            1 -> semantics.contentDescription = text!!
            2 -> text?.let { semantics.contentDescription = it }
            3 -> text?.let { semantics.contentDescription = it }
            4 -> text?.let { semantics.contentDescription = it }
            else -> semantics.contentDescription = text!!
        }
    }

    private fun findAboPushNotification(db: SQLiteConnection, text: String?): AboPushNotification? {
        val stmt = db.prepare("SELECT * FROM AboPushNotification WHERE leistungsId = ?")
        try {
            // A null text binds SQL NULL, and since leistungsId = NULL is never true in SQL, the
            // query then finds no row and the method returns null.
            if (text == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, text)
            }
            // Indexes are resolved by column name before stepping, so a missing column throws
            // before any row is read, and the finally block still closes the statement.
            val nameIndex = getColumnIndexOrThrow(stmt, "name")
            val leistungsIdIndex = getColumnIndexOrThrow(stmt, "leistungsId")
            val firstPushTimeIndex = getColumnIndexOrThrow(stmt, "firstPushTime")
            val secondPushTimeIndex = getColumnIndexOrThrow(stmt, "secondPushTime")
            val uuidIndex = getColumnIndexOrThrow(stmt, "uuid")
            // Only the first matching row is read; when step() returns false there is no match and
            // null is returned.
            return if (stmt.step()) {
                AboPushNotification(
                    name = stmt.getText(nameIndex),
                    leistungsId = stmt.getText(leistungsIdIndex),
                    firstPushTime = stmt.getLong(firstPushTimeIndex),
                    secondPushTime = stmt.getLong(secondPushTimeIndex),
                    uuid = stmt.getText(uuidIndex)
                )
            } else null
        } finally {
            stmt.close()
        }
    }

    private fun incrementHafasFavoriteUsage(db: SQLiteConnection, text: String?) {
        // Every row with this hafasId gets its count raised by one, so duplicate ids are each
        // incremented; with a null text no row matches and nothing changes.
        val stmt = db.prepare("UPDATE HafasFavorite SET countUsage = countUsage + 1 WHERE hafasId = ?")
        try {
            if (text == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, text)
            }
            // A single step() runs the UPDATE, and its result is not used.
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    private fun deletePaymentMethod(db: SQLiteConnection, text: String?) {
        val stmt = db.prepare("DELETE FROM PaymentMethod WHERE uuid = ?")
        try {
            if (text == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, text)
            }
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    private fun deleteTicket(db: SQLiteConnection, text: String?) {
        // Rows are matched by multicardTransactionAccessToken rather than by uuid as in the other
        // deletes; every matching row is removed.
        val stmt = db.prepare("DELETE FROM Ticket WHERE multicardTransactionAccessToken = ?")
        try {
            if (text == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, text)
            }
            stmt.step()
        } finally {
            stmt.close()
        }
    }

    private fun deleteTraveller(db: SQLiteConnection, text: String?) {
        val stmt = db.prepare("DELETE FROM Traveller WHERE uuid = ?")
        try {
            if (text == null) {
                stmt.bindNull(1)
            } else {
                stmt.bindText(1, text)
            }
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
