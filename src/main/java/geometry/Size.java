/*
 * Immutable width and height pair with value equality.
 */
package geometry;

public final class Size {
	public final int width;
	public final int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public final String toString() {
		return "Size(width="+width+", height="+height+")";
	}

	@Override
	public final int hashCode() {
		int result = Integer.hashCode(width);
		// Uses the usual 31-multiplier combine, so Size(2, 3) hashes to 2*31+3 = 65 and equal
		// sizes hash alike.
		result = result * 31 + Integer.hashCode(height);
		return result;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) { return true; }
		if (!(other instanceof Size)) { return false; }
		Size lhs = (Size) other;
		if (width != lhs.width) { return false; }
		if (height != lhs.height) { return false; }
		return true;
	}
}
