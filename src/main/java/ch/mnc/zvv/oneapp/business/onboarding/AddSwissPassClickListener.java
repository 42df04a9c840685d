/*
 * Click handler shared by two controls of AddSwissPassManuallyActivity, with the branch chosen by
 * kind. Kind 0 opens the info popup and stores the returned dialog in the activity's dialog field.
 * Any other kind launches AddSwissPassContinueCoroutine in the activity's lifecycle scope and
 * hands the resulting job to trackJob.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.business.timetable.TimetableCallback2;
import ch.mnc.zvv.oneapp.integration.R;
import dialogs.DialogUtils;

public final class AddSwissPassClickListener implements View.OnClickListener {
   public final int kind;
   public final AddSwissPassManuallyActivity activity;

   public AddSwissPassClickListener(AddSwissPassManuallyActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      switch(this.kind) {
      case 0: {
         // Shows the CKM info popup
         BaseActivity baseActivity = this.activity;
         baseActivity.dialog = DialogUtils.showDialog(baseActivity, R.string.add_swisspass_ckm_popup_text, null, null, null, null,
               new TimetableCallback2(baseActivity, 6), null, 94);
         return;
      }
      default: {
         AddSwissPassManuallyActivity activity = this.activity;
         // Launching in the lifecycle scope ties the coroutine to the activity, so it is cancelled
         // when the activity is destroyed.
         activity.trackJob(kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
               new AddSwissPassContinueCoroutine(activity, null)), null);
         return;
      }
      }
   }
}
