/*
 * Immutable value of three ints, start, end and rangeLength, compared, hashed and printed by all
 * three.
 */
package text.search;

import unnamed.Helpers;

public final class SearchResultRange {
    public final int start;
    public final int end;
    public final int rangeLength;

    public SearchResultRange(int start, int end, int rangeLength) {
        this.start = start;
        this.end = end;
        this.rangeLength = rangeLength;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SearchResultRange) {
                SearchResultRange range = (SearchResultRange) other;
                // rangeLength is compared as stored and is not checked against end minus start.
                if (this.start == range.start && this.end == range.end && this.rangeLength == range.rangeLength) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so start 1, end 4, length 3 gives (1*31 +
        // 4)*31 + 3 = 1088; large values overflow and wrap, which still keeps equal ranges equal
        // in hash.
        int startHash = Integer.hashCode(this.start) * 31;
        int combined = (Integer.hashCode(this.end) + startHash) * 31;
        return Integer.hashCode(this.rangeLength) + combined;
    }

    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("SearchResultRange(start=").append(this.start).append(", end=").append(this.end).append(", rangeLength=");
        return Helpers.appendIntString(builder, this.rangeLength, ")");
    }
}
