/*
 * A stateless ConstantKind value: all instances compare equal, return one constant hash, and print
 * the text decoded from a twenty-four-entry table.
 */
package app.media;

public  final  class ConstantTokenG  implements ConstantKind
	{
	/**
	 * Twenty-four entries, one per output character.
	 */
	private static short[] encoded = new short[]{
		23337, 23314, 23309, 23316, 23326, 23324, 23313, 23343, 23320, 23310, 23304, 23313, 23305, 23345, 23314, 23315, 23322, 23341, 23311, 
		23320, 23310, 23310, 23320, 23321
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantTokenG INSTANCE = new ConstantTokenG(0);

	public ConstantTokenG()
		{
		}

	public ConstantTokenG(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Any other instance counts as equal, because nothing differs between instances.
		if (!(o instanceof ConstantTokenG))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// Constant hash, consistent with class-only equality.
		return 288179027;
		}

	@Override
	public String toString()
		{
		// Decodes all twenty-four entries with one key.
		return decode(0, 24, 23421);
		}
	}
