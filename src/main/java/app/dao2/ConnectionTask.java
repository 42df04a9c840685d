/*
 * Runs one write of a single Connection on the SQLiteConnection passed to invoke. A kind of 0
 * inserts it through the owner's delegate as an EntityInsertAdapter. Any other kind passes it to
 * the owner's writer as an EntityDeleteOrUpdateAdapter. On success it returns Unit.INSTANCE.
 */
package app.dao2;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import ch.mnc.zvv.oneapp.models.Connection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConnectionTask implements Function1 {
   public final int kind;
   public final ConnectionDao owner;
   public final Connection connection;

   public ConnectionTask(ConnectionDao owner, Connection connection, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.connection = connection;
   }

   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      SQLiteConnection db = (SQLiteConnection) arg;
      switch (kind) {
      case 0:
         ((EntityInsertAdapter) this.owner.delegate).insert(db, this.connection);
         break;
      default:
         ((EntityDeleteOrUpdateAdapter) this.owner.writer).handle(db, this.connection);
         break;
      }
      return Unit.INSTANCE;
   }
}
