package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.l1_2;
import ib.a_2;
import ib.k_2;
import va.b0_2;

public final class CounterStepAction implements a_2 {
    // 0: decrement down to the limit, otherwise increment up to the limit
    public final int variant;
    public final Integer limit;
    public final k_2 onChange;
    public final l1_2 counter;

    public CounterStepAction(Integer limit, k_2 onChange, l1_2 counter, int variant) {
        this.variant = variant;
        this.limit = limit;
        this.onChange = onChange;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // A null limit means no bound. The comparison is strict, so the counter stops
                // exactly at limit: with limit 0 and counter 1, one call gives 0 and later calls
                // do nothing.
                if (this.limit == null || ((Number) this.counter.getValue()).intValue() > this.limit.intValue()) {
                    this.counter.setValue(((Number) this.counter.getValue()).intValue() - 1);
                    // onChange gets the value read back after the write. It runs only when the
                    // counter moved.
                    this.onChange.invoke(((Number) this.counter.getValue()).intValue());
                }
                return b0_2.a;
            }
            default: {
                if (this.limit == null || ((Number) this.counter.getValue()).intValue() < this.limit.intValue()) {
                    this.counter.setValue(((Number) this.counter.getValue()).intValue() + 1);
                    this.onChange.invoke(((Number) this.counter.getValue()).intValue());
                }
                return b0_2.a;
            }
        }
    }
}
