/*
 * Handles the two buttons of the authentication setup screen, chosen by the index given at
 * construction: index 0 tries to turn on biometric login, and any other index stores the entered
 * password. Both paths update the activity's ProfileSettingsViewModel, launch a coroutine on the
 * app scope to push the change (a refresh or a sync), and then close the activity. When biometrics
 * cannot be used, a dialog is shown instead and the screen stays open.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import ch.mnc.zvv.oneapp.integration.R;

import timber.log.Timber;

public final class ConfigureAuthClickListener implements View.OnClickListener {

    public final int index;
    public final ConfigureAuthenticationActivity activity;

    public ConfigureAuthClickListener(ConfigureAuthenticationActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                int i = ConfigureAuthenticationActivity.defaultFlag;
                ConfigureAuthenticationActivity configureAuthenticationActivity = activity;
                // BiometricManager.canAuthenticate returns 0 (success) when biometrics are ready,
                // 1 when the hardware is unavailable, 11 when none are enrolled and 12 when there
                // is no hardware.
                int canAuthenticate2 = androidx.biometric.BiometricManager.from(configureAuthenticationActivity).canAuthenticate();
                if (canAuthenticate2 != 0) {
                    if (canAuthenticate2 != 1) {
                        // Nothing is enrolled, so the dialog offers a register button wired to a
                        // ScreenActionInvoker, plus cancel.
                        if (canAuthenticate2 == 11) {
                            configureAuthenticationActivity.setProgressDialog(dialogs.DialogUtils.showDialog(configureAuthenticationActivity, R.string.biometric_authentication_not_available, R.string.register_button, new ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker(configureAuthenticationActivity, 19), R.string.cancel_button, null, null, null, 112));
                            return;
                        } else if (canAuthenticate2 != 12) {
                            Timber.e(unnamed.Helpers.appendInt(canAuthenticate2, "unsupported biometric canAuthenticate error "));
                            configureAuthenticationActivity.setProgressDialog(dialogs.DialogUtils.showDialog(configureAuthenticationActivity, R.string.biometric_authentication_not_supported, null, null, null, null, null, null, 126));
                            return;
                        }
                    }
                    // Codes 1 and 12 reach this line and show the same not-supported dialog as
                    // unknown codes, but without logging.
                    configureAuthenticationActivity.setProgressDialog(dialogs.DialogUtils.showDialog(configureAuthenticationActivity, R.string.biometric_authentication_not_supported, null, null, null, null, null, null, 126));
                } else {
                    ProfileSettingsViewModel profileSettingsViewModel = configureAuthenticationActivity.getViewModel();
                    // The flag is set before the coroutine starts, so the refresh, which receives
                    // this view model, runs with biometric login already on.
                    profileSettingsViewModel.setBiometric(true);
                    kotlinx.coroutines.BuildersKt.launch(ch.mnc.zvv.oneapp.extensions.ExtensionsKt.getAppScope(), ch.mnc.zvv.oneapp.extensions.ExtensionsKt.getMainContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> RepositoryRefreshCoroutineKt.refreshRepository(profileSettingsViewModel, continuation));
                    // The coroutine is started on the app scope rather than tied to this screen,
                    // and finish runs as soon as launch returns.
                    configureAuthenticationActivity.finish();
                }
                return;
            }
            default: {
                int i2 = ConfigureAuthenticationActivity.defaultFlag;
                ConfigureAuthenticationActivity configureAuthenticationActivity2 = activity;
                ProfileSettingsViewModel profileSettingsViewModel2 = configureAuthenticationActivity2.getViewModel();
                String str = (String) profileSettingsViewModel2.items.get();
                // The stored value is the sha1Fingerprint of the entry read from the view model's
                // items field, never the plain text; a null entry sets the password to null.
                profileSettingsViewModel2.setMainUserPassword(str != null ? ch.mnc.zvv.oneapp.extensions.CommonExtensionsKt.sha1Fingerprint(str) : null);
                // Sync is launched only after the password is set, so it works with the new value.
                kotlinx.coroutines.BuildersKt.launch(ch.mnc.zvv.oneapp.extensions.ExtensionsKt.getAppScope(), ch.mnc.zvv.oneapp.extensions.ExtensionsKt.getMainContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SyncCoroutineKt.syncProfileData(profileSettingsViewModel2, continuation));
                configureAuthenticationActivity2.finish();
            }
        }
    }
}
