/*
 * Fieldless configuration whose instances are all interchangeable: equals accepts any
 * FixedRateConfig, hashCode returns one constant, and toString prints fixed labels around the
 * literal values 48000, 96000 and 2.
 */
package app.media;

public final class FixedRateConfig extends BaseState {

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] encodedChars = {16943, 16923, 16906, 16903, 16897, 16936, 16897, 16924, 16899, 16911, 16922, 16966, 16909, 16897, 16906, 16907, 16909, 16979, 22242, 22242, 22240, 28689, 28701, 28766, 28754, 28761, 28760, 28766, 28781, 28751, 28754, 28763, 28756, 28753, 28760, 28672, 21442, 21442, 21440, 21468, 21455, 21440, 30447, 30435, 30384, 30370, 30382, 30387, 30383, 30374, 30353, 30370, 30391, 30374, 30462, 18161, 18173, 18111, 18100, 18089, 18063, 18108, 18089, 18104, 18144, 20087, 20091, 20024, 20019, 20026, 20021, 20021, 20030, 20023, 19992, 20020, 20014, 20021, 20015, 20070};
    @Override
    public boolean equals(Object obj) {
        // With no state to compare, any two instances are equal, and the constant hashCode below
        // keeps hashing consistent with that.
        return this == obj || (obj instanceof FixedRateConfig);
    }

    @Override
    public int hashCode() {
        return 1748328242;
    }

    @Override
    public String toString() {
        // Five labels come first, then 48000, a sixth label, 96000 and a last label, and
        // finishWithInt appends 2; none of these numbers is read from a field.
        return BuilderUtils.finishWithInt(CoreUtils.newBuilder().append(decodeString(0, 18, 17006)).append(decodeString(18, 21, 22179))
                .append(decodeString(21, 36, 28733)).append(decodeString(36, 42, 21379)).append(decodeString(42, 55, 30403))
                .append(48000).append(decodeString(55, 65, 18141)).append(96000)
                .append(decodeString(65, 80, 20059)), 2);
    }
    public FixedRateConfig(){
    }

    public FixedRateConfig(int i) {
    }

}
