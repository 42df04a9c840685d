/*
 * Observes one source of a CombinedLiveData. It stores the new value at its index, then recomputes
 * the combined value from all slots and sets it.
 */
package ch.mnc.zvv.oneapp.helpers;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SourceObserver implements Function1 {
    public final CombinedLiveData owner;
    public final int index;

    public SourceObserver(CombinedLiveData liveData, int index) {
        this.owner = liveData;
        this.index = index;
    }

    @Override
    public final Object invoke(Object newValue) {
        owner.values.set(index, newValue);
        owner.setValue(owner.combiner.invoke(owner.values));
        return Unit.INSTANCE;
    }
}
