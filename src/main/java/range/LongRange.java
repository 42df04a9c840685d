/*
 * Long range with step 1, built on LongProgression, with value equality in which every empty range
 * is equal.
 */
package range;

public final class LongRange extends LongProgression implements ClosedRange {
    /**
     * EMPTY is 1..0, which is empty because first is greater than last.
     */
    public static final LongRange EMPTY = new LongRange(1, 0);


    public LongRange(long from, long to) {
        super(from, to, 1);
    }

    @Override
    public Comparable getStart() {
        return Long.valueOf(first);
    }

    @Override
    public Comparable getEndInclusive() {
        return Long.valueOf(last);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LongRange) {
            if (isEmpty() && ((LongRange) other).isEmpty()) {
                return true;
            }
            LongRange longRange = (LongRange) other;
            if (this.first == longRange.first && last == longRange.last) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Empty ranges hash to -1 to match equals.
        if (isEmpty()) {
            return -1;
        }
        // Each 64-bit bound is folded to 32 bits by xoring its high and low halves, as
        // Long.hashCode does, and the two are combined as first*31 + last. For 2..5 that gives 67.
        return (int) (((this.first ^ (this.first >>> 32)) * 31) + (last ^ (last >>> 32)));
    }

    @Override
    public final boolean isEmpty() {
        return this.first > last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + last;
    }

}
