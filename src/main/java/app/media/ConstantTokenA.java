/*
 * A stateless ConstantKind value: instances all equal each other, return one constant hash, and
 * print the text decoded from a ten-entry table.
 */
package app.media;

public  final  class ConstantTokenA  implements ConstantKind
	{
	/**
	 * Ten encoded characters, all decoded by toString with one key.
	 */
	private static short[] encoded = new short[]{
		23981, 23962, 23960, 23962, 23953, 23962, 23949, 23966, 23947, 23962
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantTokenA INSTANCE = new ConstantTokenA(0);

	public ConstantTokenA()
		{
		}

	/**
	 * The argument is ignored, so this object is equal to one built with the no-argument
	 * constructor.
	 */
	public ConstantTokenA(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof ConstantTokenA))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return -172711988;
		}

	@Override
	public String toString()
		{
		// Decodes indices 0 to 10, which is the whole table.
		return decode(0, 10, 24063);
		}
	}
