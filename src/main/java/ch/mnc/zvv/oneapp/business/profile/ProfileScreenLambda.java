/*
 * Builds the settings screen's invoice field in two layers chosen by index. Any index other than 0
 * wraps the content in AppTheme and hosts a remembered lambda that re-enters this class with index
 * 0. Index 0 collects the account view model's email, automatic-invoice and loading flows as state
 * and renders InvoiceField with them. The four handlers given to InvoiceField are cached in the
 * composition, so recomposition reuses them as long as the same activity instance is held.
 */
package ch.mnc.zvv.oneapp.business.profile;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;

public final class ProfileScreenLambda implements kotlin.jvm.functions.Function2 {

    public final int index;
    public final SettingsActivity activity;

    public ProfileScreenLambda(SettingsActivity settingsActivity, int i) {
        this.index = i;
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SettingsActivity settingsActivity = this.activity;
        switch (index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Low two bits equal to 2 mean no input changed; if the composer is also skipping,
                // the whole group is skipped and nothing below runs.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.Composer skippingComposer = composer;
                    if (skippingComposer.getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                SettingsActivity.Companion settingsLauncher = SettingsActivity.Companion;
                // Each collectAsState subscribes within the composition, so every new emission
                // from its flow recomposes this lambda.
                androidx.compose.runtime.State textState = androidx.compose.runtime.SnapshotStateKt.collectAsState(settingsActivity.getAccountViewModel().getEmailFlow(), null, composer, 0, 1);
                androidx.compose.runtime.State flagState = androidx.compose.runtime.SnapshotStateKt.collectAsState(settingsActivity.getAccountViewModel().getAutomaticInvoiceFlow(), null, composer, 0, 1);
                // The loading state is passed on as a State object rather than its value, so
                // InvoiceField does the reading.
                androidx.compose.runtime.State inputState = androidx.compose.runtime.SnapshotStateKt.collectAsState(settingsActivity.getAccountViewModel().getLoadingFlow(), null, composer, 0, 1);
                androidx.compose.ui.Modifier modifier = SettingsInvoiceModifierKt.getInvoiceFieldModifier();
                String str = (String) textState.getValue();
                // A missing email is shown as an empty text.
                if (str == null) {
                    str = "";
                }
                boolean flag = ((Boolean) flagState.getValue()).booleanValue();
                androidx.compose.runtime.ProvidableCompositionLocal typographyLocal = TypographyKt.getLocalTypography();
                androidx.compose.runtime.Composer composerImpl = composer;
                // The label style is taken from the LocalTypography composition local in effect at
                // this point.
                androidx.compose.ui.text.TextStyle textStyle = ((Typography) composerImpl.consume(typographyLocal)).getLabelMedium();
                // Each replace group caches one handler: a new one is made only on first
                // composition or when changedInstance reports a different activity, so
                // InvoiceField receives the same lambda objects across recompositions. The
                // distinct group keys keep the four caches apart.
                composerImpl.startReplaceGroup(-746135582);
                boolean changed = composerImpl.changedInstance(settingsActivity);
                Object remembered = composerImpl.rememberedValue();
                Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (changed || remembered == empty) {
                    remembered = new SettingsActionHandler(settingsActivity, 2);
                    composerImpl.updateRememberedValue(remembered);
                }
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) remembered;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-746110561);
                boolean changed2 = composerImpl.changedInstance(settingsActivity);
                Object remembered2 = composerImpl.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new SettingsActionHandler(settingsActivity, 3);
                    composerImpl.updateRememberedValue(remembered2);
                }
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) remembered2;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-746095296);
                boolean changed3 = composerImpl.changedInstance(settingsActivity);
                Object remembered3 = composerImpl.rememberedValue();
                if (changed3 || remembered3 == empty) {
                    remembered3 = new SettingsActionHandler(settingsActivity, 4);
                    composerImpl.updateRememberedValue(remembered3);
                }
                kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) remembered3;
                composerImpl.endReplaceGroup();
                composerImpl.startReplaceGroup(-746090454);
                boolean changed4 = composerImpl.changedInstance(settingsActivity);
                Object remembered4 = composerImpl.rememberedValue();
                if (changed4 || remembered4 == empty) {
                    // The fourth cache holds a no-argument SettingsCallback, which is passed as
                    // InvoiceField's Function0 parameter.
                    remembered4 = new SettingsCallback(settingsActivity, 5);
                    composerImpl.updateRememberedValue(remembered4);
                }
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) remembered4;
                composerImpl.endReplaceGroup();
                // The last two ints are the Compose changed flags and the default mask for
                // InvoiceField's parameters.
                app.util2.AppHelpers.InvoiceField(str, flag, inputState, function1, function12, function13, modifier, function0, false, textStyle, composerImpl, 1572864, 256);
                return unit;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((3 & ((Number) obj2).intValue()) == 2) {
                    androidx.compose.runtime.Composer skippingComposer = composer;
                    if (skippingComposer.getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                // rememberComposableLambda keeps the index-0 ProfileScreenLambda in the
                // composition under a fixed key, so AppTheme receives the same content lambda on
                // recomposition instead of a new one.
                theme.AppThemeKt.AppTheme(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(2093768195, true, new ProfileScreenLambda(settingsActivity, 0), composer, 54), composer, 48);
                return unit;
            }
        }
    }
}
