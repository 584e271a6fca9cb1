package app.media;

public abstract class FlagMapper {
    private static short[] $ = new short[]{-6155, -6194, -6197, -6194, -6193, -6185, -6194, -6272, -6195, -6203, -6189, -6189, -6207, -6201, -6203, -6272, -6188, -6183, -6192, -6203, -6246, -6272};

    // Decodes a string stored XOR-masked in the table above.
    private static String $(int i, int i2, int i3) {
        char[] charArray = new char[(i2 - i)];
        int i4 = 0;
        while (i4 < i2 - i) {
            charArray[i4] = (char) (i3 ^ $[i + i4]);
            i4++;
        }
        return new String(charArray);
    }

    /**
     * Only the exact values 1, 2, 4096, 8192, 8193 and 8194 are accepted, each mapped to the
     * matching SharedConstants constant. Values are compared whole, not as bit sets, so 8195 throws
     * through ErrorBuilder with the value.
     */
    public static final Integer mapToType(int i) {
        Integer integer = SharedConstants.VALUE_1;
        if (i != 1) {
            integer = SharedConstants.VALUE_2;
            if (i != 2) {
                integer = SharedConstants.VALUE_4096;
                if (i != 4096) {
                    integer = SharedConstants.VALUE_8192;
                    if (i != 8192) {
                        integer = SharedConstants.VALUE_8193;
                        if (i != 8193) {
                            integer = SharedConstants.VALUE_8194;
                            if (i != 8194) {
                                StringBuilder builder = SharedHelpers.newBuilder();
                                throw ErrorMessageStrings.create($(0, 22, -6240), builder, i);
                            }
                        }
                    }
                }
            }
        }
        return integer;
    }
}
