/*
 * Converts point lists to and from the polyline text format. Coordinates are scaled by 1e5 and
 * rounded, and each point is stored as its difference from the previous one, starting from 0,0.
 * Each signed difference becomes 5-bit groups offset into printable characters. The encoder keeps
 * the last rounded lat and lng between points, and decode adds the deltas back up, rescaling them
 * by 1e-5.
 */
package ch.ubique.viadi.sdk.realtime.geo;

import ch.ubique.viadi.sdk.realtime.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolylineEncoding {

	public static String encode(final List<LatLng> path) {
		long lastLat = 0;
		long lastLng = 0;

		final StringBuffer result = new StringBuffer();

		for (final LatLng point : path) {
			final long lat = Math.round(point.getLat() * 1e5);
			final long lng = Math.round(point.getLon() * 1e5);

			final long dLat = lat - lastLat;
			final long dLng = lng - lastLng;

			encode(dLat, result);
			encode(dLng, result);

			lastLat = lat;
			lastLng = lng;
		}
		return result.toString();
	}

	private static void encode(final long v, final StringBuffer result) {
		long value = v;
		// Signed values are folded so the sign sits in bit 0. For example, -1 becomes ~(-2) = 1
		// and +1 becomes 2, which end up as characters 64 and 65.
		value = (value < 0) ? ~(value << 1) : value << 1;
		while (value >= 0x20) {
			result.append(Character.toChars((int)((0x20 | (value & 0x1f)) + 63)));
			value >>= 5;
		}
		result.append(Character.toChars((int) (value + 63)));
	}

	public static String encode(final LatLng[] path) {
		return encode(Arrays.asList(path));
	}

	/**
	 * Decodes an encoded polyline string into its points.
	 * @param encodedString the encoded polyline
	 * @return a list
	 */
	public static ArrayList<LatLng> decode(final String encodedString) {
		final int len = encodedString.length();
		// Each point needs at least two characters, so len / 2 bounds the point count. An empty
		// string yields an empty list, and a truncated string makes charAt throw.
		final ArrayList<LatLng> array = new ArrayList<>(len / 2);
		int index = 0;
		int lat = 0, lng = 0;
		while (index < len) {
			int b;
			int shift = 0;
			// Starting at 1 while subtracting 64 per character balances out: the extra -1 from
			// each group and the 0x20 continuation bits cancel, so result ends up equal to the
			// folded value.
			int result = 1;
			do {
				b = encodedString.charAt(index++) - 64;
				result += b << shift;
				shift += 5;
			} while (b >= 0x1f);
			lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
			shift = 0;
			result = 1;
			do {
				b = encodedString.charAt(index++) - 64;
				result += b << shift;
				shift += 5;
			} while (b >= 0x1f);
			lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
			array.add(new LatLng(lat * 1e-5, lng * 1e-5));
		}
		return array;
	}
}
