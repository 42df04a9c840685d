/*
 * Reads saved connections from the Connection table through a SQLiteConnection passed to invoke
 * and returns them as a list of Connection models. The queryType fixed at construction picks the
 * query: 0 returns at most 25 non-favorite rows, any other value returns every favorite row, both
 * ordered by lastUsed from newest to oldest. Each branch first resolves column positions by name,
 * then steps through the rows, turns NULL columns into null values and builds each Stop from
 * stored text with parseStop. The statement is closed in a finally block, and any failure is
 * rethrown unchanged.
 */
package app.dao2;

import ch.mnc.zvv.oneapp.models.Connection;
import ch.mnc.zvv.oneapp.models.Stop;

import androidx.room.util.SQLiteStatementUtil;

import app.converters.TypeConvertersKt;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * Function1 whose single argument must be a SQLiteConnection; any other object fails the cast
 * inside invoke.
 */
public final class ConnectionLoader implements Function1 {
   public final int queryType;
   public final ConnectionDao owner;

   public ConnectionLoader(ConnectionDao owner, int queryType) {
      this.queryType = queryType;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object o) {
      try {
         // Type 0 loads the recent non-favorite connections, every other type the favorites.
         switch (queryType) {
            case 0:
               {
                  SQLiteConnection database = (SQLiteConnection) o;
                  Object db = owner.db;
                  // The LIMIT applies after the ORDER BY, so if 30 non-favorite rows exist, only
                  // the 25 with the largest lastUsed are returned.
                  SQLiteStatement cursor = database.prepare("SELECT * FROM Connection WHERE favoriteAt IS NULL ORDER BY lastUsed DESC LIMIT 25");
                  ArrayList<Connection> list;
                  try {
                     // Looking columns up by name means the layout returned by SELECT * does not
                     // matter, and a missing column throws here, before any row is read.
                     int keyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "key");
                     int idOriginIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "idOrigin");
                     int originIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "origin");
                     int idDestinationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "idDestination");
                     int destinationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "destination");
                     int favoriteAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "favoriteAt");
                     int lastUsedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastUsed");
                     list = new ArrayList<>();
                     // step returns false once the rows run out, so an empty table yields an empty
                     // list rather than null.
                     while (cursor.step()) {
                        boolean keyIsNull = cursor.isNull(keyIndex);
                        Long favoriteAt = null;
                        String key = keyIsNull ? null : cursor.getText(keyIndex);
                        String idOrigin = cursor.isNull(idOriginIndex) ? null : cursor.getText(idOriginIndex);
                        // A NULL column reaches parseStop as null, so that function decides what
                        // origin becomes in that case.
                        Stop origin = TypeConvertersKt.parseStop(cursor.isNull(originIndex) ? null : cursor.getText(originIndex));
                        String idDestination = cursor.isNull(idDestinationIndex) ? null : cursor.getText(idDestinationIndex);
                        Stop destination = TypeConvertersKt.parseStop(cursor.isNull(destinationIndex) ? null : cursor.getText(destinationIndex));
                        // The WHERE clause keeps only rows whose favoriteAt is NULL, so in this
                        // branch favoriteAt stays null for every row.
                        if (!cursor.isNull(favoriteAtIndex)) {
                           favoriteAt = cursor.getLong(favoriteAtIndex);
                        }
                        // Unlike the other columns, lastUsed is read as a primitive long with no
                        // NULL check.
                        long lastUsed = cursor.getLong(lastUsedIndex);
                        list.add(new Connection(key, idOrigin, origin, idDestination, destination, favoriteAt, lastUsed));
                     }
                  } finally {
                     // Closing in finally releases the statement even when a column lookup or a
                     // row conversion throws partway through.
                     cursor.close();
                  }
                  return list;
               }
            default:
               {
                  SQLiteConnection database = (SQLiteConnection) o;
                  Object db = owner.db;
                  // There is no LIMIT here, so every favorite is returned, most recently used
                  // first.
                  SQLiteStatement cursor = database.prepare("SELECT * FROM Connection WHERE favoriteAt IS NOT NULL ORDER BY lastUsed DESC");
                  ArrayList<Connection> list;
                  try {
                     int keyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "key");
                     int idOriginIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "idOrigin");
                     int originIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "origin");
                     int idDestinationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "idDestination");
                     int destinationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "destination");
                     int favoriteAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "favoriteAt");
                     int lastUsedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(cursor, "lastUsed");
                     list = new ArrayList<>();
                     while (cursor.step()) {
                        boolean keyIsNull = cursor.isNull(keyIndex);
                        Long favoriteAt = null;
                        String key = keyIsNull ? null : cursor.getText(keyIndex);
                        String idOrigin = cursor.isNull(idOriginIndex) ? null : cursor.getText(idOriginIndex);
                        Stop origin = TypeConvertersKt.parseStop(cursor.isNull(originIndex) ? null : cursor.getText(originIndex));
                        String idDestination = cursor.isNull(idDestinationIndex) ? null : cursor.getText(idDestinationIndex);
                        Stop destination = TypeConvertersKt.parseStop(cursor.isNull(destinationIndex) ? null : cursor.getText(destinationIndex));
                        // The WHERE clause guarantees a non-NULL favoriteAt, so this branch sets
                        // favoriteAt on every row.
                        if (!cursor.isNull(favoriteAtIndex)) {
                           favoriteAt = cursor.getLong(favoriteAtIndex);
                        }
                        long lastUsed = cursor.getLong(lastUsedIndex);
                        list.add(new Connection(key, idOrigin, origin, idDestination, destination, favoriteAt, lastUsed));
                     }
                  } finally {
                     cursor.close();
                  }
                  return list;
               }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns, and the throw keyword only satisfies the compiler, so the
         // caller sees the original exception type.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so it cannot fail, and the throwable is thrown as it
      // is.
      throw (T) thrown;
   }
}
