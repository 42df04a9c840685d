/*
 * Gathers static helpers for a SQLite-backed store plus some reflection and drawing utilities.
 * They build create-table and alter-table SQL from ColumnDefinition lists, reconcile a table's
 * indexes with those an IndexCollector builds, derive notification thread ids and call states,
 * check reflective accessibility, and turn curve lists into Android Paths. Every helper lives in
 * the companion object as a @JvmStatic member, keeps no shared state and gets all its input
 * through parameters. Schema changes go through BindingCallback.executeSql, while migrateColumns
 * also reads sqlite_master through the callback's target, which must then be a SQLiteDatabase.
 */
package database

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Matrix
import android.graphics.Path
import callables.ConstructorRef
import callables.FunctionRef
import callables.MemberRef
import callables.MutableProperty
import callables.PropertyRef
import callables.ReflectCallable
import app.databinding.BindingCallback
import dialogs.ListUtils
import driver.SqlDriver
import geometry.CurveSegment
import geometry.Shape
import index.IndexDefinition
import indexing.IndexCollector
import invocation.MemberHolder
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.util.Locale
import lists.PathList
import mapping.Mapper
import metadata.DescriptorUtils
import notification.model.NotificationException
import notification.model.NotificationType
import query.QueryRunner
import reflection.ReflectionBridge
import schema.ColumnDefinition
import app.database.query.ResultFactory
import app.dao2.PreferenceStore
import app.util5.MiscUtils

abstract class TableSchemas {

    /**
     * Fixed at 5 as a val, so toString always takes the describe branch and the super.toString
     * fallback is only reached if this value changes.
     */
    val mode = 5

    override fun toString(): String = when (mode) {
        5 -> describe()
        else -> super.toString()
    }

    /**
     * Subclasses supply the text that toString returns.
     */
    abstract fun describe(): String

    companion object {
        /**
         * Forwards every argument unchanged and in the same order to the QueryRunner constructor.
         */
        @JvmStatic
        fun createQueryList(
            mode: Int,
            queries: List<*>,
            driver: SqlDriver,
            name: String?,
            tableName: String?,
            label: String?,
            mapper: Mapper<*, *>?
        ): QueryRunner = QueryRunner(mode, queries, driver, name, tableName, label, mapper)

        /**
         * Builds a thread id from the tag and a number derived from the notification type.
         */
        @JvmStatic
        @Throws(NotificationException::class)
        fun buildThreadId(type: NotificationType, tag: String): String = tag + '-' + when (type.ordinal) {
            // Ordinals map to suffixes in pairs: 0 and 1 give 0, 2 and 3 give 1, 4 gives 3, so tag
            // "chat" with ordinal 3 yields "chat-1"; any other ordinal throws instead of producing
            // an id.
            0, 1 -> 0
            2, 3 -> 1
            4 -> 3

            else -> throw NotificationException("Cannot build thread id as the notification type is unknown. Type: $type")
        }

        @JvmStatic
        fun createTable(
            db: BindingCallback,
            name: String,
            columns: List<ColumnDefinition>
        ) {
            // The _id key is always declared first, so the loop below must not add it again; names
            // are wrapped in single quotes, giving for example "create table 'notes' (_id integer
            // primary key autoincrement, 'title' <type>);".
            val sb = StringBuilder("create table '").append(name).append("' (_id integer primary key autoincrement")
            val capacityAssist = IndexCollector()
            for (column in columns) {
                // Definitions with typeId 5 get no column here; migrateColumns skips the same
                // type, so both paths agree on which columns exist.
                if (column.typeId == 5) continue
                val columnName = column.columnName
                // An explicit "_id" definition is skipped because the key column is already
                // declared; each other column gets its SQL type from ResultFactory.columnType.
                if (columnName != "_id") sb.append(", '").append(columnName).append("' ")
                    .append(ResultFactory.columnType(column.typeId))
            }
            db.executeSql(sb.append(");").toString())
            // Indexes are created only after the create statement has run, because each statement
            // from toSql(name, true) refers to the table by name.
            val indexDefinitions = capacityAssist.build()
            for (def in indexDefinitions) {
                db.executeSql(def.toSql(name, true))
            }
        }

        /**
         * Counts by taking the size of the list returned by items().
         */
        @JvmStatic
        inline val MemberHolder.countItems: Int
            get() = items().size

        /**
         * Returns false as soon as any resolved field, getter, setter, method or constructor is
         * not accessible, and true otherwise; members that resolve to null count as accessible.
         * The type checks run in the written order, so a callable matching several types takes the
         * first matching branch.
         */
        @JvmStatic
        fun isCallableAccessible(callable: ReflectCallable?): Boolean {
            if (callable is MutableProperty<*>) {
                val propertyField = DescriptorUtils.findJavaField(callable)
                if (propertyField != null && !propertyField.isAccessible) {
                    return false
                }
                // A mutable property must pass three checks: its backing field, its getter method
                // and its setter method.
                val getter = callable.getter
                val getterMethod = DescriptorUtils.findJavaMethod(getter)
                if (getterMethod != null && !getterMethod.isAccessible) {
                    return false
                }
                val setter = callable.setter
                val setterMethod = DescriptorUtils.findJavaMethod(setter)
                return setterMethod == null || setterMethod.isAccessible
            } else if (callable is PropertyRef<*>) {
                val propertyField2 = DescriptorUtils.findJavaField(callable)
                if (propertyField2 != null && !propertyField2.isAccessible) {
                    return false
                }
                val getter2 = callable.getter
                val getterMethod2 = DescriptorUtils.findJavaMethod(getter2)
                return getterMethod2 == null || getterMethod2.isAccessible
            } else if (callable is ConstructorRef<*>) {
                val field = DescriptorUtils.findJavaField(callable.property())
                if (field != null && !field.isAccessible) {
                    return false
                }
                val method = DescriptorUtils.findJavaMethod(callable)
                return method == null || method.isAccessible
            } else if (callable is MemberRef<*>) {
                val field2 = DescriptorUtils.findJavaField(callable.property())
                if (field2 != null && !field2.isAccessible) {
                    return false
                }
                val method2 = DescriptorUtils.findJavaMethod(callable)
                return method2 == null || method2.isAccessible
            } else if (callable is FunctionRef<*>) {
                val method3 = DescriptorUtils.findJavaMethod(callable)
                if (method3 != null && !method3.isAccessible) {
                    return false
                }
                // A missing binding, caller or member makes this null through the safe calls,
                // which counts as accessible; only a member that is an AccessibleObject is
                // checked.
                val callerMember = ReflectionBridge.toBinding(callable as Any?)?.caller()?.member()
                var accessibleObject: AccessibleObject? = null
                if (callerMember is AccessibleObject) {
                    accessibleObject = callerMember
                }
                if (accessibleObject != null && !accessibleObject.isAccessible) {
                    return false
                }
                val constructorMember = ReflectionBridge.toBinding(callable as Any?)?.constructorCaller()?.member()
                val constructor = if (constructorMember is Constructor<*>) constructorMember else null
                return constructor == null || constructor.isAccessible
            } else {
                // A null callable also reaches this branch, and the !! then throws
                // NullPointerException.
                throw UnsupportedOperationException("Unknown callable: " + callable + " (" + callable!!.javaClass + ")")
            }
        }

        @JvmStatic
        fun buildPath(out: Path?, shape: PathList) {
            // Rewinding empties the path first, so repeated calls with the same Path do not pile
            // up old curves; a null out throws here.
            out!!.rewind()
            val size = shape.count()
            var start = true
            for (i in 0 until size) {
                // Every element must be a CurveSegment, otherwise the cast throws
                // ClassCastException.
                val curve = shape[i] as CurveSegment
                if (start) {
                    val dest = curve.points
                    // Only the first segment sets the start point, from points[0] and points[1];
                    // later segments continue from the previous end.
                    out.moveTo(dest[0], dest[1])
                    start = false
                }
                val dest2 = curve.points
                // Points [0,0,1,2,3,4] with end (5,6) give moveTo(0,0) then cubicTo(1,2,3,4,5,6);
                // an empty list adds no segments and only the close.
                out.cubicTo(dest2[2], dest2[3], dest2[4], dest2[5], curve.endX(), curve.endY())
            }
            out.close()
        }

        @JvmStatic
        @Throws(NotificationException::class)
        fun parseCallState(payload: Map<*, *>): Int {
            try {
                // A "callState" value that is not a String fails the cast with ClassCastException,
                // which is not caught; only IllegalArgumentException from callStateOf becomes a
                // NotificationException that carries the raw value.
                return ResultFactory.callStateOf(payload["callState"] as String?)
            } catch (e: IllegalArgumentException) {
                throw NotificationException(
                    "\"Received Ralderel notification with unknown call state type. Type: " + payload["callState"],
                    e
                )
            }
        }

        @JvmStatic
        fun Shape.transformShape(matrix: Matrix): Shape {
            // The matrix and a two-float scratch array are wrapped once, and the same wrapper
            // transforms both the center point and every element.
            val invertable = PreferenceStore(FloatArray(2), matrix)
            // The center (x, y) is packed, transformed, and then unpacked through
            // MiscUtils.unpackX and unpackY for the result.
            val shapeCenter = MiscUtils.transformPoint(androidx.collection.i_2.a(x, y), invertable)
            val shape = ListUtils.newPathList()
            val pathSize = elements.size
            for (i in 0 until pathSize) {
                shape.add(elements[i].transform(invertable))
            }
            // The result is a new Shape built from the transformed elements and the transformed
            // center.
            return Shape(
                shape.build(),
                MiscUtils.unpackX(shapeCenter),
                MiscUtils.unpackY(shapeCenter)
            )
        }

        /**
         * Migrate the columns in the given table, so they contain all
         * of the ones specified in the new table schema definition.
         *
         *
         * Also, migrate the additional indices, according to the new table
         * schema definition: indices that are no longer defined are dropped,
         * new ones are created and changed ones are rebuilt.
         *
         * @param connection Open connection to the database.
         * @param tableName  Table name that needs migration.
         * @param columns    Cursor over the current columns that have been read from the database.
         * @param schema     Column definitions of the new table schema.
         * @return True, if any changes have been done to the table schema, or index definitions.
         */
        @JvmStatic
        fun migrateColumns(
            connection: BindingCallback, tableName: String,
            columns: Cursor, schema: List<ColumnDefinition>
        ): Boolean {
            // Locale.US keeps lowercasing independent of the device locale, so name matching does
            // not change with the user's language settings.
            val locale = Locale.US
            val columnsToAddSet: MutableMap<String, ColumnDefinition?> =
                HashMap<String, ColumnDefinition?>(schema.size)
            for (info in schema) {
                if (info.typeId == 5) continue
                // Keys are lowercased, so schema names differing only in case collapse into one
                // entry and the later definition wins.
                columnsToAddSet[info.columnName.lowercase(locale)] = info
            }
            val columnName = columns.getColumnIndex("name")
            // Each existing column removes its lowercased name, so what remains are schema columns
            // the table lacks; the cursor is only read here, not closed.
            while (columns.moveToNext()) columnsToAddSet.remove(
                columns.getString(columnName).lowercase(locale)
            )
            var hasChanged = false
            if (!columnsToAddSet.isEmpty()) {
                hasChanged = true
                for (info2 in columnsToAddSet.values) {
                    connection.executeSql(
                        StringBuilder("alter table '").append(tableName).append("' add column '")
                            .append(info2!!.columnName).append("' ")
                            .append(ResultFactory.columnType(info2.typeId))
                            .toString()
                    )
                }
            }
            // Only indexes whose names match the LIKE pattern '_cb%' are read, so other indexes on
            // this table are never dropped or compared here; a target that is not a SQLiteDatabase
            // throws ClassCastException.
            val indices: Cursor = (connection.target as SQLiteDatabase).rawQuery(
                "select name, sql from sqlite_master where type = 'index' and tbl_name = ? and name like '_cb%'",
                arrayOf(tableName)
            )
            val indexDefs: MutableMap<String?, String?> = HashMap()
            while (indices.moveToNext()) indexDefs[indices.getString(0)] = indices.getString(1)
            indices.close()
            val defaultCapacity: IndexCollector = IndexCollector()
            for (info3 in schema) {
                if (info3.typeId == 5) continue
            }
            val indexDefsInfo: MutableMap<String?, IndexDefinition?> = HashMap()
            val indexDefinitions = defaultCapacity.build()
            // Definitions are keyed by name, so a repeated name keeps only the last definition.
            for (def in indexDefinitions) indexDefsInfo[def.name] = def

            // Remove unwanted indices
            val existingIndexNames: MutableSet<String?> = indexDefs.keys
            val expectedIndexNames: MutableSet<String?> = indexDefsInfo.keys
            // The key sets are live views of their maps, so copying them into a new HashSet keeps
            // removeAll and retainAll from deleting map entries; with existing {a,b} and expected
            // {b,c}, a is dropped, c is created and b is compared.
            val oldIndices: MutableSet<String?> = HashSet(existingIndexNames)
            oldIndices.removeAll(expectedIndexNames)
            for (name in oldIndices) {
                hasChanged = true
                connection.executeSql("drop index if exists $name")
            }

            // Create new indices
            val newIndices: MutableSet<String?> = HashSet(expectedIndexNames)
            newIndices.removeAll(existingIndexNames)
            for (name in newIndices) {
                hasChanged = true
                // New indexes use toSql(tableName, true), while the comparison below uses the
                // false form.
                connection.executeSql(indexDefsInfo[name]!!.toSql(tableName, true))
            }

            // Compare individual index definitions against each other
            val commonIndices: MutableSet<String?> = HashSet(expectedIndexNames)
            commonIndices.retainAll(existingIndexNames)
            for (name in commonIndices) {
                val existingStatement = indexDefs[name]
                val expectedStatement = indexDefsInfo[name]!!.toSql(tableName, false)
                // The stored SQL and the expected statement are compared ignoring case; when they
                // differ, the old index is dropped before the new statement runs, so both are
                // never present under the same name.
                if (!existingStatement!!.equals(expectedStatement, true)) {
                    hasChanged = true
                    connection.executeSql("drop index if exists $name")
                    connection.executeSql(expectedStatement)
                }
            }
            // True if any column was added or any index was dropped, created or rebuilt.
            return hasChanged
        }
    }
}
