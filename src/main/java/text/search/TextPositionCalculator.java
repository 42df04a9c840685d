/*
 * Looks up horizontal positions of text offsets in a TextLayout and keeps the last result in a
 * one-entry cache; it also scores a match from its progress through a search term and its start
 * offset.
 */
package text.search;

import androidx.compose.ui.text.android.LayoutCompat_androidKt;
import androidx.compose.ui.text.android.TextLayout;

public final class TextPositionCalculator {
	public int lastKey;
	public float scale;
	public Object layout;

	public TextPositionCalculator(TextLayout layout) {
		this.layout = layout;
		this.lastKey = -1;
	}

	public float calculateOffset(int index, boolean upstream, boolean cache, boolean leading) {
		TextLayout textLayout = (TextLayout) this.layout;
		boolean atLineBoundary = false;
		if (upstream) {
			int line = LayoutCompat_androidKt.getLineForOffset(textLayout.getLayout(), index, upstream);
			int lineStart = textLayout.getLayout().getLineStart(line);
			int lineEnd = textLayout.getLineEnd(line);
			if (index == lineStart || index == lineEnd) {
				atLineBoundary = true;
			}
		}

		// Each index gets four key slots: bit 0 is set unless the offset sits on a line start or
		// end (checked only when upstream), and bit 1 marks the secondary position. Index 5,
		// primary, not at a boundary gives 21.
		int baseKey = index * 4;
		byte variant;
		if (leading) {
			variant = (byte) ((atLineBoundary ? 1 : 0) ^ 1);
		} else {
			variant = (byte) ((atLineBoundary ? 1 : 0) ^ 1 | 2);
		}

		int key = baseKey + variant;
		// The -1 set by the layout constructor cannot match for a non-negative index, since keys
		// are index*4 plus 0 to 3.
		if ((this.lastKey == key)) {
			return this.scale;
		} else {
			float position;
			if (leading) {
				position = textLayout.getPrimaryHorizontal(index, upstream);
			} else {
				position = textLayout.getSecondaryHorizontal(index, upstream);
			}

			if (cache) {
				this.lastKey = key;
				this.scale = position;
			}

			return position;
		}
	}

	public double calculateScore(int index, int matchStart, String searchTerm) {
		// Index 2 of a 4-character term gives 0.5, and matchStart 30 with lastKey 100 gives 0.3,
		// for 0.8 in total; an empty term divides by zero in float and yields Infinity or NaN, not
		// an exception.
		float progressScore = (float) index / (float) searchTerm.length();
		float distanceScore = (float) Math.abs(0 - matchStart) / (float) this.lastKey;
		return progressScore + distanceScore;
	}

	public TextPositionCalculator() {}
}
