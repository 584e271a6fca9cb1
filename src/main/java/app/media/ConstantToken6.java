/*
 * A stateless ConstantKind value whose instances are all equal, share one constant hash, and print
 * the string decoded from their char table.
 */
package app.media;

public  final  class ConstantToken6  implements ConstantKind
	{
	/**
	 * Twenty-two entries; each is XORed with the same key in toString.
	 */
	private static short[] encoded = new short[]{
		29328, 29363, 29371, 29343, 29364, 29373, 29362, 29371, 29369, 29342, 29353, 29352, 29352, 29363, 29362, 29343, 29360, 29365, 29375, 
		29367, 29369, 29368
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantToken6 INSTANCE = new ConstantToken6(0);

	public ConstantToken6()
		{
		}

	public ConstantToken6(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Equality depends only on the class, since the type carries no fields.
		if (!(o instanceof ConstantToken6))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return -1907851771;
		}

	@Override
	public String toString()
		{
		// Decodes every entry, 0 up to 22, so the printed text has twenty-two characters.
		return decode(0, 22, 29404);
		}
	}
