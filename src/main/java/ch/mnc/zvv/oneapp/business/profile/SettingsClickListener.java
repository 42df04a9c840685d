package ch.mnc.zvv.oneapp.business.profile;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ch.mnc.zvv.oneapp.integration.R;

import java.util.Arrays;
import java.util.concurrent.Executors;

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
                SettingsLauncher settingsLauncher = SettingsActivity.Companion;
                SettingsActivity settingsActivity = activity;
                if (settingsActivity.getSettingsViewModel().biometricState.getValue(ch.mnc.zvv.oneapp.business.BaseViewModel.delegatedProperties[2])) {
                    if (settingsActivity.getSettingsViewModel().noItems.get()) {
                        SettingsViewModel2 settingsViewModel2 = settingsActivity.getSettingsViewModel();
                        settingsViewModel2.biometricState.setValue(ch.mnc.zvv.oneapp.business.BaseViewModel.delegatedProperties[2], false);
                        settingsViewModel2.updateBiometricLabels();
                        kotlinx.coroutines.BuildersKt.launch(ch.mnc.zvv.oneapp.extensions.ExtensionsKt.appScope,
                                ch.mnc.zvv.oneapp.extensions.ExtensionsKt.getMainContext(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new ReloadCoroutine(settingsViewModel2, null));
                    } else {
                        // Ask for biometric confirmation before removing it
                        l1.c_2 biometricPrompt = new l1.c_2(settingsActivity, Executors.newSingleThreadExecutor(),
                                new ch.mnc.zvv.oneapp.business.common.BiometricAuthCallback(settingsActivity, 1));
                        r5.y_2 promptBuilder = new r5.y_2();
                        promptBuilder.a = settingsActivity.getString(R.string.biometric_remove_title);
                        promptBuilder.b = settingsActivity.getString(R.string.biometric_remove_description);
                        promptBuilder.c = settingsActivity.getString(R.string.cancel_button);
                        biometricPrompt.c(promptBuilder.a());
                    }
                } else if (settingsActivity.getSettingsViewModel().getMainUserPassword2() != null) {
                    settingsActivity.requestPasswordReset();
                } else {
                    kotlin.Pair[] pairs = Arrays.copyOf(new kotlin.Pair[0], 0);
                    Intent intent = new Intent(settingsActivity, ConfigureAuthenticationActivity.class);
                    intent.putExtras(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length)));
                    settingsActivity.startActivity(intent);
                }
                return;
            }
            default: {
                SettingsLauncher settingsLauncher2 = SettingsActivity.Companion;
                SettingsActivity settingsActivity2 = activity;
                settingsActivity2.getClass();
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", settingsActivity2.getPackageName(), null));
                settingsActivity2.startActivity(intent2);
            }
        }
    }
}
