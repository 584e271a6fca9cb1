/*
 * Holds two fixed string-valued constants, FIRST and SECOND, built once in the static block from
 * separate slices of encodedChars. toString returns the stored string. The public constructor also
 * accepts any other string, null included, which toString then returns. Instances compare by
 * identity.
 */
package app.media;

public final class FoldingFeatureType {
    private static short[] encodedChars = {4170, 4163, 4160, 4168, 7958, 7959, 7952, 7961, 7963};

    public final String value;

    public static final FoldingFeatureType FIRST;
    public static final FoldingFeatureType SECOND;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    static {
        String sb = decodeString(0, 4, 4108);
        FoldingFeatureType foldingFeatureType = new FoldingFeatureType(sb);
        FIRST = foldingFeatureType;
        String sb2 = decodeString(4, 9, 8030);
        FoldingFeatureType foldingFeatureType2 = new FoldingFeatureType(sb2);
        SECOND = foldingFeatureType2;
    }

    public FoldingFeatureType(String str) {
        this.value = str;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
