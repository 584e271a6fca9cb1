/*
 * Immutable filter settings used as a paint operation: a RequestOptions filter, a fixed scale of
 * 2, an optional enabled flag and a style code. A shared DEFAULT is built from a null filter, a
 * null enabled flag and IntegerConstants.INITIAL. equals and hashCode cover all four fields, and
 * hashCode also mixes in a name chosen from the style code.
 */
package app.media;

public final class FilterOptions extends PaintOp {
	private static short[] encodedStrings = {-19004, -18971, -18979, -18952, -18965, -18950, -21756, -21703, -21714,
			-21727, -21715, -21719, -21725, -18666, -18630, -18641, -18632, -18637, -18659, -18638, -18647, -18648,
			-18641, -18664, -18637, -18638, -18633, -18625};
	public static final FilterOptions DEFAULT;
	public final RequestOptions filter;
	public final float scale;
	public final Boolean enabled;
	public final Integer style;

	static {
		Integer defaultStyle = IntegerConstants.INITIAL;
		DEFAULT = new FilterOptions(null, null, defaultStyle);
	}

	private static String decrypt(int start, int end, int key) {
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; ++i) {
			int value = encodedStrings[start + i] ^ key;
			chars[i] = (char) value;
		}

		return new String(chars);
	}

	public FilterOptions() {
		super();
		Integer defaultStyle = IntegerConstants.INITIAL;
		this.filter = null;
		this.scale = 2.0F;
		this.enabled = null;
		this.style = defaultStyle;
	}

	public FilterOptions(RequestOptions filter, Boolean enabled, Integer style) {
		super();
		this.filter = filter;
		this.scale = 2.0F;
		this.enabled = enabled;
		this.style = style;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof FilterOptions) {
				FilterOptions options = (FilterOptions) other;
				// scale is 2.0F from both constructors, so its Float.compare check never separates
				// two instances.
				if (Checks.areEqual(this.filter, options.filter) && Float.compare(this.scale, options.scale) == 0 && Checks.areEqual(this.enabled, options.enabled) && Checks.areEqual(this.style, options.style)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// 1237 is the hash code of a false Boolean
		int result = ((HashUtils.combineFloat(HashCombiner.mixInt(HashAccumulator.addInt(HashUtils.hashOrZero(this.filter) * 31, 1237), 1237) * 31 * 31 * 31 * 31, this.scale) + MiscUtils.hashCodeOrZero(this.enabled)) * 31 + 1237) * 31;
		// style is unboxed here, so hashCode throws NullPointerException for an instance built
		// with a null style.
		int styleValue = this.style.intValue();
		String styleName;
		// Styles 1 and 2 each select their own encoded name, and every other value shares a third;
		// the name and the raw value are then mixed into the hash.
		switch (styleValue) {
			case 1:
				styleName = decrypt(13, 28, -18597);
				break;
			case 2:
				styleName = decrypt(6, 13, -21696);
				break;
			default:
				styleName = decrypt(0, 6, -19062);
				break;
		}

		return HashCombiner.mixString(styleName, styleValue, result) * 31;
	}
}
