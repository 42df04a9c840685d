/*
 * Yields ints from start toward end by step and includes end as the last value. The constructor
 * uses the step's sign to decide whether there is any element. nextInt returns the current value
 * and advances it until it equals end, then clears hasNextElement.
 */
package range;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, KMappedMarker {
    public final int end;
    public boolean hasNextElement;
    public int nextValue;
    public final int step;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean z = false;
        if (step > 0 ? start <= end : start >= end) {
            z = true;
        }
        this.hasNextElement = z;
        // When there is nothing to yield, nextValue is set to end, so the first nextInt call takes
        // the end branch and throws NoSuchElementException.
        this.nextValue = !z ? end : start;
    }

    public final boolean hasNext() {
        return this.hasNextElement;
    }

    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    public final int nextInt() {
        int i = this.nextValue;
        // The run stops only when a value equals end, so end must be reachable from start in whole
        // steps. For example, start 1, end 7, step 3 gives 1, 4, 7.
        if (i == this.end) {
            if (!this.hasNextElement) {
                throw new NoSuchElementException();
            }
            this.hasNextElement = false;
        } else {
            this.nextValue = this.step + i;
        }
        return i;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
