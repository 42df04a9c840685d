/*
 * Callback that shows a progress dialog on the given activity and starts one of two tasks through
 * the traveller-services view model, handing each a ProfileCloseAction able to dismiss that dialog
 * and finish the activity. The constructor's argument order picks the task: loading state first
 * gives mode 1, activity first gives mode 0.
 */
package ch.mnc.zvv.oneapp.business.profile;

import dialogs.DialogUtils;

public final class ProfileLoadAction implements ib.a_2 {
   public final int mode;
   public final androidx.appcompat.app.p_2 activity;
   public final TravellerServicesViewModel viewModel;
   public final androidx.compose.runtime.l1_2 loading;

   public ProfileLoadAction(androidx.compose.runtime.l1_2 loading, androidx.appcompat.app.p_2 activity, TravellerServicesViewModel viewModel) {
      this.mode = 1;
      this.loading = loading;
      this.activity = activity;
      this.viewModel = viewModel;
   }

   public ProfileLoadAction(androidx.appcompat.app.p_2 activity, TravellerServicesViewModel viewModel, androidx.compose.runtime.l1_2 loading) {
      this.mode = 0;
      this.activity = activity;
      this.viewModel = viewModel;
      this.loading = loading;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         androidx.appcompat.app.p_2 activity = this.activity;
         // With no activity, no dialog is shown and the close action gets a null dialog and null
         // activity.
         androidx.appcompat.app.m_2 dialog = activity != null ? DialogUtils.showProgressDialog(activity, null) : null;
         // The current value is read once and passed as a plain Boolean, so the task sees this
         // snapshot, not later changes; the state must hold a non-null Boolean for unboxing.
         boolean loadingValue = (Boolean)this.loading.getValue();
         ProfileCloseAction closeAction = new ProfileCloseAction(dialog, activity, 1);
         TravellerServicesViewModel viewModel = this.viewModel;
         kotlinx.coroutines.a0_2.x(androidx.lifecycle.o1_2.m(viewModel), null, null, new SwisspassOfferCoroutine(loadingValue, viewModel, closeAction, null), 3);
         break;
      }
      default: {
         // The loading state is reset to false before the dialog appears and the database task
         // starts.
         this.loading.setValue(Boolean.FALSE);
         androidx.appcompat.app.p_2 activity = this.activity;
         androidx.appcompat.app.m_2 dialog = activity != null ? DialogUtils.showProgressDialog(activity, null) : null;
         // Mode 0 here and mode 1 in the other branch behave alike, since ProfileCloseAction runs
         // the same steps for every mode.
         ProfileCloseAction closeAction = new ProfileCloseAction(dialog, activity, 0);
         TravellerServicesViewModel viewModel = this.viewModel;
         kotlinx.coroutines.a0_2.x(androidx.lifecycle.o1_2.m(viewModel), null, null, new TravellerUuidDatabaseTask(viewModel, closeAction, null), 3);
         break;
      }
      }

      return va.b0_2.a;
   }
}
