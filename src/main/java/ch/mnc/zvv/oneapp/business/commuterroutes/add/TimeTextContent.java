/*
 * A two-argument composable callback whose shape is picked by the constructor. Mode 0 holds a
 * LocalTime, a duration, flags, a content function and a callback and passes them to nf.c_2.a.
 * Mode 1 holds a SpannableStringBuilder, two modifiers, a duration and flags and passes them to
 * z9.d_2.j. Both modes share the same fields, so the casts in invoke depend on mode matching the
 * constructor used.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.add;

import android.text.SpannableStringBuilder;

import java.time.LocalTime;

public final class TimeTextContent implements ib.n_2 {
    public final int mode;
    /**
     * LocalTime in mode 0, SpannableStringBuilder in mode 1.
     */
    public final Object value;
    /**
     * The content function in mode 0, the first modifier in mode 1.
     */
    public final Object content;
    /**
     * The callback in mode 0, the second modifier in mode 1.
     */
    public final Object callback;
    public final long duration;
    public final int flags;

    public TimeTextContent(LocalTime localTime, long duration, int flags, ib.n_2 content, ib.a_2 callback, int changedMask) {
        this.mode = 0;
        this.value = localTime;
        this.duration = duration;
        this.flags = flags;
        this.content = content;
        this.callback = callback;
    }

    public TimeTextContent(SpannableStringBuilder spannableStringBuilder, androidx.compose.ui.t modifier, androidx.compose.ui.t secondModifier, long duration, int flags, int changedMask) {
        this.mode = 1;
        this.value = spannableStringBuilder;
        this.content = modifier;
        this.callback = secondModifier;
        this.duration = duration;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                // changed is cast to Integer, so any other boxed type throws ClassCastException.
                invoke$lambda$0((LocalTime) this.value, this.duration, this.flags, (ib.n_2) this.content, (ib.a_2) this.callback, (androidx.compose.runtime.n_2) composer, ((Integer) changed).intValue());
                break;
            default:
                invoke$lambda$0((SpannableStringBuilder) this.value, (androidx.compose.ui.t) this.content, (androidx.compose.ui.t) this.callback, this.duration, this.flags, (androidx.compose.runtime.n_2) composer, ((Integer) changed).intValue());
                break;
        }
        return va.b0_2.a;
    }

    private static va.b0_2 invoke$lambda$0(LocalTime localTime, long duration, int flags, ib.n_2 content, ib.a_2 callback, androidx.compose.runtime.n_2 composer, int changed) {
        // The caller's changed value is not passed on; the last argument is built from the
        // constant 1 instead.
        nf.c_2.a(localTime, duration, flags, content, callback, composer, androidx.compose.runtime.c_2.J(1));
        return va.b0_2.a;
    }

    private static va.b0_2 invoke$lambda$0(SpannableStringBuilder spannableStringBuilder, androidx.compose.ui.t modifier, androidx.compose.ui.t secondModifier, long duration, int flags, androidx.compose.runtime.n_2 composer, int changed) {
        z9.d_2.j(spannableStringBuilder, modifier, secondModifier, duration, flags, composer, androidx.compose.runtime.c_2.J(1));
        return va.b0_2.a;
    }
}
