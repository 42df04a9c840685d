/*
 * Checks that Range orders its bounds, so new Range(5, 2) prints as [2..5], includes both ends,
 * excludes 6 and equals new Range(2, 5).
 */
package ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RangeTest {
   @Test
   public void swapsBoundsAndContainsBothEnds() {
      Range range = new Range(5, 2);
      assertEquals("[2..5]", range.toString());
      assertTrue(range.contains(2) && range.contains(5));
      assertFalse(range.contains(6));
      assertEquals(new Range(2, 5), range);
   }
}
