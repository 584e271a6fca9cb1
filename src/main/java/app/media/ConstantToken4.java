/*
 * A stateless ConstantKind value whose instances are all equal, share one fixed hash, and print as
 * the string decoded from the encoded table.
 */
package app.media;

public  final  class ConstantToken4  implements ConstantKind
	{
	/**
	 * Nineteen entries, one per output character; toString decodes them all with a single key.
	 */
	private static short[] encoded = new short[]{
		17521, 17490, 17498, 17532, 17497, 17497, 17535, 17480, 17481, 17481, 17490, 17491, 17534, 17489, 17492, 17502, 17494, 17496, 17497
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantToken4 INSTANCE = new ConstantToken4(0);

	public ConstantToken4()
		{
		}

	/**
	 * The int argument is ignored, so both constructors build identical objects.
	 */
	public ConstantToken4(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof ConstantToken4))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// A constant hash stays consistent with equals, which treats every instance alike.
		return -270290380;
		}

	@Override
	public String toString()
		{
		return decode(0, 19, 17469);
		}
	}
