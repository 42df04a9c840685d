/*
 * Value holder that pairs a list of matching ranges with a score, compared and hashed by both
 * fields.
 */
package text.search;

import java.util.ArrayList;

public final class SearchResult {
	public final ArrayList matchingRanges;
	public final double score;

	public SearchResult(ArrayList matchingRanges, double score) {
		this.matchingRanges = matchingRanges;
		this.score = score;
	}

	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof SearchResult) {
				SearchResult result = (SearchResult) other;
				// Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
				// matches Double.hashCode below.
				if (this.matchingRanges.equals(result.matchingRanges) && Double.compare(this.score, result.score) == 0) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	public int hashCode() {
		return Double.hashCode(this.score) + this.matchingRanges.hashCode() * 31;
	}

	public String toString() {
		return "SearchResult(matchingRanges=" + this.matchingRanges + ", score=" + this.score + ")";
	}
}
