/*
 * A stateless ConstantKind value: instances are all equal, hash to one number, and print the text
 * decoded from a fifteen-entry table.
 */
package app.media;

public  final  class ConstantToken8  implements ConstantKind
	{
	private static short[] encoded = new short[]{
		29591, 29621, 29608, 29631, 29591, 29631, 29620, 29615, 29593, 29622, 29619, 29625, 29617, 29631, 29630
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	/**
	 * A shared instance; constructing new ones still gives objects equal to it.
	 */
	public static final ConstantToken8 INSTANCE = new ConstantToken8(0);

	public ConstantToken8()
		{
		}

	public ConstantToken8(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Instances of this type are equal to each other because nothing distinguishes them.
		if (!(o instanceof ConstantToken8))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return 123143823;
		}

	@Override
	public String toString()
		{
		// The range 0 to 15 spans the whole table, so the output has fifteen characters.
		return decode(0, 15, 29658);
		}
	}
