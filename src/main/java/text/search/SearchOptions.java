/*
 * Holds a query, an item list and a TextPositionCalculator whose settings the constructor fixes;
 * query and items start as null.
 */
package text.search;

import java.util.HashMap;
import java.util.List;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class SearchOptions {
	public String query;
	public List items;
	public final TextPositionCalculator options;

	public SearchOptions() {
		this.options = new TextPositionCalculator();
		this.options.scale = 0.5F;
		this.options.lastKey = 1000;
		// The patterns are built but not kept.
		new Regex("\\n\\r?\\n\\Z", RegexOption.DOT_MATCHES_ALL);
		new Regex("\\A\\r?\\n\\r?\\n", RegexOption.DOT_MATCHES_ALL);
		this.options.layout = new HashMap<>();
		// These later assignments win, leaving lastKey at 100 and scale at 0.3, so calculateScore
		// divides the match start by 100.
		this.options.lastKey = 100;
		this.options.scale = 0.3F;
	}
}
