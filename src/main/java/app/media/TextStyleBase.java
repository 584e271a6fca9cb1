/*
 * Abstract base for text styles that passes a null segment and origin to PathSpecBase and exposes
 * a shared name array whose first slot is filled once from the encoded characters.
 */
package app.media;

public abstract class TextStyleBase extends PathSpecBase {
	private static short[] encodedStrings = {11644, 11645, 11636, 11645, 11647, 11641, 11628, 11645};
	public static final String[] NAMES;

	static {
		// Slot 0 is written here, so the array from newStringArray must have at least one entry.
		String[] names = MiscUtils.newStringArray();
		names[0] = decrypt(0, 8, 11544);
		NAMES = names;
	}

	private static String decrypt(int start, int end, int key) {
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; ++i) {
			int value = encodedStrings[start + i] ^ key;
			chars[i] = (char) value;
		}

		return new String(chars);
	}

	protected TextStyleBase() {
		super(null, null);
	}
}
