package text.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SearchOptionsTest {
    @Test
    public void scoresByPositionAndDistance() {
        SearchOptions options = new SearchOptions();
        assertEquals(100, options.options.lastKey);
        // Index 2 of "abcd" with the match 50 away gives 0.5 + 0.5.
        assertEquals(1.0, options.options.calculateScore(2, 50, "abcd"), 1e-9);
        assertTrue(Double.isInfinite(options.options.calculateScore(1, 0, "")));
    }
}
