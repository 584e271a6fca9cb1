/*
 * A stateless ConstantKind value: every instance equals every other, hashCode is constant, and
 * toString returns the characters decoded from a twenty-two-entry table.
 */
package app.media;

public  final  class ConstantTokenE  implements ConstantKind
	{
	/**
	 * Twenty-two entries; toString decodes them all with one key.
	 */
	private static short[] encoded = new short[]{
		17391, 17353, 17371, 17371, 17369, 17359, 17352, 17365, 17363, 17362, 17392, 17365, 17359, 17352, 17391, 17375, 17358, 17363, 17360, 
		17360, 17369, 17368
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantTokenE INSTANCE = new ConstantTokenE(0);

	public ConstantTokenE()
		{
		}

	/**
	 * The parameter is unused, so instances built either way are equal.
	 */
	public ConstantTokenE(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof ConstantTokenE))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return -1569977294;
		}

	@Override
	public String toString()
		{
		// The range 0 to 22 covers the full table, giving a twenty-two-character result.
		return decode(0, 22, 17340);
		}
	}
