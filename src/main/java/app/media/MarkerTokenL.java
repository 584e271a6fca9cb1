/*
 * A stateless MarkerKind value whose instances are all equal, share one hash, and print seven
 * characters decoded from their table.
 */
package app.media;

public  final  class MarkerTokenL  implements MarkerKind
	{
	/**
	 * Seven entries, one per output character.
	 */
	private static short[] encoded = new short[]{
		16476, 16511, 16497, 16500, 16505, 16510, 16503
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final MarkerTokenL INSTANCE = new MarkerTokenL(0);

	public MarkerTokenL()
		{
		}

	/**
	 * The int parameter is never read, so the result equals INSTANCE.
	 */
	public MarkerTokenL(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Equality by class alone, since no fields exist.
		if (!(o instanceof MarkerTokenL))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return 487003438;
		}

	@Override
	public String toString()
		{
		return decode(0, 7, 16400);
		}
	}
