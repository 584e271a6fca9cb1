/*
 * A stateless ConstantKind value whose instances all compare equal, share one hash, and render as
 * four decoded characters.
 */
package app.media;

public  final  class ConstantToken9  implements ConstantKind
	{
	/**
	 * Four entries; toString decodes every one with the same key.
	 */
	private static short[] encoded = new short[]{
		18765, 18810, 18811, 18800
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantToken9 INSTANCE = new ConstantToken9(0);

	public ConstantToken9()
		{
		}

	public ConstantToken9(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Equality is by class alone; no fields exist to compare.
		if (!(o instanceof ConstantToken9))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// Fixed hash, consistent with equals, for every instance.
		return 1463608354;
		}

	@Override
	public String toString()
		{
		return decode(0, 4, 18719);
		}
	}
