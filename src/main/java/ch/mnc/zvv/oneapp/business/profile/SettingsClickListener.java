/*
 * Handles two settings buttons, chosen by action. Action 0 manages login protection: with
 * biometrics on, it turns them off directly when the view model's noItems flag is set, or
 * otherwise shows a biometric prompt first; with a stored password, it requests a password reset;
 * with neither, it opens ConfigureAuthenticationActivity. Any other action opens the system
 * app-details page for this package.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ch.mnc.zvv.oneapp.integration.R;

import java.util.Arrays;
import androidx.core.content.ContextCompat;

public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SettingsActivity.Companion settingsLauncher = SettingsActivity.Companion;
                SettingsActivity settingsActivity = activity;
                if (settingsActivity.getSettingsViewModel().getBiometric()) {
                    if (settingsActivity.getSettingsViewModel().getNoItems().get()) {
                        SettingsViewModel2 settingsViewModel2 = settingsActivity.getSettingsViewModel();
                        // setBiometric comes first, so updateBiometricLabels and the launched
                        // reload both see biometrics turned off.
                        settingsViewModel2.setBiometric(false);
                        settingsViewModel2.updateBiometricLabels();
                        kotlinx.coroutines.BuildersKt.launch(ch.mnc.zvv.oneapp.extensions.ExtensionsKt.getAppScope(),
                                ch.mnc.zvv.oneapp.extensions.ExtensionsKt.getMainContext(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                (scope, continuation) -> ReloadCoroutineKt.reload(settingsViewModel2, continuation));
                    } else {
                        // Ask for biometric confirmation before removing it
                        androidx.biometric.BiometricPrompt biometricPrompt = new androidx.biometric.BiometricPrompt(settingsActivity, ContextCompat.getMainExecutor(settingsActivity),
                                new ch.mnc.zvv.oneapp.business.common.BiometricAuthCallback(settingsActivity, 1));
                        // BiometricPrompt requires negative button text when device credentials
                        // are not allowed, so leaving out the cancel text would make build fail.
                        androidx.biometric.BiometricPrompt.PromptInfo.Builder promptBuilder = new androidx.biometric.BiometricPrompt.PromptInfo.Builder();
                        promptBuilder.setTitle(settingsActivity.getString(R.string.biometric_remove_title));
                        promptBuilder.setDescription(settingsActivity.getString(R.string.biometric_remove_description));
                        promptBuilder.setNegativeButtonText(settingsActivity.getString(R.string.cancel_button));
                        // This branch changes no settings itself; the outcome is handled by the
                        // BiometricAuthCallback on the main executor.
                        biometricPrompt.authenticate(promptBuilder.build());
                    }
                } else if (settingsActivity.getSettingsViewModel().getMainUserPassword2() != null) {
                    settingsActivity.requestPasswordReset();
                } else {
                    // The pair array is empty, so ConfigureAuthenticationActivity starts with an
                    // empty extras bundle.
                    kotlin.Pair[] pairs = Arrays.copyOf(new kotlin.Pair[0], 0);
                    Intent intent = new Intent(settingsActivity, ConfigureAuthenticationActivity.class);
                    intent.putExtras(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length)));
                    settingsActivity.startActivity(intent);
                }
                return;
            }
            default: {
                SettingsActivity.Companion settingsLauncher2 = SettingsActivity.Companion;
                SettingsActivity settingsActivity2 = activity;
                settingsActivity2.getClass();
                Intent intent2 = new Intent();
                // APPLICATION_DETAILS_SETTINGS with a package: URI for this app's package name
                // opens the system settings page for this app.
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", settingsActivity2.getPackageName(), null));
                settingsActivity2.startActivity(intent2);
            }
        }
    }
}
