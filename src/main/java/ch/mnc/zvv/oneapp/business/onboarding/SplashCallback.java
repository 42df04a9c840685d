/*
 * Single-argument callback used by SplashActivity, with behaviour chosen by kind. Kind 0 takes
 * loaded Settings and starts SettingsLoadedCoroutine in the activity's lifecycle scope. Kind 1
 * takes a Boolean and shows a network-error dialog with a SplashNavigationAction only when the
 * value is true. Any other kind marks search as opened and starts stop search for a ZVV origin
 * through the activity's settings launcher. Every branch returns Unit.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import androidx.lifecycle.LifecycleOwnerKt;

import ch.mnc.zvv.oneapp.business.common.SearchRequestType;
import ch.mnc.zvv.oneapp.extensions.CoroutineContextsKt;
import ch.mnc.zvv.oneapp.integration.R;
import ch.mnc.zvv.oneapp.models.Settings;
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity;
import dialogs.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashCallback implements Function1<Object, Unit> {
   public final int kind;
   public final SplashActivity activity;

   public SplashCallback(SplashActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Unit invoke(Object p1) {
      SplashActivity activity = this.activity;
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
      case 0: {
         Settings settings = (Settings) p1;
         // The IO dispatcher runs the settings handling off the main thread.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), CoroutineContextsKt.ioDispatcher(), CoroutineStart.DEFAULT,
               new SettingsLoadedCoroutine(activity, settings, null));
         return unit;
      }
      case 1: {
         Boolean failed = (Boolean) p1;
         if (failed) {
            DialogUtils.showDialog(activity, R.string.splash_initial_getsettings_network_error, null,
                  new SplashNavigationAction(activity, 1), null, null, null, null, 122);
         }
         return unit;
      }
      default: {
         activity.setSearchOpened(true);
         SearchStopActivity.Companion.launch((androidx.activity.result.ActivityResultLauncher) activity.getSettingsLauncher(), SearchRequestType.ZVV_ORIGIN_REQUEST, null);
         return unit;
      }
      }
   }
}
