/*
 * Checks IntRange2 iteration, its string form, the equality of empty ranges and how the EMPTY
 * constant behaves.
 */
package range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class IntRange2Test {
    @Test
    public void iteratesToTheLastReachableValue() {
        List<Integer> values = new ArrayList<>();
        for (Integer value : new IntRange2(0, 9, 3)) {
            values.add(value);
        }
        assertEquals(List.of(0, 3, 6, 9), values);
        // With step 3 from 0 the values are 0, 3, 6 and 9, and 12 would pass 10, so the range
        // reports 9 as its end.
        assertEquals("0..9", new IntRange2(0, 10, 3).toString());
        // Both have a start above the end, so both are empty and compare equal despite different
        // bounds.
        assertEquals(new IntRange2(1, 0, 1), new IntRange2(5, 2, 1));
        assertEquals(-1, IntRange2.EMPTY.hashCode());
    }

    @Test
    public void emptyRangeHasNoElements() {
        Iterator<Integer> iterator = IntRange2.EMPTY.iterator();
        assertFalse(iterator.hasNext());
        try {
            iterator.next();
            fail();
        } catch (NoSuchElementException expected) {
            assertTrue(IntRange2.EMPTY.isEmpty());
        }
    }
}
