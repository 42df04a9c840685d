package ch.mnc.zvv.oneapp.business.common;

import java.util.Calendar;

import app.databinding.ComposeButtonBinding;

/**
 * Mode 0 builds the date picker from the sheet's selected, minimum and maximum dates; any other
 * mode wraps mode 0 in kb.a_2.T.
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
                return invoke$lambda$1$0(this.dates, this.binding, (androidx.compose.runtime.n_2) composer, ((Number) changed).intValue());
            default:
                return invoke$lambda$2(this.dates, this.binding, (androidx.compose.runtime.n_2) composer, ((Number) changed).intValue());
        }
    }

    private static kotlin.Unit invoke$lambda$1$0(WheelPickerSheet wheelPickerSheet, ComposeButtonBinding composeButtonBinding, androidx.compose.runtime.n_2 composer, int changed) {
        // When the low two bits of changed equal 2 and z() holds, Q() is called and the picker is
        // not rebuilt on this pass.
        if ((changed & 3) == 2) {
            androidx.compose.runtime.u_2 skippingComposer = (androidx.compose.runtime.u_2) composer;
            if (skippingComposer.z()) {
                skippingComposer.Q();
                return kotlin.Unit.INSTANCE;
            }
        }
        Calendar selectedDate = wheelPickerSheet.selectedDate;
        Calendar minDate = wheelPickerSheet.minDate;
        Calendar maxDate = wheelPickerSheet.maxDate;
        androidx.compose.runtime.u_2 composerImpl = (androidx.compose.runtime.u_2) composer;
        // The dismiss action is recreated only when h() reports a changed binding or the slot
        // holds the m_2.a marker; otherwise the existing instance is reused.
        composerImpl.X(1884917445);
        boolean bindingChanged = composerImpl.h(composeButtonBinding);
        Object dismissAction = composerImpl.K();
        androidx.compose.runtime.e1_2 empty = androidx.compose.runtime.m_2.a;
        if (bindingChanged || dismissAction == empty) {
            dismissAction = new ViewDisableAction(composeButtonBinding, 0);
            composerImpl.i0(dismissAction);
        }
        kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) dismissAction;
        composerImpl.q(false);
        composerImpl.X(1884920070);
        // Plain | makes h() run for both arguments; with || the binding would not be checked when
        // the sheet changed.
        boolean anyChanged = composerImpl.h(wheelPickerSheet) | composerImpl.h(composeButtonBinding);
        Object selectAction = composerImpl.K();
        if (anyChanged || selectAction == empty) {
            selectAction = new androidx.compose.runtime.g2_2(23, wheelPickerSheet, composeButtonBinding);
            composerImpl.i0(selectAction);
        }
        kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) selectAction;
        composerImpl.q(false);
        // Dismissing only disables the button. Selecting goes through the g2_2 action, which is
        // rebuilt whenever the sheet or binding changes.
        n1.c_2.V(selectedDate, minDate, maxDate, onDismiss, onSelect, composerImpl, 0);
        return kotlin.Unit.INSTANCE;
    }

    private static kotlin.Unit invoke$lambda$2(WheelPickerSheet wheelPickerSheet, ComposeButtonBinding composeButtonBinding, androidx.compose.runtime.n_2 composer, int changed) {
        if ((changed & 3) == 2) {
            androidx.compose.runtime.u_2 skippingComposer = (androidx.compose.runtime.u_2) composer;
            if (skippingComposer.z()) {
                skippingComposer.Q();
                return kotlin.Unit.INSTANCE;
            }
        }
        // Nests mode 0 of this class, so both modes show the same picker content.
        kb.a_2.T(false, b0.f_2.e(1630389701, new DatePickerContent(wheelPickerSheet, composeButtonBinding, 0), composer), composer, 48);
        return kotlin.Unit.INSTANCE;
    }
}
