/*
 * A no-argument callback that writes a fixed int into a MutableIntState each time it is invoked.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class IntStateSetter implements Function0 {
    // Records which constructor created this instance; both variants do the same work
    public final int variant;
    public final int value;
    public final MutableIntState state;

    public IntStateSetter(int value, MutableIntState state) {
        this.variant = 0;
        this.value = value;
        this.state = state;
    }

    /**
     * The argument order is the reverse of the other constructor; the stored state and value are
     * the same.
     */
    public IntStateSetter(MutableIntState state, int value) {
        this.variant = 1;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Every call writes the same stored value, so a repeat call leaves the state unchanged.
        this.state.setIntValue(this.value);
        return Unit.INSTANCE;
    }
}
