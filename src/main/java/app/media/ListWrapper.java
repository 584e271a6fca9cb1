/*
 * A ListKind value object holding one list: equality and hashing go through the list alone, and
 * toString wraps the list's text between decoded fragments. The table holds three segments, each
 * decoded with its own key and spliced around the list.
 */
package app.media;

import java.util.List;

public final 
	class ListWrapper  implements ListKind
	{
	/**
	 * Three packed segments: indices 0–41, 41–57 and 57–82, each decoded with a different key in
	 * toString.
	 */
	private static short[] encoded = new short[]{
		29242, 29213, 29184, 29211, 29192, 29213, 29212, 29190, 29203, 29214, 29217, 29201, 29184, 29213, 29214, 29214, 29221, 29211, 29206, 
		29205, 29207, 29190, 29218, 29203, 29184, 29203, 29215, 29185, 29274, 29201, 29213, 29212, 29190, 29207, 29212, 29190, 29246, 29211, 
		29185, 29190, 29263, 16516, 16520, 16587, 16585, 16580, 16580, 16589, 16602, 16619, 16583, 16582, 16604, 16589, 16592, 16604, 16533, 
		19525, 19582, 19572, 19583, 19525, 19570, 19556, 19559, 19576, 19577, 19556, 19570, 19540, 19576, 19577, 19555, 19574, 19582, 19577, 
		19570, 19557, 19540, 19576, 19557, 19570
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	/**
	 * Stored as given; the constructor neither checks nor copies it.
	 */
	public final List items;

	public ListWrapper(List items)
		{
		this.items = items;
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof ListWrapper))
			return false;
		ListWrapper that = (ListWrapper) o;
		// The list is the only field, so it alone decides equality after the class check.
		if (!Checks.areEqual(items, that.items))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// Hash derives from the list through CommonHelpers.hashSeed, then a fixed offset is
		// subtracted; int arithmetic wraps on overflow.
		return CommonHelpers.hashSeed(items) - 535970461;
		}

	@Override
	public String toString()
		{
		StringBuilder sb = CommonHelpers.newStringBuilder();
		// First segment, forty-one characters, goes before the list text.
		sb.append(decode(0, 41, 29298));
		sb.append(items);
		// Second segment, indices 41 to 57, follows the list.
		sb.append(decode(41, 57, 16552));
		// The third segment and the builder go to BuilderHelpers.appendAndBuild, whose string is
		// returned.
		return BuilderHelpers.appendAndBuild(decode(57, 82, 19479), sb);
		}
	}
