package ch.mnc.zvv.oneapp.business.onboarding;

import androidx.lifecycle.o1_2;

import ch.mnc.zvv.oneapp.business.common.SearchRequestType;
import ch.mnc.zvv.oneapp.extensions.ExtensionsKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Settings;
import app.dao.EventTracker;
import dialogs.DialogUtils;

/**
 * kind 0 handles loaded settings, kind 1 the load failure flag, any other kind opens the origin
 * search.
 */
public final class SplashCallback implements ib.k_2 {
   public final int kind;
   public final SplashActivity activity;

   public SplashCallback(SplashActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      SplashActivity activity = this.activity;
      va.b0_2 unit = va.b0_2.a;
      switch(this.kind) {
      case 0: {
         Settings settings = (Settings) p1;
         // Settings handling runs on the IO dispatcher within the activity's lifecycle scope.
         kotlinx.coroutines.a0_2.x(o1_2.k(activity), ExtensionsKt.ioDispatcher(), null,
               new SettingsLoadedCoroutine(activity, settings, null), 2);
         return unit;
      }
      case 1: {
         // Unboxing: a null value would throw NullPointerException.
         Boolean failed = (Boolean) p1;
         // The dialog is shown only when the flag is true; false does nothing.
         if (failed) {
            DialogUtils.showDialog(activity, R.string.splash_initial_getsettings_network_error, null,
                  new SplashDialogAction(activity, 1), null, null, null, null, 122);
         }
         return unit;
      }
      default: {
         // Set before the launcher starts; p1 is not used in this branch.
         activity.searchOpened = true;
         EventTracker.launch(activity.searchStopLauncher, SearchRequestType.ZVV_ORIGIN_REQUEST, null);
         return unit;
      }
      }
   }
}
