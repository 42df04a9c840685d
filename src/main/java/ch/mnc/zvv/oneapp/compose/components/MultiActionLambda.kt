package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import ch.datatrans.payment.Ge
import ch.datatrans.payment.Lf
import ch.mnc.zvv.oneapp.models.AboPushNotification
import com.zalririx.sdk.internal.Y8
import com.zalririx.sdk.internal.oh

/**
 * Lambdas capturing a single string, selected by [kind]: semantics blocks, SDK callbacks,
 * database statements and an input transformation.
 */
@Suppress("detekt:MagicNumber")
class MultiActionLambda(val text: String?, val kind: Int) : (Any) -> Any? {

    /**
     * Each kind casts p1 to its own type; a p1 of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            // Kinds 0 to 4 only set semantics, so invoke returns Unit for them.
            0, 1, 2, 3, 4 -> invokeSemantics(p1 as SemanticsPropertyReceiver)
            5 -> Lf.a(text, p1 as Ge)
            6 -> Y8.a(text, p1 as z8.e_2)
            7 -> oh.a(text, p1 as z8.e_2)
            8 -> findAboPushNotification(p1 as k3.a_2, text)
            9 -> incrementHafasFavoriteUsage(p1 as k3.a_2, text)
            10 -> deletePaymentMethod(p1 as k3.a_2, text)
            11 -> deleteTicket(p1 as k3.a_2, text)
            12 -> deleteTraveller(p1 as k3.a_2, text)
            else -> {
                // Kinds outside 0 to 12 expect a String and return the adjusted string; text must
                // be non-null when N reports a match.
                var input = p1 as String
                val matches = zd.p_2.N(input)
                if (matches) {
                    // A matching input shorter than text is replaced by text; a longer or equal
                    // one is kept as is.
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

    /**
     * Kinds 0 and 1 always call g, even with a null text; kinds 2 to 4 skip the call when text is
     * null.
     */
    private fun invokeSemantics(semantics: SemanticsPropertyReceiver) {
        when (kind) {
            1 -> androidx.compose.ui.semantics.v_2.g(semantics, text)
            2 -> text?.let { androidx.compose.ui.semantics.v_2.g(semantics, it) }
            3 -> text?.let { androidx.compose.ui.semantics.v_2.g(semantics, it) }
            4 -> text?.let { androidx.compose.ui.semantics.v_2.g(semantics, it) }
            else -> androidx.compose.ui.semantics.v_2.g(semantics, text)
        }
    }

    private fun findAboPushNotification(db: k3.a_2, text: String?): AboPushNotification? {
        val stmt = db.z0("SELECT * FROM AboPushNotification WHERE leistungsId = ?")
        try {
            // A null text binds NULL, and "= NULL" matches no row in SQL, so the lookup returns
            // null.
            if (text == null) {
                stmt.j(1)
            } else {
                stmt.F(1, text)
            }
            // Columns are looked up by name, so the result does not depend on the table's column
            // order.
            val nameIndex = androidx.room.util.a_2.g(stmt, "name")
            val leistungsIdIndex = androidx.room.util.a_2.g(stmt, "leistungsId")
            val firstPushTimeIndex = androidx.room.util.a_2.g(stmt, "firstPushTime")
            val secondPushTimeIndex = androidx.room.util.a_2.g(stmt, "secondPushTime")
            val uuidIndex = androidx.room.util.a_2.g(stmt, "uuid")
            // Only the first matching row is read; an empty result gives null.
            return if (stmt.s0()) {
                AboPushNotification(
                    name = if (stmt.isNull(nameIndex)) null else stmt.Y(nameIndex),
                    leistungsId = if (stmt.isNull(leistungsIdIndex)) null else stmt.Y(leistungsIdIndex),
                    firstPushTime = stmt.getLong(firstPushTimeIndex),
                    secondPushTime = stmt.getLong(secondPushTimeIndex),
                    uuid = if (stmt.isNull(uuidIndex)) null else stmt.Y(uuidIndex)
                )
            } else null
        } finally {
            // Closing in finally releases the statement on both the return and the exception
            // paths.
            stmt.close()
        }
    }

    private fun incrementHafasFavoriteUsage(db: k3.a_2, text: String?) {
        val stmt = db.z0("UPDATE HafasFavorite SET countUsage = countUsage + 1 WHERE hafasId = ?")
        try {
            // As with the lookup, a null text binds NULL and the statement then matches no row; an
            // unknown id changes nothing.
            if (text == null) {
                stmt.j(1)
            } else {
                stmt.F(1, text)
            }
            // A single step runs the statement; nothing is read back.
            stmt.s0()
        } finally {
            stmt.close()
        }
    }

    private fun deletePaymentMethod(db: k3.a_2, text: String?) {
        val stmt = db.z0("DELETE FROM PaymentMethod WHERE uuid = ?")
        try {
            if (text == null) {
                stmt.j(1)
            } else {
                stmt.F(1, text)
            }
            stmt.s0()
        } finally {
            stmt.close()
        }
    }

    private fun deleteTicket(db: k3.a_2, text: String?) {
        val stmt = db.z0("DELETE FROM Ticket WHERE multicardTransactionAccessToken = ?")
        try {
            if (text == null) {
                stmt.j(1)
            } else {
                stmt.F(1, text)
            }
            stmt.s0()
        } finally {
            stmt.close()
        }
    }

    private fun deleteTraveller(db: k3.a_2, text: String?) {
        val stmt = db.z0("DELETE FROM Traveller WHERE uuid = ?")
        try {
            if (text == null) {
                stmt.j(1)
            } else {
                stmt.F(1, text)
            }
            stmt.s0()
        } finally {
            stmt.close()
        }
    }
}
