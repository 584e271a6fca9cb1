/*
 * A stateless FlagKind value: every instance equals every other, hashCode is fixed, and toString
 * decodes a seven-entry table.
 */
package app.media;

public  final  class MarkerTokenQ  implements FlagKind
	{
	/**
	 * Seven entries, all decoded together.
	 */
	private static short[] encoded = new short[]{
		17233, 17239, 17217, 17217, 17223, 17233, 17233
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final MarkerTokenQ INSTANCE = new MarkerTokenQ(0);

	public MarkerTokenQ()
		{
		}

	public MarkerTokenQ(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Any other instance matches, because nothing differs between instances.
		if (!(o instanceof MarkerTokenQ))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// Constant value keeps hashCode consistent with equals.
		return -1408727663;
		}

	@Override
	public String toString()
		{
		return decode(0, 7, 17154);
		}
	}
