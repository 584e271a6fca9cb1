/*
 * A stateless ConstantKind value: instances all equal each other, hash to one number, and render
 * as four decoded characters.
 */
package app.media;

public  final  class ConstantTokenI  implements ConstantKind
	{
	/**
	 * Four entries, decoded together by toString.
	 */
	private static short[] encoded = new short[]{
		18051, 18104, 18098, 18105
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantTokenI INSTANCE = new ConstantTokenI(0);

	public ConstantTokenI()
		{
		}

	/**
	 * Parameter unused; the result equals INSTANCE.
	 */
	public ConstantTokenI(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Any instance of this final class is equal, since there are no fields.
		if (!(o instanceof ConstantTokenI))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return 1463706376;
		}

	@Override
	public String toString()
		{
		// Indices 0 to 4 cover the whole table.
		return decode(0, 4, 18134);
		}
	}
