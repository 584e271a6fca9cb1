/*
 * Wraps a CurveSegment and its PathOrigin as a path specification, keeping typed copies of both
 * beside what PathSpecBase receives, plus a one-entry name table and a one-bit flag set.
 */
package app.media;

import java.util.BitSet;

public final class CurvePathSpec extends PathSpecBase {
	private static short[] encodedStrings = {7346, 7358, 7359, 7333, 7348, 7359, 7333};
	public final String[] names = new String[]{decrypt(0, 7, 7377)};
	public final BitSet flags = new BitSet(1);
	public CurveSegment segment;
	public PathOrigin origin;

	private static String decrypt(int start, int end, int key) {
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; ++i) {
			int value = encodedStrings[start + i] ^ key;
			chars[i] = (char) value;
		}

		return new String(chars);
	}

	/**
	 * Takes origin first but passes segment first to super, as the other path specs do.
	 */
	public CurvePathSpec(PathOrigin origin, CurveSegment segment) {
		super(segment, origin);
		this.segment = segment;
		this.origin = origin;
		this.flags.clear();
	}
}
