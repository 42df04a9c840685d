package ch.mnc.zvv.oneapp.business.profile;

import androidx.compose.material3.gb;
import androidx.compose.material3.hb_2;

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
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.u_2 skippingComposer = (androidx.compose.runtime.u_2) composer;
                    if (skippingComposer.z()) {
                        skippingComposer.Q();
                        return unit;
                    }
                }
                SettingsLauncher settingsLauncher = SettingsActivity.Companion;
                androidx.compose.runtime.r3_2 textState = androidx.compose.runtime.c_2.m(settingsActivity.getAccountViewModel().textFlow, composer);
                androidx.compose.runtime.r3_2 flagState = androidx.compose.runtime.c_2.m(settingsActivity.getAccountViewModel().flagFlow, composer);
                androidx.compose.runtime.l1_2 inputState = androidx.compose.runtime.c_2.m(settingsActivity.getAccountViewModel().inputFlow, composer);
                androidx.compose.ui.t modifier = androidx.compose.foundation.layout.b_2.s(androidx.compose.ui.q_2.a, 10, 0.0f, 2);
                String str = (String) textState.getValue();
                if (str == null) {
                    str = "";
                }
                boolean flag = ((Boolean) flagState.getValue()).booleanValue();
                androidx.compose.runtime.s3_2 typographyLocal = hb_2.a;
                androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
                androidx.compose.ui.text.n0_2 textStyle = ((gb) composerImpl.j(typographyLocal)).n;
                composerImpl.X(-746135582);
                boolean changed = composerImpl.h(settingsActivity);
                Object remembered = composerImpl.K();
                androidx.compose.runtime.e1_2 empty = androidx.compose.runtime.m_2.a;
                if (changed || remembered == empty) {
                    remembered = new SettingsActionHandler(settingsActivity, 2);
                    composerImpl.i0(remembered);
                }
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) remembered;
                composerImpl.q(false);
                composerImpl.X(-746110561);
                boolean changed2 = composerImpl.h(settingsActivity);
                Object remembered2 = composerImpl.K();
                if (changed2 || remembered2 == empty) {
                    remembered2 = new SettingsActionHandler(settingsActivity, 3);
                    composerImpl.i0(remembered2);
                }
                kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) remembered2;
                composerImpl.q(false);
                composerImpl.X(-746095296);
                boolean changed3 = composerImpl.h(settingsActivity);
                Object remembered3 = composerImpl.K();
                if (changed3 || remembered3 == empty) {
                    remembered3 = new SettingsActionHandler(settingsActivity, 4);
                    composerImpl.i0(remembered3);
                }
                kotlin.jvm.functions.Function1 function13 = (kotlin.jvm.functions.Function1) remembered3;
                composerImpl.q(false);
                composerImpl.X(-746090454);
                boolean changed4 = composerImpl.h(settingsActivity);
                Object remembered4 = composerImpl.K();
                if (changed4 || remembered4 == empty) {
                    remembered4 = new SettingsCallback(settingsActivity, 5);
                    composerImpl.i0(remembered4);
                }
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) remembered4;
                composerImpl.q(false);
                components.InvoiceFieldKt.InvoiceField(str, flag, inputState, function1, function12, function13, modifier, function0, false, textStyle, composerImpl, 1572864, 256);
                return unit;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                if ((3 & ((Number) obj2).intValue()) == 2) {
                    androidx.compose.runtime.u_2 skippingComposer = (androidx.compose.runtime.u_2) composer;
                    if (skippingComposer.z()) {
                        skippingComposer.Q();
                        return unit;
                    }
                }
                theme.ThemeKt.AppTheme(false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(2093768195, true, new ProfileScreenLambda(settingsActivity, 0), composer, 54), composer, 48);
                return unit;
            }
        }
    }
}
