/*
 * Maps an Integer code to one of four fixed decoded names: 1, 2 and 3 each have their own name,
 * and any other value gets the default.
 */
package app.media;

public class TypeNameMapper extends ValueKind {

    public TypeNameMapper() {
    }

    public static String nameOf(Integer num) {
        // num must be non-null, because unboxing null throws NullPointerException.
        switch (num.intValue()) {
            case 1:
                return decodeString(13, 18, -6263);
            case 2:
                return decodeString(9, 13, -1255);
            case 3:
                return decodeString(5, 9, -2750);
            default:
                return decodeString(0, 5, -7844);
        }
    }

    public TypeNameMapper(int i) {
    }
    /**
     * The slices map as follows: default 0–5, case 3 5–9, case 2 9–13, case 1 13–18, each read
     * with its own key.
     */
    private static short[] xorKeys = {-7911, -7922, -7922, -7917, -7922, -2795, -2813, -2800, -2804, -1200, -1193, -1185, -1194, -6195, -6196, -6197, -6180, -6194};
    private static String decodeString(int start, int end, int key)
    {
        char[] value = {};
        value = new char[end - start];
        for(int i = 0; i < end-start; i++) { value[i] = (char)(xorKeys[start+i]^key); }
        return new String(value);
    }
}
