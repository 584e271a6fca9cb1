/*
 * A ListKind value object holding a list with two int bounds. Equality compares the list and then
 * both ints, hashCode folds all three with a multiplier of 31, and toString splices them between
 * three decoded fragments.
 */
package app.media;

import java.util.List;

public final
	class RangeList  implements ListKind
	{
	/**
	 * Three packed segments: indices 0–23, 23–33 and 33–46, each decoded with a different key.
	 */
	private static short[] encoded = new short[]{
		22750, 22763, 22760, 22758, 22767, 22749, 22755, 22766, 22765, 22767, 22782, 22746, 22763, 22776, 22763, 22759, 22777, 22690, 22766, 
		22763, 22782, 22763, 22711, 19697, 19709, 19631, 19634, 19626, 19598, 19636, 19623, 19640, 19680, 23783, 23787, 23720, 23716, 23719, 
		23742, 23718, 23717, 23704, 23714, 23729, 23726, 23798
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public final List items;

	public final int first;

	public final int last;

	/**
	 * first and last are stored as given; the constructor does not compare them or check them
	 * against the list.
	 */
	public RangeList(List items, int first, int last)
		{
		this.items = items;
		this.first = first;
		this.last = last;
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof RangeList))
			return false;
		RangeList that = (RangeList) o;
		if (!Checks.areEqual(items, that.items))
			return false;
		// The ints are compared directly once the list matches.
		if (first != that.first)
			return false;
		if (last != that.last)
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// Example: if hashSeed(items) is 10, first 2 and last 5, the hash is (10 + 2) * 31 + 5 =
		// 377; int overflow wraps.
		return (CommonHelpers.hashSeed(items) + first) * 31 + last;
		}

	@Override
	public String toString()
		{
		StringBuilder sb = CommonHelpers.newStringBuilder();
		// Prefix fragment, then the list, then the fragment before first.
		sb.append(decode(0, 23, 22666));
		sb.append(items);
		sb.append(decode(23, 33, 19677));
		sb.append(first);
		sb.append(decode(33, 46, 23755));
		// ToStringHelpers.finishInt appends last to the builder and returns the finished string.
		return ToStringHelpers.finishInt(sb, last);
		}
	}
