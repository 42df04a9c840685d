/*
 * Closed float range from start to endInclusive with value equality, in which all empty ranges are
 * equal to one another.
 */
package range;

public final class FloatRange implements ClosedRange {
    public final float endInclusive;
    public final float start;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    /**
     * Compares two boxed numbers by their float value; a NaN on either side gives false.
     */
    public static boolean lessThanOrEqual(Comparable a, Comparable b) {
        return ((Number) a).floatValue() <= ((Number) b).floatValue();
    }

    public Comparable getStart() {
        return this.start;
    }

    /**
     * Written as a negated <= so that a NaN bound also makes the range empty. For example, 2..1 is
     * empty and 1..1 is not.
     */
    public final boolean isEmpty() {
        return !(this.start <= this.endInclusive);
    }

    public Comparable getEndInclusive() {
        return this.endInclusive;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof FloatRange) {
            // Any two empty ranges are equal whatever their bounds, so 3..1 equals 5..2.
            if (isEmpty() && ((FloatRange) obj).isEmpty()) {
                return true;
            }
            FloatRange float2 = (FloatRange) obj;
            if (this.start == float2.start && this.endInclusive == float2.endInclusive) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Every empty range hashes to -1, which keeps hashCode consistent with equals.
        if (isEmpty()) {
            return -1;
        }
        return Float.hashCode(this.endInclusive) + (Float.hashCode(this.start) * 31);
    }

    public final String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
