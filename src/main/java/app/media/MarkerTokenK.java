/*
 * A stateless MarkerKind value: every instance equals every other, hashCode is constant, and
 * toString decodes a five-entry table.
 */
package app.media;

public  final  class MarkerTokenK  implements MarkerKind
	{
	/**
	 * Five encoded characters, all decoded by toString.
	 */
	private static short[] encoded = new short[]{
		29474, 29461, 29461, 29448, 29461
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final MarkerTokenK INSTANCE = new MarkerTokenK(0);

	public MarkerTokenK()
		{
		}

	/**
	 * Ignores its argument, so instances are interchangeable.
	 */
	public MarkerTokenK(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof MarkerTokenK))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// Constant hash matches the class-only equality.
		return 1379621498;
		}

	@Override
	public String toString()
		{
		return decode(0, 5, 29543);
		}
	}
