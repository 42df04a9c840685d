package ch.mnc.zvv.oneapp.business.profile;

import android.app.Activity;

import dialogs.DialogUtils;

/**
 * Dismisses the progress dialog, then finishes the activity when one exists. Both mode values take
 * the same steps, so mode does not change the outcome.
 */
public final class ProfileCloseAction implements ib.a_2 {
   public final int mode;
   public final androidx.appcompat.app.m_2 dialog;
   public final androidx.appcompat.app.p_2 activity;

   public ProfileCloseAction(androidx.appcompat.app.m_2 dialog, androidx.appcompat.app.p_2 activity, int mode) {
      this.mode = mode;
      this.dialog = dialog;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         DialogUtils.dismissDialog(this.dialog);
         Activity activity = this.activity;
         if (activity != null) {
            activity.finish();
         }

         return va.b0_2.a;
      }
      default: {
         DialogUtils.dismissDialog(this.dialog);
         Activity activity = this.activity;
         if (activity != null) {
            activity.finish();
         }

         return va.b0_2.a;
      }
      }
   }
}
