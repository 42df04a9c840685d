package ch.mnc.zvv.oneapp.business.common;

import java.util.Calendar;

import app.databinding.ComposeButtonBinding;

/**
 * Mode 0 builds the date picker from the sheet's selected, minimum and maximum dates; any other
 * mode wraps mode 0 in the app theme.
 */
public final class DatePickerContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final WheelPickerSheet dates;
    public final ComposeButtonBinding binding;

    public DatePickerContent(WheelPickerSheet wheelPickerSheet, ComposeButtonBinding composeButtonBinding, int mode) {
        this.mode = mode;
        this.dates = wheelPickerSheet;
        this.binding = composeButtonBinding;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return invoke$lambda$1$0(this.dates, this.binding, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
            default:
                return invoke$lambda$2(this.dates, this.binding, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        }
    }

    private static kotlin.Unit invoke$lambda$1$0(WheelPickerSheet wheelPickerSheet, ComposeButtonBinding composeButtonBinding, androidx.compose.runtime.Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer is skipping, the picker is
        // not rebuilt on this pass.
        if ((changed & 3) == 2) {
            androidx.compose.runtime.Composer skippingComposer = composer;
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        Calendar selectedDate = wheelPickerSheet.selectedDate;
        Calendar minDate = wheelPickerSheet.minDate;
        Calendar maxDate = wheelPickerSheet.maxDate;
        androidx.compose.runtime.Composer composerImpl = composer;
        // The dismiss action is recreated only when the binding changed or the slot is empty;
        // otherwise the existing instance is reused.
        composerImpl.startReplaceGroup(1884917445);
        boolean bindingChanged = composerImpl.changedInstance(composeButtonBinding);
        Object dismissAction = composerImpl.rememberedValue();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (bindingChanged || dismissAction == empty) {
            dismissAction = new ViewDisableAction(composeButtonBinding, 0);
            composerImpl.updateRememberedValue(dismissAction);
        }
        kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) dismissAction;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(1884920070);
        // Plain | makes changedInstance run for both arguments; with || the binding would not be checked when
        // the sheet changed.
        boolean anyChanged = composerImpl.changedInstance(wheelPickerSheet) | composerImpl.changedInstance(composeButtonBinding);
        Object selectAction = composerImpl.rememberedValue();
        if (anyChanged || selectAction == empty) {
            selectAction = new androidx.compose.runtime.g2_2(23, wheelPickerSheet, composeButtonBinding);
            composerImpl.updateRememberedValue(selectAction);
        }
        kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) selectAction;
        composerImpl.endReplaceGroup();
        // Dismissing only disables the button. Selecting goes through the g2_2 action, which is
        // rebuilt whenever the sheet or binding changes.
        compose.ComposeHelpers.DatePickerDialog(selectedDate, minDate, maxDate, onDismiss, onSelect, composerImpl, 0);
        return kotlin.Unit.INSTANCE;
    }

    private static kotlin.Unit invoke$lambda$2(WheelPickerSheet wheelPickerSheet, ComposeButtonBinding composeButtonBinding, androidx.compose.runtime.Composer composer, int changed) {
        if ((changed & 3) == 2) {
            androidx.compose.runtime.Composer skippingComposer = composer;
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        // Nests mode 0 of this class, so both modes show the same picker content.
        theme.AppThemeKt.AppTheme(false, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1630389701, true, new DatePickerContent(wheelPickerSheet, composeButtonBinding, 0), composer, 54), composer, 48);
        return kotlin.Unit.INSTANCE;
    }
}
