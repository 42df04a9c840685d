/*
 * Int range with value equality that extends IntRange and exposes its bounds through ClosedRange.
 */
package range;

public final class IntRange2 extends IntRange implements ClosedRange {
    /**
     * EMPTY is 1..0, which isEmpty reports as empty because first is greater than last.
     */
    public static final IntRange2 EMPTY = new IntRange2(1, 0, 1);

    public IntRange2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    public Comparable getStart() {
        return first;
    }

    public Comparable getEndInclusive() {
        return last;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange2) {
            if (isEmpty() && ((IntRange2) other).isEmpty()) {
                return true;
            }
            IntRange2 intRange2 = (IntRange2) other;
            // Step is not compared, so two ranges with the same first and last are equal even if
            // their steps differ.
            if (this.first == intRange2.first && last == intRange2.last) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Empty ranges hash to -1 to match equals. Otherwise the hash is first*31 + last; for 2..5
        // that is 2*31+5 = 67.
        return (this.first * 31) + last;
    }

    @Override
    public final boolean isEmpty() {
        // Decided by the bounds alone, so a range whose first exceeds last is empty whatever its
        // step.
        return this.first > last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + last;
    }


}
