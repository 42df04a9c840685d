/*
 * Reads Stop rows from the database and turns each row into a Stop object, using a
 * SQLiteConnection passed to invoke. The $kind value chosen at construction picks one of three SQL
 * filters, and all three branches map rows the same way and return an ArrayList of Stop sorted by
 * name, ignoring case. Each branch prepares its own statement, looks up every column index by
 * name, steps through the rows, and closes the statement in a finally block, so the statement is
 * released whether mapping finishes or throws.
 */
package dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.models.TransportMeans;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class StopQueryLambda implements Function1 {
    // Selects the stop query: 0 = ZVV or Z-Pass stops, 1 = all stops, otherwise ZVV stops only
    public final int $kind;
    public final StopDaoImpl dao;

    public StopQueryLambda(int kind, StopDaoImpl dao) {
        $kind = kind;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any $kind other than 0 or 1 takes the default branch.
        switch ($kind) {
            case 0: {
                // The argument must be a SQLiteConnection; anything else throws ClassCastException
                // before a statement is prepared.
                SQLiteConnection connection = (SQLiteConnection) arg;
                // SQLite treats any nonzero integer as true, so a row with isZvv = 0 and isZpass =
                // 1 is included, while a row where both flags are 0 or NULL is left out.
                SQLiteStatement statement = connection.prepare("SELECT * FROM Stop WHERE isZvv OR isZpass ORDER BY name COLLATE NOCASE ASC");
                ArrayList<Stop> list;
                try {
                    // Indices are resolved by column name before the first row is read, so the
                    // mapping does not depend on the column order that SELECT * yields; a missing
                    // column throws here, and the finally block still closes the statement.
                    int didokIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "didok");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latitude");
                    int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "longitude");
                    int isZvvIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZvv");
                    int isZpassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZpass");
                    int isZone110Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZone110");
                    int isZone120Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZone120");
                    int nameWithoutAccentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameWithoutAccents");
                    int hafasIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hafasId");
                    int countUsageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "countUsage");
                    int transportMeansIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "transportMeans");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    int catOutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catOut");
                    // The list is created only after every column lookup succeeds; a query that
                    // matches no rows returns an empty list, not null.
                    list = new ArrayList<>();
                    // step returns true for each row and false once the rows are used up, so the
                    // loop body runs once per matching row.
                    while (statement.step()) {
                        // The integer column is read as a long and narrowed to int, which keeps
                        // only its low 32 bits.
                        int didok = (int) statement.getLong(didokIndex);
                        boolean nameIsNull = statement.isNull(nameIndex);
                        String catOut = null;
                        // A NULL name becomes a Java null rather than an empty string; the same
                        // check-then-read pattern applies to each nullable text column below.
                        String name = nameIsNull ? null : statement.getText(nameIndex);
                        // Coordinates are read without a NULL check; SQLite turns a NULL into 0.0
                        // when it is read as a double.
                        double latitude = statement.getDouble(latitudeIndex);
                        double longitude = statement.getDouble(longitudeIndex);
                        // Flags are stored as integers and any nonzero value counts as true, so 2
                        // maps to true, and a NULL, which reads as 0, maps to false.
                        boolean isZvv = (int) statement.getLong(isZvvIndex) != 0;
                        boolean isZpass = (int) statement.getLong(isZpassIndex) != 0;
                        boolean isZone110 = (int) statement.getLong(isZone110Index) != 0;
                        boolean isZone120 = (int) statement.getLong(isZone120Index) != 0;
                        String nameWithoutAccents = statement.isNull(nameWithoutAccentsIndex) ? null : statement.getText(nameWithoutAccentsIndex);
                        String hafasId = statement.isNull(hafasIdIndex) ? null : statement.getText(hafasIdIndex);
                        // A NULL usage count reads as 0, and the value is narrowed to int like
                        // didok.
                        int countUsage = (int) statement.getLong(countUsageIndex);
                        String transportMeansName;
                        if (statement.isNull(transportMeansIndex)) {
                            transportMeansName = null;
                        } else {
                            transportMeansName = statement.getText(transportMeansIndex);
                        }
                        // valueOf needs the stored text to match an enum constant name exactly,
                        // case included; any other text throws IllegalArgumentException, which
                        // ends the whole query after the statement is closed.
                        TransportMeans means = transportMeansName != null ? TransportMeans.valueOf(transportMeansName) : null;
                        // The type text is converted by the StopDaoImpl helper only when the
                        // column is not NULL; otherwise the Stop gets a null type.
                        CoordLocationType type = statement.isNull(typeIndex) ? null : StopDaoImpl.coordLocationTypeFromString(statement.getText(typeIndex));
                        // catOut keeps the null it was given at the start of the row unless the
                        // column holds a value.
                        if (!statement.isNull(catOutIndex)) {
                            catOut = statement.getText(catOutIndex);
                        }
                        // The arguments follow the Stop constructor's parameter order; reordering
                        // them would put values into the wrong fields without any compile error
                        // where the types match, for example latitude and longitude.
                        list.add(new Stop(didok, name, latitude, longitude, isZvv, isZpass, isZone110, isZone120, nameWithoutAccents, hafasId, countUsage, means, type, catOut));
                    }
                } finally {
                    // Runs on both normal completion and any exception from column lookup, valueOf
                    // or the type helper, so the prepared statement is never left open.
                    statement.close();
                }
                // The list holds rows in the order SQLite returned them, already sorted by name.
                return list;
            }
            // Maps rows exactly as kind 0 does and differs only in the query text.
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) arg;
                // With no WHERE clause every row in Stop is returned, whatever its flags.
                SQLiteStatement statement = connection.prepare("SELECT * FROM Stop ORDER BY name COLLATE NOCASE ASC");
                ArrayList<Stop> list;
                try {
                    int didokIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "didok");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latitude");
                    int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "longitude");
                    int isZvvIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZvv");
                    int isZpassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZpass");
                    int isZone110Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZone110");
                    int isZone120Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZone120");
                    int nameWithoutAccentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameWithoutAccents");
                    int hafasIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hafasId");
                    int countUsageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "countUsage");
                    int transportMeansIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "transportMeans");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    int catOutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catOut");
                    list = new ArrayList<>();
                    // Same per-row mapping as kind 0: NULL text becomes null, nonzero flags become
                    // true, and an unknown transportMeans name throws.
                    while (statement.step()) {
                        int didok = (int) statement.getLong(didokIndex);
                        boolean nameIsNull = statement.isNull(nameIndex);
                        String catOut = null;
                        String name = nameIsNull ? null : statement.getText(nameIndex);
                        double latitude = statement.getDouble(latitudeIndex);
                        double longitude = statement.getDouble(longitudeIndex);
                        boolean isZvv = (int) statement.getLong(isZvvIndex) != 0;
                        boolean isZpass = (int) statement.getLong(isZpassIndex) != 0;
                        boolean isZone110 = (int) statement.getLong(isZone110Index) != 0;
                        boolean isZone120 = (int) statement.getLong(isZone120Index) != 0;
                        String nameWithoutAccents = statement.isNull(nameWithoutAccentsIndex) ? null : statement.getText(nameWithoutAccentsIndex);
                        String hafasId = statement.isNull(hafasIdIndex) ? null : statement.getText(hafasIdIndex);
                        int countUsage = (int) statement.getLong(countUsageIndex);
                        String transportMeansName;
                        if (statement.isNull(transportMeansIndex)) {
                            transportMeansName = null;
                        } else {
                            transportMeansName = statement.getText(transportMeansIndex);
                        }
                        TransportMeans means = transportMeansName != null ? TransportMeans.valueOf(transportMeansName) : null;
                        CoordLocationType type = statement.isNull(typeIndex) ? null : StopDaoImpl.coordLocationTypeFromString(statement.getText(typeIndex));
                        if (!statement.isNull(catOutIndex)) {
                            catOut = statement.getText(catOutIndex);
                        }
                        list.add(new Stop(didok, name, latitude, longitude, isZvv, isZpass, isZone110, isZone120, nameWithoutAccents, hafasId, countUsage, means, type, catOut));
                    }
                } finally {
                    // Closed in finally for the same reason as in kind 0.
                    statement.close();
                }
                return list;
            }
            // Reached for every $kind other than 0 and 1, for example 2 or -1.
            default: {
                SQLiteConnection connection = (SQLiteConnection) arg;
                // Filters on isZvv alone, so a row with isZvv = 0 and isZpass = 1, which kind 0
                // returns, is left out here.
                SQLiteStatement statement = connection.prepare("SELECT * FROM Stop WHERE isZvv ORDER BY name COLLATE NOCASE ASC");
                ArrayList<Stop> list;
                try {
                    int didokIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "didok");
                    int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                    int latitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "latitude");
                    int longitudeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "longitude");
                    int isZvvIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZvv");
                    int isZpassIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZpass");
                    int isZone110Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZone110");
                    int isZone120Index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isZone120");
                    int nameWithoutAccentsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "nameWithoutAccents");
                    int hafasIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hafasId");
                    int countUsageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "countUsage");
                    int transportMeansIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "transportMeans");
                    int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                    int catOutIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catOut");
                    list = new ArrayList<>();
                    // Same row mapping as the other two branches; a change to the Stop columns has
                    // to be made in all three copies.
                    while (statement.step()) {
                        int didok = (int) statement.getLong(didokIndex);
                        boolean nameIsNull = statement.isNull(nameIndex);
                        String catOut = null;
                        String name = nameIsNull ? null : statement.getText(nameIndex);
                        double latitude = statement.getDouble(latitudeIndex);
                        double longitude = statement.getDouble(longitudeIndex);
                        boolean isZvv = (int) statement.getLong(isZvvIndex) != 0;
                        boolean isZpass = (int) statement.getLong(isZpassIndex) != 0;
                        boolean isZone110 = (int) statement.getLong(isZone110Index) != 0;
                        boolean isZone120 = (int) statement.getLong(isZone120Index) != 0;
                        String nameWithoutAccents = statement.isNull(nameWithoutAccentsIndex) ? null : statement.getText(nameWithoutAccentsIndex);
                        String hafasId = statement.isNull(hafasIdIndex) ? null : statement.getText(hafasIdIndex);
                        int countUsage = (int) statement.getLong(countUsageIndex);
                        String transportMeansName;
                        if (statement.isNull(transportMeansIndex)) {
                            transportMeansName = null;
                        } else {
                            transportMeansName = statement.getText(transportMeansIndex);
                        }
                        TransportMeans means = transportMeansName != null ? TransportMeans.valueOf(transportMeansName) : null;
                        CoordLocationType type = statement.isNull(typeIndex) ? null : StopDaoImpl.coordLocationTypeFromString(statement.getText(typeIndex));
                        if (!statement.isNull(catOutIndex)) {
                            catOut = statement.getText(catOutIndex);
                        }
                        // Uses the same constructor argument order as the other branches.
                        list.add(new Stop(didok, name, latitude, longitude, isZvv, isZpass, isZone110, isZone120, nameWithoutAccents, hafasId, countUsage, means, type, catOut));
                    }
                } finally {
                    // Released in finally so that an exception while mapping a row does not leave
                    // the statement open.
                    statement.close();
                }
                // Returns the ArrayList typed as Object, since invoke comes from Function1.
                return list;
            }
        }
    }
}
