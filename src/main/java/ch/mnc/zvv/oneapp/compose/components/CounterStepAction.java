/*
 * A button action that moves a shared MutableState counter by one step and reports the new value
 * through onChange. The variant field selects the direction, and an optional limit blocks any step
 * past it.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CounterStepAction implements Function0 {
    // 0: decrement down to the limit, otherwise increment up to the limit
    public final int variant;
    /**
     * A null limit removes the bound, so the counter can step without end, even past the int
     * range.
     */
    public final Integer limit;
    public final Function1 onChange;
    public final MutableState counter;

    public CounterStepAction(Integer limit, Function1 onChange, MutableState counter, int variant) {
        this.variant = variant;
        this.limit = limit;
        this.onChange = onChange;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The test is strict, so the counter never goes below the limit. With limit 0, a
                // counter of 3 becomes 2 and onChange gets 2. A counter of 0 stays 0 and onChange
                // is not called.
                if (this.limit == null || ((Number) this.counter.getValue()).intValue() > this.limit.intValue()) {
                    this.counter.setValue(((Number) this.counter.getValue()).intValue() - 1);
                    // onChange reads the counter after the write, so it gets the stepped value and
                    // not the old one.
                    this.onChange.invoke(((Number) this.counter.getValue()).intValue());
                }
                return Unit.INSTANCE;
            }
            default: {
                // This branch mirrors the one above. With limit 5, a counter of 4 becomes 5 and is
                // reported; at 5 nothing happens.
                if (this.limit == null || ((Number) this.counter.getValue()).intValue() < this.limit.intValue()) {
                    this.counter.setValue(((Number) this.counter.getValue()).intValue() + 1);
                    this.onChange.invoke(((Number) this.counter.getValue()).intValue());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
