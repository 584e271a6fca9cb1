/*
 * Wraps a LineSegment and its PathOrigin as a path specification, keeping typed copies of both
 * beside what PathSpecBase receives, with a one-entry name table and a one-bit flag set cleared at
 * construction.
 */
package app.media;

import java.util.BitSet;

public final class LinePathSpec extends PathSpecBase {
	private static short[] encodedStrings = {3635, 3647, 3646, 3620, 3637, 3646, 3620, 3584, 3618, 3647, 3616, 3619};
	public final String[] names = new String[]{decrypt(0, 12, 3664)};
	public final BitSet flags = new BitSet(1);
	public LineSegment segment;
	public PathOrigin origin;

	private static String decrypt(int start, int end, int key) {
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; ++i) {
			int value = encodedStrings[start + i] ^ key;
			chars[i] = (char) value;
		}

		return new String(chars);
	}

	public LinePathSpec(PathOrigin origin, LineSegment segment) {
		super(segment, origin);
		this.segment = segment;
		this.origin = origin;
		this.flags.clear();
	}
}
