/*
 * Callback that dismisses a dialog through DialogUtils and then finishes the activity it was
 * given, skipping the finish when no activity is present.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.app.Activity;

import dialogs.DialogUtils;

public final class ProfileCloseAction implements kotlin.jvm.functions.Function0 {
   public final int mode;
   public final androidx.appcompat.app.AlertDialog dialog;
   public final androidx.appcompat.app.AppCompatActivity activity;

   public ProfileCloseAction(androidx.appcompat.app.AlertDialog dialog, androidx.appcompat.app.AppCompatActivity activity, int mode) {
      this.mode = mode;
      this.dialog = dialog;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Both branches run the same steps, so mode does not change the outcome; it is kept only to
      // tell the two callers apart.
      switch(this.mode) {
      case 0: {
         DialogUtils.dismissDialog(this.dialog);
         Activity activity = this.activity;
         if (activity != null) {
            activity.finish();
         }

         return kotlin.Unit.INSTANCE;
      }
      default: {
         DialogUtils.dismissDialog(this.dialog);
         Activity activity = this.activity;
         if (activity != null) {
            activity.finish();
         }

         return kotlin.Unit.INSTANCE;
      }
      }
   }
}
