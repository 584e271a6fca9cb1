/*
 * Wraps a ShapeSegment and its PathOrigin as a path specification, keeping typed copies of both
 * beside what PathSpecBase receives, with a one-entry name table and a one-bit flag set cleared at
 * construction.
 */
package app.media;

import java.util.BitSet;

public final class ShapePathSpec extends PathSpecBase {
	private static short[] encodedStrings = {6046, 6031, 6034, 6046};
	public final String[] names = new String[]{decrypt(0, 4, 6122)};
	public final BitSet flags = new BitSet(1);
	public ShapeSegment segment;
	public PathOrigin origin;

	private static String decrypt(int start, int end, int key) {
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; ++i) {
			int value = encodedStrings[start + i] ^ key;
			chars[i] = (char) value;
		}

		return new String(chars);
	}

	public ShapePathSpec(PathOrigin origin, ShapeSegment segment) {
		super(segment, origin);
		this.segment = segment;
		this.origin = origin;
		this.flags.clear();
	}
}
