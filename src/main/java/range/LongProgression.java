package range;

import java.util.Iterator;

/**
 * A long progression from first to last by step; last is the last value that start reaches by whole steps.
 */
public class LongProgression implements Iterable<Long> {
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long start, long endInclusive, long step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.step = step;
        if (step > 0 ? start >= endInclusive : start <= endInclusive) {
            this.last = endInclusive;
        } else {
            this.last = endInclusive - Math.floorMod(endInclusive - start, step);
        }
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Long> iterator() {
        return new LongProgressionIterator(first, last, step);
    }
}
