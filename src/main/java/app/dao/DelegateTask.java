/*
 * Writes, updates and deletes entities of any mapped class by reflection. Each operation finds the
 * entity's table description by class name and builds its SQL from that description. It reads each
 * column from the field of the same name and binds the value by its type. WriteTask calls insert,
 * and kind 15 makes update insert instead. Each statement is prepared, stepped once and closed.
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.ZVVRoomOpenDelegate;
import ch.mnc.zvv.oneapp.models.Stop;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The entity adapter that ZVVRoomDatabase_Impl gives a DAO: it writes an entity into the table of
 * its class, with the columns that the open delegate lists for that table. Lists and objects are
 * stored as Gson text, as the type converters read them back.
 */
public final class DelegateTask {
    public final Object dao;
    /**
     * 15 turns update into insert; any other value updates the row in place.
     */
    public final int kind;

    public DelegateTask(Object dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    public DelegateTask(int kind) {
        this(null, kind);
    }

    /** Inserts the entity; a row with the same primary key is replaced. */
    public final void insert(SQLiteConnection connection, Object entity) {
        // A description holds the table name at 0 and the class's canonical name at 1, then a
        // group of four entries per column from index 2: the column name, its SQL type at +1 and a
        // key flag at +3, where "0" marks a non-key column.
        String[] table = tableOf(entity);
        StringBuilder columns = new StringBuilder();
        StringBuilder values = new StringBuilder();
        // Stepping by 4 visits each column name once; for columns a and b this gives INSERT OR
        // REPLACE INTO `T` (`a`,`b`) VALUES (?,?).
        for (int i = 2; i < table.length; i += 4) {
            columns.append(i > 2 ? ",`" : "`").append(table[i]).append('`');
            values.append(i > 2 ? ",?" : "?");
        }
        SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO `" + table[0] + "` (" + columns + ") VALUES (" + values + ")");
        try {
            int index = 1;
            for (int i = 2; i < table.length; i += 4) {
                // Parameter indexes start at 1 and follow the column order of the statement text.
                bind(statement, index++, table[i + 1], read(entity, table[i]));
            }
            statement.step();
        } finally {
            statement.close();
        }
    }

    public final void insertAll(SQLiteConnection connection, Iterable<?> entities) {
        // Each entity gets its own statement; an exception stops the loop after the earlier
        // entities were already stepped.
        for (Object entity : entities) {
            insert(connection, entity);
        }
    }

    /** Writes every column of the row with the entity's primary key. The purchases DAO's adapter (kind 15) upserts: a new purchase is inserted. */
    public final void update(SQLiteConnection connection, Object entity) {
        if (kind == 15) {
            insert(connection, entity);
            return;
        }
        String[] table = tableOf(entity);
        List<Integer> keys = new ArrayList<>();
        StringBuilder sql = new StringBuilder("UPDATE OR ABORT `").append(table[0]).append("` SET ");
        for (int i = 2; i < table.length; i += 4) {
            sql.append(i > 2 ? ",`" : "`").append(table[i]).append("` = ?");
            // Key columns, those flagged other than "0", form the WHERE clause: with key id and
            // column name the text is UPDATE OR ABORT `T` SET `id` = ?,`name` = ? WHERE `id` = ?.
            if (!"0".equals(table[i + 3])) {
                keys.add(i);
            }
        }
        appendKeys(sql.append(" WHERE "), table, keys);
        SQLiteStatement statement = connection.prepare(sql.toString());
        try {
            int index = 1;
            for (int i = 2; i < table.length; i += 4) {
                bind(statement, index++, table[i + 1], read(entity, table[i]));
            }
            // Key values are bound after every SET value, matching the placeholder order, so each
            // key value is bound twice.
            for (int key : keys) {
                bind(statement, index++, table[key + 1], read(entity, table[key]));
            }
            statement.step();
        } finally {
            statement.close();
        }
    }

    /** Deletes the row with the entity's primary key. */
    public final void execute(SQLiteConnection connection, Object entity) {
        String[] table = tableOf(entity);
        List<Integer> keys = new ArrayList<>();
        // Only key values are bound, so the other fields don't change which row is deleted.
        for (int i = 2; i < table.length; i += 4) {
            if (!"0".equals(table[i + 3])) {
                keys.add(i);
            }
        }
        StringBuilder sql = new StringBuilder("DELETE FROM `").append(table[0]).append("` WHERE ");
        appendKeys(sql, table, keys);
        SQLiteStatement statement = connection.prepare(sql.toString());
        try {
            int index = 1;
            for (int key : keys) {
                bind(statement, index++, table[key + 1], read(entity, table[key]));
            }
            statement.step();
        } finally {
            statement.close();
        }
    }

    /**
     * Joins the conditions with AND: a two-column key gives `a` = ? AND `b` = ?.
     */
    private static void appendKeys(StringBuilder sql, String[] table, List<Integer> keys) {
        for (int k = 0; k < keys.size(); k++) {
            sql.append(k > 0 ? " AND `" : "`").append(table[keys.get(k)]).append("` = ?");
        }
    }

    private static String[] tableOf(Object entity) {
        // The canonical name must equal a description's class name exactly; a class without its
        // own description throws below.
        String name = entity.getClass().getCanonicalName();
        for (String[] table : ZVVRoomOpenDelegate.TABLES) {
            if (table[1].equals(name)) {
                return table;
            }
        }
        throw new IllegalArgumentException("No table for " + name);
    }

    private static Object read(Object entity, String column) {
        // The one column whose entity field has another name.
        String name = entity instanceof Stop && "type".equals(column) ? "optionalType" : column;
        // Walks up the hierarchy so inherited fields are found; setAccessible allows reading
        // private fields.
        for (Class<?> type = entity.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(entity);
            } catch (NoSuchFieldException e) {
                // declared in a superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + column + " in " + entity.getClass().getName());
    }

    private static void bind(SQLiteStatement statement, int index, String sqlType, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, ((Boolean) value) ? 1L : 0L);
        } else if (value instanceof Date) {
            // Dates and calendars are stored as epoch milliseconds.
            statement.bindLong(index, ((Date) value).getTime());
        } else if (value instanceof Calendar) {
            statement.bindLong(index, ((Calendar) value).getTimeInMillis());
        } else if (value instanceof Number) {
            // Numbers follow the column's SQL type: REAL binds a double, anything else a long, so
            // 2.7 in an INTEGER column becomes 2.
            if ("REAL".equals(sqlType)) {
                statement.bindDouble(index, ((Number) value).doubleValue());
            } else {
                statement.bindLong(index, ((Number) value).longValue());
            }
        } else if (value instanceof String) {
            statement.bindText(index, (String) value);
        } else if (value instanceof Enum) {
            statement.bindText(index, ((Enum<?>) value).name());
        } else {
            // Anything else, such as a list or a nested model, is stored as its Gson JSON text.
            statement.bindText(index, new Gson().toJson(value));
        }
    }
}
