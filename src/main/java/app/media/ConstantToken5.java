/*
 * A stateless ConstantKind value: instances are interchangeable under equals, hash to one
 * constant, and render as the text decoded from the encoded table.
 */
package app.media;

public  final  class ConstantToken5  implements ConstantKind
	{
	/**
	 * Thirty-two entries; toString reads indices 0 to 32, so the end index must track the table
	 * length.
	 */
	private static short[] encoded = new short[]{
		20811, 20840, 20832, 20804, 20847, 20838, 20841, 20832, 20834, 20805, 20838, 20836, 20844, 20832, 20853, 20840, 20850, 20841, 20835, 
		20805, 20850, 20851, 20851, 20840, 20841, 20804, 20843, 20846, 20836, 20844, 20834, 20835
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantToken5 INSTANCE = new ConstantToken5(0);

	public ConstantToken5()
		{
		}

	/**
	 * Ignores its argument; INSTANCE uses this form, but the no-argument constructor gives an
	 * equal object.
	 */
	public ConstantToken5(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof ConstantToken5))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// Fixed hash, consistent with equals, because no instance differs from another.
		return 763275127;
		}

	@Override
	public String toString()
		{
		return decode(0, 32, 20743);
		}
	}
