/*
 * A range exposed through its start and its inclusive end, both as Comparable values.
 */
package range;

public interface ClosedRange {
    Comparable getStart();

    Comparable getEndInclusive();
}
