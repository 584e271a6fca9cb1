/*
 * A stateless ConstantKind value whose instances are interchangeable under equals, hash to one
 * constant, and print an eighteen-character decoded string.
 */
package app.media;

public  final  class ConstantTokenB  implements ConstantKind
	{
	/**
	 * Eighteen entries; each becomes one character of toString's result.
	 */
	private static short[] encoded = new short[]{
		23359, 23304, 23326, 23320, 23297, 23321, 23329, 23300, 23326, 23321, 23358, 23310, 23327, 23298, 23297, 23297, 23304, 23305
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantTokenB INSTANCE = new ConstantTokenB(0);

	public ConstantTokenB()
		{
		}

	public ConstantTokenB(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Any instance of this final class matches, since there is no per-instance state.
		if (!(o instanceof ConstantTokenB))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		// A constant hash keeps the equals and hashCode contract across all instances.
		return 974053067;
		}

	@Override
	public String toString()
		{
		return decode(0, 18, 23405);
		}
	}
