/*
 * A stateless ConstantKind value: every instance equals every other, hashCode is one fixed number,
 * and toString yields the text decoded from its own char table.
 */
package app.media;

public  final  class ConstantToken3  implements ConstantKind
	{
	private static short[] encoded = new short[]{
		23404, 23373, 23360, 23389, 23419, 23372, 23389, 23387, 23376
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantToken3 INSTANCE = new ConstantToken3(0);

	public ConstantToken3()
		{
		}

	public ConstantToken3(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Any other instance of this final class is equal, since there is no state to compare.
		if (!(o instanceof ConstantToken3))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return 1066805018;
		}

	@Override
	public String toString()
		{
		// Decodes the whole nine-entry table with one key, so a longer table also needs a larger
		// end index here.
		return decode(0, 9, 23337);
		}
	}
