/*
 * A stateless ConstantKind value: every instance equals every other, hashCode is one constant, and
 * toString decodes the class's char table.
 */
package app.media;

public  final  class ConstantToken7  implements ConstantKind
	{
	/**
	 * Twenty-two encoded characters, decoded together by toString with one key.
	 */
	private static short[] encoded = new short[]{
		29389, 29422, 29414, 29395, 29412, 29420, 29422, 29431, 29412, 29379, 29428, 29429, 29429, 29422, 29423, 29378, 29421, 29416, 29410, 
		29418, 29412, 29413
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantToken7 INSTANCE = new ConstantToken7(0);

	public ConstantToken7()
		{
		}

	/**
	 * The int parameter is never read; it only distinguishes this constructor from the no-argument
	 * one.
	 */
	public ConstantToken7(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof ConstantToken7))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// Constant hash matches the class-only equality, so any two instances hash alike.
		return 988942769;
		}

	@Override
	public String toString()
		{
		return decode(0, 22, 29313);
		}
	}
