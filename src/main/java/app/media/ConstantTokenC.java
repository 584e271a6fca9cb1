/*
 * A stateless ConstantKind value: instances all compare equal, hash to one fixed number, and print
 * the string decoded from a twenty-one-entry table.
 */
package app.media;

public  final  class ConstantTokenC  implements ConstantKind
	{
	/**
	 * Twenty-one encoded characters, decoded together by toString.
	 */
	private static short[] encoded = new short[]{
		18631, 18672, 18657, 18663, 18668, 18630, 18656, 18674, 18674, 18672, 18662, 18657, 18684, 18682, 18683, 18662, 18643, 18672, 18657, 
		18678, 18685
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantTokenC INSTANCE = new ConstantTokenC(0);

	public ConstantTokenC()
		{
		}

	/**
	 * Ignores its int argument; INSTANCE is built through this form.
	 */
	public ConstantTokenC(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		if (!(o instanceof ConstantTokenC))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return -550095313;
		}

	@Override
	public String toString()
		{
		// Decodes indices 0 to 21, so every table entry is used.
		return decode(0, 21, 18581);
		}
	}
