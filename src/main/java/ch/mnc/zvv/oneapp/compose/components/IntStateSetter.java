package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.k1_2;
import ib.a_2;
import va.b0_2;

/**
 * Each invoke writes the value fixed at construction into state, so repeated calls write the same
 * number.
 */
public final class IntStateSetter implements a_2 {
    // Records which constructor created this instance; both variants do the same work
    public final int variant;
    public final int value;
    public final k1_2 state;

    public IntStateSetter(int value, k1_2 state) {
        this.variant = 0;
        this.value = value;
        this.state = state;
    }

    public IntStateSetter(k1_2 state, int value) {
        this.variant = 1;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.state.setIntValue(this.value);
        return b0_2.a;
    }
}
