/*
 * A stateless ConstantKind value: instances are all equal, share one hash, and print the string
 * decoded from a twenty-five-entry table.
 */
package app.media;

public  final  class ConstantTokenF  implements ConstantKind
	{
	/**
	 * Twenty-five encoded characters, read as one range by toString.
	 */
	private static short[] encoded = new short[]{
		21985, 21978, 21957, 21980, 21974, 21972, 21977, 21991, 21968, 21958, 21952, 21977, 21953, 22009, 21980, 21958, 21953, 21990, 21974, 
		21959, 21978, 21977, 21977, 21968, 21969
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantTokenF INSTANCE = new ConstantTokenF(0);

	public ConstantTokenF()
		{
		}

	/**
	 * Ignores its argument; both constructors give objects equal to INSTANCE.
	 */
	public ConstantTokenF(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Equality by class only, since no fields exist to compare.
		if (!(o instanceof ConstantTokenF))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return 404843325;
		}

	@Override
	public String toString()
		{
		// Decodes indices 0 to 25, the whole table, with a single key.
		return decode(0, 25, 21941);
		}
	}
