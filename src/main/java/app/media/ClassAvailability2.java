/*
 * Tries to load two classes whose names are XOR-decoded from a private table, once, when the class
 * initializes. Any failure to load counts as absence. isDetected is true only when the first class
 * loaded and the second did not.
 */
package app.media;

public abstract class ClassAvailability2 {
    private static short[] encodedStrings = {231, 226, 233, 232, 228, 249, 238, 165, 226, 228, 165, 198, 238, 230, 228, 249, 242, 7415, 7402, 7423, 7350, 7402, 7415, 7418, 7415, 7412, 7421, 7419, 7404, 7402, 7409, 7419, 7350, 7370, 7415, 7418, 7415, 7412, 7421, 7419, 7404, 7402, 7409, 7419};
    public static final Class detectedClass;
    public static final boolean detected;

    /**
     * Builds a string from encodedStrings[start, end) by XOR-ing each entry with key. The result
     * has end - start characters, so an empty range gives an empty string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Reads only the two finals set by the static initializer, so every call returns the same
     * answer.
     */
    public static boolean isDetected() {
        return detectedClass != null && !detected;
    }

    static {
        Class cls;
        boolean z;
        String decode = decode(0, 17, 139);
        try {
            // Catches Throwable rather than just ClassNotFoundException, so linkage or
            // initialization errors also leave detectedClass null.
            cls = Class.forName(decode);
        } catch (Throwable ignored) {
            cls = null;
        }
        detectedClass = cls;
        String decode2 = decode(17, 44, 7320);
        try {
            // Class.forName returns a class or throws, so z is false only when the catch runs.
            z = Class.forName(decode2) != null;
        } catch (Throwable ignored) {
            z = false;
        }
        detected = z;
    }
}
