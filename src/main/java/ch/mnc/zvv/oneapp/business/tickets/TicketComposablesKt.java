package ch.mnc.zvv.oneapp.business.tickets;

import android.content.Context;

import androidx.compose.material3.fb_2;
import androidx.compose.material3.gb;
import androidx.compose.material3.hb_2;
import androidx.compose.material3.m8_2;
import androidx.compose.material3.t6;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import ch.mnc.zvv.oneapp.integration.R;

public abstract class TicketComposablesKt {

    public static final void TravellerSelector(TicketValidityViewModel ticketValidityViewModel, androidx.compose.runtime.Composer composer, int i) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(1374454012);
        // h(...) contributes 4 or 2. With h true the low bits are i & 3; with h false they are (i
        // & 3) | 2. Example: h false and i = 0 give 2, so skipToGroupEnd() runs when skipping is true.
        if ((((composerImpl.changedInstance(ticketValidityViewModel) ? 4 : 2) | i) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.b);
            androidx.compose.ui.focus.f_2 focusManager = (androidx.compose.ui.focus.f_2) composerImpl.consume(androidx.compose.ui.platform.h2_2.g);
            androidx.appcompat.app.p_2 activity = pb.j0_2.D(context);
            // Remembered values are created only on the first composition.
            composerImpl.startReplaceGroup(76294183);
            Object rememberedFlag = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.m_2.a;
            if (rememberedFlag == empty) {
                // Starts false and is kept across recompositions, so later writes are not reset
                // here.
                rememberedFlag = androidx.compose.runtime.c_2.A(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedFlag);
            }
            androidx.compose.runtime.MutableState flagState = (androidx.compose.runtime.MutableState) rememberedFlag;
            Object rememberedCallback = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl, false, 76299085);
            if (rememberedCallback == empty) {
                rememberedCallback = new ch.mnc.zvv.oneapp.business.profile.ProfileSwitchFunction(11);
                composerImpl.updateRememberedValue(rememberedCallback);
            }
            kotlin.jvm.functions.Function1 stateChangeCallback = (kotlin.jvm.functions.Function1) rememberedCallback;
            composerImpl.endReplaceGroup();
            // The remembered callback is passed, so sheetState gets the same instance on every
            // recomposition.
            m8_2 sheetState = t6.f(true, stateChangeCallback, composerImpl, 54, 0);
            composerImpl.startReplaceGroup(1481340415);
            Object rememberedStop = composerImpl.rememberedValue();
            if (rememberedStop == empty) {
                // Seeded from the view model only when first remembered. Later changes to
                // selectedStop do not reseed this state.
                rememberedStop = androidx.compose.runtime.c_2.A(ticketValidityViewModel.selectedStop);
                composerImpl.updateRememberedValue(rememberedStop);
            }
            androidx.compose.runtime.MutableState selectedStopState = (androidx.compose.runtime.MutableState) rememberedStop;
            Object rememberedDate = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl, false, 1481343195);
            if (rememberedDate == empty) {
                // The same rule applies to validityDate: it is read once, then kept.
                rememberedDate = androidx.compose.runtime.c_2.A(ticketValidityViewModel.validityDate);
                composerImpl.updateRememberedValue(rememberedDate);
            }
            androidx.compose.runtime.MutableState validityDateState = (androidx.compose.runtime.MutableState) rememberedDate;
            composerImpl.endReplaceGroup();
            theme.AppThemeKt.AppTheme(false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1396176467, true, new TicketDateContent(ticketValidityViewModel, selectedStopState, activity, focusManager, context, ticketValidityViewModel, validityDateState, flagState, sheetState), composerImpl, 54), composerImpl, 48);
        }
        // Runs on both paths, so scope.d is set even when the body was not built.
        androidx.compose.runtime.d2_2 scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.d = new LambdaDispatcher(ticketValidityViewModel, i, 0);
        }
    }

    public static final void WeekendDayoffNotice(androidx.compose.runtime.Composer composer, int i) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-1699464465);
        // The body runs when i is nonzero or skipping is false. Only i == 0 while skipping reaches skipToGroupEnd().
        if (i != 0 || !composerImpl.getSkipping()) {
            String str = qc.z_2.i(composerImpl, R.string.boat_cruise_weekend_dayoff_only);
            Object typographyValue = composerImpl.consume(hb_2.a);
            gb typography = (gb) typographyValue;
            androidx.compose.ui.text.n0_2 textStyle = typography.n;
            float f = p5.c_2.d;
            fb_2.b(str, androidx.compose.foundation.layout.b_2.s(androidx.compose.ui.q_2.a, f, 0.0f, 2), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 48, 0, 65532);
        } else {
            composerImpl.skipToGroupEnd();
        }
        androidx.compose.runtime.d2_2 scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.d = new a5.a_2(i, 28);
        }
    }
}
