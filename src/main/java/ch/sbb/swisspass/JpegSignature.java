package ch.sbb.swisspass;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/**
 * JPEG always starts with FFD8FF
 */
public final class JpegSignature {

	/**
	 * The bytes parsed from the hex pairs of "FFD8FF".
	 */
	static public final byte jpegSignature[];

	static {
		// Pairs are read two characters at a time, so the hex text must have even length.
		List hexPairs = StringsKt.chunked("FFD8FF", 2);
		ArrayList<Byte> bytes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hexPairs, 10));
		for (String hexPair : (List<String>) hexPairs) {
			CharsKt.checkRadix(16);
			// Parsed as 0 to 255, then narrowed: "FF" becomes the byte -1.
			bytes.add(Byte.valueOf((byte) Integer.parseInt(hexPair, 16)));
		}
		jpegSignature = CollectionsKt.toByteArray(bytes);
	}
}
