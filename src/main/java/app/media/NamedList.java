/*
 * A ListKind value object combining a name, a label and a list. Equality compares the three fields
 * in order, hashing folds them in the same order through shared helpers, and toString interleaves
 * them with three decoded fragments. Only the name is checked at construction.
 */
package app.media;

import java.util.List;

public final
	class NamedList  implements ListKind
	{
	/**
	 * Three packed segments: indices 0–29, 29–40 and 40–51, each decoded with its own key.
	 */
	private static short[] encoded = new short[]{
		19303, 19275, 19264, 19265, 19315, 19277, 19264, 19267, 19265, 19280, 19316, 19269, 19286, 19269, 19273, 19287, 19212, 19271, 19275, 
		19264, 19265, 19303, 19275, 19274, 19280, 19265, 19274, 19280, 19225, 30303, 30291, 30239, 30226, 30237, 30228, 30214, 30226, 30228, 
		30230, 30286, 17205, 17209, 17258, 17271, 17264, 17257, 17257, 17276, 17261, 17258, 17188
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public final String name;

	public final String label;

	public final List items;

	public NamedList(String name, String label, List items)
		{
		// The name passes through SharedChecks.checkNotNullParam before any field is assigned, so
		// a rejected name leaves no partly built object.
		SharedChecks.checkNotNullParam(name, 1);
		this.name = name;
		// The label and items are stored as given, without checks or copies.
		this.label = label;
		this.items = items;
		}

	@Override
	public boolean equals(Object o)
	    {
		if (this == o)
			return true;
		if (!(o instanceof NamedList))
			return false;
		NamedList that = ( NamedList) o;
		// Fields are compared in declaration order, and the first mismatch returns false.
		if (!Checks.areEqual(name, that.name))
			return false;
		if (!Checks.areEqual(label, that.label))
			return false;
		if (!Checks.areEqual(items, that.items))
			return false;
		return true;
	    }


	@Override
	public int hashCode()
	    {
		// The hash starts from the name, adds the label, then mixes in the list; changing this
		// order changes every hash value.
		int result = DataClassSupport.firstFieldHash(name);
		result = DataClassSupport.addFieldHash(label, result);
		return CommonHelpers.mixHash(items, result);
	    }


	@Override
	public String toString()
		{
		StringBuilder sb = CommonHelpers.newStringBuilder();
		// Prefix fragment (29 characters), then the name.
		sb.append(decode(0, 29, 19236));
		sb.append(name);
		sb.append(decode(29, 40, 30323));
		sb.append(label);
		sb.append(decode(40, 51, 17177));
		// The list and the builder go to ToStringHelpers.finish, whose string is returned.
		return ToStringHelpers.finish(items, sb);
		}
	}
