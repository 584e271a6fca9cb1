/*
 * A MarkerKind value object pairing a ListKey with a list. Equality compares the list and then the
 * key, hashing seeds from the list and mixes in the key, and toString wraps both in two decoded
 * fragments.
 */
package app.media;

import java.util.List;

public final 
	class TaggedList  implements MarkerKind
	{
	/**
	 * Two packed segments, indices 0–20 and 20–36, decoded with separate keys.
	 */
	private static short[] encoded = new short[]{
		23754, 23788, 23802, 23802, 23804, 23786, 23786, 23729, 23786, 23788, 23806, 23806, 23804, 23786, 23789, 23792, 23798, 23799, 23786, 
		23716, 21659, 21655, 21700, 21703, 21720, 21699, 21723, 21726, 21712, 21727, 21699, 21730, 21721, 21726, 21699, 21642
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

	public final ListKey key;

	/**
	 * The key comes first in the argument list but is assigned after items; both are stored
	 * unchecked.
	 */
	public TaggedList(ListKey key, List items)
		{
		this.items = items;
		this.key = key;
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof TaggedList))
			return false;
		TaggedList that = (TaggedList) o;
		// The list is compared first; a mismatch there skips the key comparison.
		if (!Checks.areEqual(items, that.items))
			return false;
		if (!Checks.areEqual(key, that.key))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// Seed from the list, then mix in the key; swapping the order would change the hash
		// values.
		int result = CommonHelpers.hashSeed(items);
		return CommonHelpers.mixHash(key, result);
		}

	@Override
	public String toString()
		{
		StringBuilder sb = CommonHelpers.newStringBuilder();
		// First fragment, twenty characters, precedes the list text.
		sb.append(decode(0, 20, 23705));
		sb.append(items);
		sb.append(decode(20, 36, 21687));
		// The key and the builder go to ToStringHelpers.finish, whose result is returned.
		return ToStringHelpers.finish(key, sb);
		}
	}
