/*
 * Reports whether a Ticket row exists for a given carrier medium that is valid after a fixed time
 * and has no savLeistungReference. invoke takes an open SQLite connection, runs one prepared query
 * with time and the medium bound, and returns a Boolean. Any exception raised on the way escapes
 * unchanged through sneakyThrow.
 */
package app.database.query;

import ch.mnc.zvv.oneapp.models.Medium;


import kotlin.jvm.functions.Function1;

import app.dao2.EnumConverters;


// Query function adapters taking one argument
public final class AsyncQueryFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final long time;
    public final Object extra;

    public AsyncQueryFunction(Object target, long time, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.time = time;
        this.extra = extra;
    }

    @Override public Object invoke(Object arg) {
        try {
            // kind 0 expects String target and extra, with an e_2 arg. Otherwise extra must be a
            // Medium and arg a androidx.sqlite.SQLiteConnection connection.
                Medium medium = (Medium) extra;
                androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) arg;
                // The inner LIMIT 1 stops at the first match, so COUNT(*) is 0 or 1 and the outer
                // comparison yields 0 or 1: one matching ticket gives 1, so true; none gives 0, so
                // false.
                androidx.sqlite.SQLiteStatement statement = connection.prepare("SELECT COUNT(*) > 0 FROM (SELECT leistungId FROM Ticket WHERE validUntil > ? AND carrierMedium = ? AND savLeistungReference IS NULL LIMIT 1)");
                Boolean hasTicket;
                try {
                    statement.bindLong(1, time);
                    statement.bindText(2, EnumConverters.mediumToString(medium));
                    // Stays null only if step finds no row or the column is NULL.
                    hasTicket = null;
                    if (statement.step()) {
                        Integer count = statement.isNull(0) ? null : (int) statement.getLong(0);
                        if (count != null) {
                            hasTicket = count.intValue() != 0;
                        }
                    }
                } finally {
                    statement.close();
                }
                return hasTicket;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so the original Throwable keeps its type; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
