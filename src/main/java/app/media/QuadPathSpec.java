/*
 * Wraps a QuadSegment and its PathOrigin as a path specification, keeping typed copies of both
 * beside what PathSpecBase receives, with a one-entry name table and a one-bit flag set cleared at
 * construction.
 */
package app.media;

import java.util.BitSet;

public final class QuadPathSpec extends PathSpecBase {
	private static short[] encodedStrings = {1490, 1476, 1495, 1473, 1495, 1492, 1498, 1491};
	public final String[] names = new String[]{decrypt(0, 8, 1462)};
	public final BitSet flags = new BitSet(1);
	public QuadSegment segment;
	public PathOrigin origin;

	private static String decrypt(int start, int end, int key) {
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; ++i) {
			int value = encodedStrings[start + i] ^ key;
			chars[i] = (char) value;
		}

		return new String(chars);
	}

	public QuadPathSpec(PathOrigin origin, QuadSegment segment) {
		super(segment, origin);
		this.segment = segment;
		this.origin = origin;
		this.flags.clear();
	}
}
