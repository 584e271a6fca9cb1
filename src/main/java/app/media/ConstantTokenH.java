/*
 * A stateless ConstantKind value whose instances are all equal, share one fixed hash, and print a
 * thirty-nine-character string decoded from the encoded table.
 */
package app.media;

public  final  class ConstantTokenH  implements ConstantKind
	{
	/**
	 * Thirty-nine entries, the longest table among these constant tokens; toString decodes every
	 * one.
	 */
	private static short[] encoded = new short[]{
		19447, 19404, 19411, 19402, 19392, 19394, 19407, 19441, 19398, 19408, 19414, 19407, 19415, 19408, 19439, 19404, 19405, 19396, 19443, 
		19409, 19398, 19408, 19408, 19447, 19404, 19404, 19407, 19415, 19402, 19411, 19431, 19402, 19408, 19406, 19402, 19408, 19408, 19398, 
		19399
		};

	// XOR-decodes encoded[start..end) with the given key.
	private static String decode(int start, int end, int key)
		{
		char[] out = new char[end - start];
		for (int i = 0; i < end - start; i++)
			out[i] = (char) (encoded[start + i] ^ key);
		return new String(out);
		}

	public static final ConstantTokenH INSTANCE = new ConstantTokenH(0);

	public ConstantTokenH()
		{
		}

	/**
	 * The int argument is ignored, so this builds the same stateless object as the no-argument
	 * constructor.
	 */
	public ConstantTokenH(int i)
		{
		}

	@Override
	public boolean equals(Object o)
		{
		if (this == o)
			return true;
		// Equality needs only the class, since instances hold no state.
		if (!(o instanceof ConstantTokenH))
			return false;
		return true;
		}

	@Override
	public int hashCode()
		{
		return 153650925;
		}

	@Override
	public String toString()
		{
		// The end index 39 must equal the table length to decode the full text.
		return decode(0, 39, 19363);
		}
	}
