/*
 * Merges several LiveData sources. Each source's latest value is kept in a slot by position, and
 * the combiner reruns over all slots whenever any source emits.
 */
package ch.mnc.zvv.oneapp.helpers;

import java.util.ArrayList;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import ch.mnc.zvv.oneapp.business.traffic.FunctionObserver;
import kotlin.jvm.functions.Function1;

public final class CombinedLiveData<T> extends MediatorLiveData<T> {
    public final Function1 combiner;
    public final ArrayList values;

    public CombinedLiveData(LiveData[] sources, Function1<? super java.util.List<Object>, ? extends T> combiner) {
        this.combiner = combiner;
        // The slots are filled with nulls first so that SourceObserver can set a value by index; a
        // source that has not emitted yet stays null.
        ArrayList values = new ArrayList<>(sources.length);
        int i = 0;
        for (int k = 0; k < sources.length; k = k + 1) {
            values.add(null);
        }
        this.values = values;
        for (LiveData source : sources) {
            addSource(source, new FunctionObserver(new SourceObserver(this, i), 2));
            i = i + 1;
        }
    }
}
