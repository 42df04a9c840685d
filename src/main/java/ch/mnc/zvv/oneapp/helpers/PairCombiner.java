/*
 * Recomputes a MediatorLiveData from two Room-backed LiveData sources. Each invoke reads both
 * current values and, only when neither is null, stores combine(first, second) in the target. The
 * argument to invoke is ignored, so the same object can observe either source.
 */
package ch.mnc.zvv.oneapp.helpers;

import androidx.lifecycle.MediatorLiveData;
import androidx.room.RoomTrackingLiveData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PairCombiner implements Function1 {
    public final int kind;
    public final RoomTrackingLiveData first;
    public final RoomTrackingLiveData second;
    public final MediatorLiveData target;
    public final Function2 combine;

    public PairCombiner(RoomTrackingLiveData first, RoomTrackingLiveData second, MediatorLiveData target, Function2 combine, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.target = target;
        this.combine = combine;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kinds run the same steps.
        switch (this.kind) {
            case 0: {
                Object firstValue = this.first.getValue();
                // If either source has no value yet, the target keeps its previous value; for
                // example, a first value with a null second value leaves the target unchanged.
                if (firstValue != null) {
                    Object secondValue = this.second.getValue();
                    if (secondValue != null) {
                        Object combined = this.combine.invoke(firstValue, secondValue);
                        this.target.setValue(combined);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Object firstValue2 = this.first.getValue();
                if (firstValue2 != null) {
                    Object secondValue2 = this.second.getValue();
                    if (secondValue2 != null) {
                        Object combined2 = this.combine.invoke(firstValue2, secondValue2);
                        this.target.setValue(combined2);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
