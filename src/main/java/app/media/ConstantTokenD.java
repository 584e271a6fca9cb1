/*
 * A stateless ConstantKind value whose instances are all equal, return one constant hash, and
 * render as the text decoded from their char table.
 */
package app.media;

public  final  class ConstantTokenD  implements ConstantKind
	{
	/**
	 * Twenty-one entries, one per output character, all XORed with the same key.
	 */
	private static short[] encoded = new short[]{
		23856, 23827, 23820, 23831, 23823, 23818, 23812, 23819, 23831, 23855, 23818, 23824, 23831, 23856, 23808, 23825, 23820, 23823, 23823, 
		23814, 23815
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantTokenD INSTANCE = new ConstantTokenD(0);

	public ConstantTokenD()
		{
		}

	public ConstantTokenD(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Class membership alone decides equality because the type holds no fields.
		if (!(o instanceof ConstantTokenD))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// Fixed value, consistent with the class-only equals.
		return -93646662;
		}

	@Override
	public String toString()
		{
		return decode(0, 21, 23907);
		}
	}
