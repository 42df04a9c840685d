/*
 * Holds the arguments of one AppComposables.DateSelector call so that call can be replayed. invoke
 * casts its first argument to a Composer and passes the stored error state, calendar, change and
 * dismiss callbacks and defaults to DateSelector.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import java.util.Calendar;

public final class ShopStepContent implements kotlin.jvm.functions.Function2 {
    public final ErrorState errorState;
    public final Calendar calendar;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changed;
    public final int defaults;

    public ShopStepContent(ErrorState errorState, Calendar calendar, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.errorState = errorState;
        this.calendar = calendar;
        this.onChange = function1;
        this.onDismiss = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @java.lang.Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
        ((Number) p1).intValue();
        // changed | 1 sets the lowest bit before updateChangedFlags. The int given to invoke is
        // unboxed but ignored, so each replay uses the flags stored when this object was built.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        composables.AppComposables.DateSelector(this.errorState, this.calendar, this.onChange, this.onDismiss, composer, updatedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
