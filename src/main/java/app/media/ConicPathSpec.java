/*
 * Wraps an ArcSegment and its PathOrigin as a path specification. Both go to PathSpecBase and also
 * stay in typed public fields, beside a two-entry name table built by decrypt and a two-bit flag
 * set that the constructor clears.
 */
package app.media;

import java.util.BitSet;

public final class ConicPathSpec extends PathSpecBase {
	private static short[] encodedStrings = {6483, 6484, 6481, 6480, 6497, 6471, 6484, 6491, 6470, 6492, 6465, 6492,
			6490, 6491, 6520, 6470, 7526, 7550, 7545, 7522, 7545, 7490, 7524, 7543, 7544, 7525, 7551, 7522, 7551, 7545,
			7544, 7515, 7525};
	public final String[] names = new String[]{decrypt(0, 16, 6453), decrypt(16, 33, 7446)};
	public final BitSet flags = new BitSet(2);
	public ArcSegment segment;
	public PathOrigin origin;

	/**
	 * Builds end minus start characters, each one an encoded entry XORed with key; end is
	 * exclusive.
	 */
	private static String decrypt(int start, int end, int key) {
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; ++i) {
			int value = encodedStrings[start + i] ^ key;
			chars[i] = (char) value;
		}

		return new String(chars);
	}

	public ConicPathSpec(ArcSegment segment, PathOrigin origin) {
		super(segment, origin);
		this.segment = segment;
		this.origin = origin;
		this.flags.clear();
	}
}
