/*
 * Long version of IntProgressionIterator. It yields values from start toward end by step,
 * including end, and next returns them boxed as Long.
 */
package range;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongProgressionIterator implements Iterator, KMappedMarker {
    public final long end;
    public boolean hasNextElement;
    public long nextValue;
    public final long step;

    public LongProgressionIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        boolean z = false;
        // A positive step needs start <= end. A zero or negative step needs start >= end.
        // Otherwise the iterator starts out exhausted.
        if (step > 0 ? start <= end : start >= end) {
            z = true;
        }
        this.hasNextElement = z;
        this.nextValue = !z ? end : start;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextElement;
    }

    @Override
    public final Object next() {
        long j = this.nextValue;
        // Only equality with end stops the run. For example, start 10, end 0, step -5 gives 10, 5,
        // 0, and the next call throws NoSuchElementException.
        if (j == this.end) {
            if (!this.hasNextElement) {
                throw new NoSuchElementException();
            }
            this.hasNextElement = false;
        } else {
            this.nextValue = this.step + j;
        }
        return Long.valueOf(j);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
