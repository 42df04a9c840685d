package app.dao2;

import ch.mnc.zvv.oneapp.models.AboPushNotification;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;

/**
 * Runs one write for a notification against the database passed to invoke; the action code picks
 * the task.
 */
public final class PushNotificationAction implements Function1 {
   public final int action;
   public final SubscriptionHandler target;
   public final AboPushNotification notification;

   public PushNotificationAction(SubscriptionHandler target, AboPushNotification notification, int action) {
      this.action = action;
      this.target = target;
      this.notification = notification;
   }

   @Override
   public final Object invoke(Object o) {
      int action = this.action;
      // The argument must be a SQLiteConnection; anything else fails this cast.
      SQLiteConnection database = (SQLiteConnection) o;
      // Action 0 goes through the write task, every other value through the delegate task.
      switch (action) {
         case 0:
            this.target.writeTask.execute(database, this.notification);
            break;
         default:
            this.target.delegateTask.execute(database, this.notification);
            break;
      }
      return Unit.INSTANCE;
   }
}
