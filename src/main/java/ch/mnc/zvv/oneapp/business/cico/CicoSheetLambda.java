/*
 * Restart block holding a slider state, a modifier, an enabled flag, start and end callbacks and a
 * threshold. Each invocation casts the composer to n_2 and forwards these values to a_2.c,
 * together with c_2.J applied to the fixed value 0x31.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.t;

import functions.Function0;
import functions.Function2;
import stdlib.Unit;

public final class CicoSheetLambda implements Function2 {
    public final t modifier;
    public final boolean enabled;
    public final float threshold;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final l1_2 sliderState;

    public CicoSheetLambda(final l1_2 sliderState, final t modifier, final boolean enabled, final Function0 onStart, final Function0 onEnd, final float threshold, final int changed) {
        this.sliderState = sliderState;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).intValue();
        // The second argument is only unboxed, and the constant 0x31 equals 49 on every call.
        io.sentry.config.a_2.c(this.sliderState, this.modifier, this.enabled, this.onStart, this.onEnd, this.threshold, (n_2)o, c_2.J(0x31));
        return Unit.INSTANCE;
    }
}
