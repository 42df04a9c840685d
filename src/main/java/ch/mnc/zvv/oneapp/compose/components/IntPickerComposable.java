/*
 * Replays a call to SharedHelpers.NumberStepperField with a fixed value, optional min and max, a
 * step, a digit count and a change callback. The value is stored once, so each invoke shows the
 * value captured at construction; a new value needs a new instance.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.t;
import app.ui.helpers.SharedHelpers;
import ib.k_2;
import va.b0_2;

public final class IntPickerComposable implements ib.n_2 {
    public final t modifier;
    public final int value;
    /**
     * min and max are Integer, so null can be passed through for an open bound.
     */
    public final Integer min;
    public final Integer max;
    public final float step;
    public final int digits;
    public final k_2 onChange;
    public final int changed;

    public IntPickerComposable(t modifier, int value, Integer min, Integer max, float step, int digits, k_2 onChange, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.min = min;
        this.max = max;
        this.step = step;
        this.digits = digits;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 l = (n_2) p0;
        // There is a single flag word here: changed has bit 0 set and goes through c_2.J, and no
        // second flag follows.
        SharedHelpers.NumberStepperField(this.modifier, this.value, this.min, this.max, this.step, this.digits, this.onChange, l, c_2.J(this.changed | 0x1));
        return b0_2.a;
    }
}
