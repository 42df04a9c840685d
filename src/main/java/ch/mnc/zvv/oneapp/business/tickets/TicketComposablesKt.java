/*
 * Provides two composables for the ticket screens. TravellerSelector reads the context and focus
 * manager from composition locals and remembers several values: a boolean flag starting false, a
 * bottom sheet state, the selected stop and the validity date. It then draws TicketDateContent
 * inside AppTheme with all of them. WeekendDayoffNotice draws the boat_cruise_weekend_dayoff_only
 * string in the theme's labelMedium style. Both follow one order: start a restart group, skip or
 * draw, end the group, then register a restart block when a scope is returned.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.content.Context;

import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import ch.mnc.zvv.oneapp.integration.R;

public abstract class TicketComposablesKt {

    public static final void TravellerSelector(TicketValidityViewModel ticketValidityViewModel, androidx.compose.runtime.Composer composer, int i) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        // Both branches reach endRestartGroup below, so the group opened here is closed whether
        // the body runs or is skipped.
        composerImpl.startRestartGroup(1374454012);
        // h(...) contributes 4 or 2. With h true the low bits are i & 3; with h false they are (i
        // & 3) | 2. Example: h false and i = 0 give 2, so skipToGroupEnd() runs when skipping is true.
        if ((((composerImpl.changedInstance(ticketValidityViewModel) ? 4 : 2) | i) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // These reflect the nearest providers at this point in the tree; the value derived
            // from the context must be an AppCompatActivity, or the cast throws
            // ClassCastException.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            androidx.compose.ui.focus.FocusManager focusManager = (androidx.compose.ui.focus.FocusManager) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalFocusManager());
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) pb.j0_2.D(context);
            // Remembered values are created only on the first composition.
            composerImpl.startReplaceGroup(76294183);
            Object rememberedFlag = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (rememberedFlag == empty) {
                // Structural equality means writing an equal value does not trigger recomposition.
                rememberedFlag = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedFlag);
            }
            androidx.compose.runtime.MutableState flagState = (androidx.compose.runtime.MutableState) rememberedFlag;
            Object rememberedCallback = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl, false, 76299085);
            // ProfileSwitchFunction(11) is created once and reused, so the sheet state gets the
            // same callback object on every pass.
            if (rememberedCallback == empty) {
                rememberedCallback = new ch.mnc.zvv.oneapp.business.profile.ProfileSwitchFunction(11);
                composerImpl.updateRememberedValue(rememberedCallback);
            }
            kotlin.jvm.functions.Function1 stateChangeCallback = (kotlin.jvm.functions.Function1) rememberedCallback;
            composerImpl.endReplaceGroup();
            // true skips the partially expanded state, and the remembered callback is consulted
            // before the sheet changes value.
            SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, stateChangeCallback, composerImpl, 54, 0);
            composerImpl.startReplaceGroup(1481340415);
            Object rememberedStop = composerImpl.rememberedValue();
            if (rememberedStop == empty) {
                // Seeded from the view model only when first remembered; later changes to
                // getSelectedStop() do not reset this state.
                rememberedStop = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(ticketValidityViewModel.getSelectedStop(), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedStop);
            }
            androidx.compose.runtime.MutableState selectedStopState = (androidx.compose.runtime.MutableState) rememberedStop;
            Object rememberedDate = androidx.glance.appwidget.protobuf.m0_2.g(composerImpl, false, 1481343195);
            if (rememberedDate == empty) {
                // Same rule for the validity date: the view model value is read once, when the
                // state is first created.
                rememberedDate = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(ticketValidityViewModel.getValidityDate(), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedDate);
            }
            androidx.compose.runtime.MutableState validityDateState = (androidx.compose.runtime.MutableState) rememberedDate;
            composerImpl.endReplaceGroup();
            // rememberComposableLambda keeps one lambda for this key across recompositions. It
            // captures the view model (passed twice), the remembered states, the activity, the
            // focus manager and the context, and draws TicketDateContent with flags 0.
            theme.AppThemeKt.AppTheme(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1396176467, true, (kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit>) (c, changed) -> { new TicketDateContent(ticketValidityViewModel, selectedStopState, activity, focusManager, context, ticketValidityViewModel, validityDateState, flagState, sheetState).Content(c, 0); return kotlin.Unit.INSTANCE; }, composerImpl, 54), composerImpl, 48);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        // A non-null scope means this group can be restarted; it then reruns through a
        // LambdaDispatcher built from the same view model, i and 0.
        if (scope != null) {
            scope.updateScope((kotlin.jvm.functions.Function2) new LambdaDispatcher(ticketValidityViewModel, i, 0));
        }
    }

    public static final void WeekendDayoffNotice(androidx.compose.runtime.Composer composer, int i) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        composerImpl.startRestartGroup(-1699464465);
        // The body runs when i is nonzero or skipping is false. Only i == 0 while skipping reaches skipToGroupEnd().
        if (i != 0 || !composerImpl.getSkipping()) {
            // Text and style are read on every pass that draws, so a change of string resources or
            // theme typography shows on the next recomposition.
            String str = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.boat_cruise_weekend_dayoff_only, composerImpl, 0);
            Object typographyValue = composerImpl.consume(TypographyKt.getLocalTypography());
            Typography typography = (Typography) typographyValue;
            androidx.compose.ui.text.TextStyle textStyle = typography.getLabelMedium();
            WeekendDayoffTextKt.WeekendDayoffText(str, textStyle, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Restarting passes i | 1, which is never 0, so a restart always draws: i = 0 becomes
            // 1.
            scope.updateScope((c, changed) -> { WeekendDayoffNotice(c, i | 1); return kotlin.Unit.INSTANCE; });
        }
    }
}
