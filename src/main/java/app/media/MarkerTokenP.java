/*
 * A stateless FlagKind value: instances all compare equal, hash to one constant, and print the
 * text decoded from a seven-entry table.
 */
package app.media;

public  final  class MarkerTokenP  implements FlagKind
	{
	/**
	 * Seven encoded characters, decoded with one key.
	 */
	private static short[] encoded = new short[]{
		21811, 21808, 21822, 21819, 21814, 21809, 21816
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
	 * Shared instance; new ones are equal to it anyway.
	 */
	public static final MarkerTokenP INSTANCE = new MarkerTokenP(0);

	public MarkerTokenP()
		{
		}

	public MarkerTokenP(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof MarkerTokenP))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return 795092682;
		}

	@Override
	public String toString()
		{
		// Indices 0 to 7 cover the full table.
		return decode(0, 7, 21887);
		}
	}
