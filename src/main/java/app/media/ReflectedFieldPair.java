/*
 * Looks up two fields, whose names are decoded from encodedChars, on the runtime class of the
 * given object, and makes both accessible for reflective reads and writes. getDeclaredField does
 * not search superclasses. If the object's class inherits those fields instead of declaring them,
 * construction fails with NoSuchFieldException.
 */
package app.media;

import java.lang.reflect.Field;

public class ReflectedFieldPair {
    // Decodes an XOR-masked string from encodedChars.
    private static String $(int i, int i2, int i3) {
        int i4 = i2 - i;
        char[] cArr = new char[i4];
        for (int i5 = 0; i5 < i2 - i; i5++) {
            cArr[i5] = (char) (encodedChars[i + i5] ^ i3);
        }
        return new String(cArr);
    }

    public final Field primaryField;
    public final Field secondaryField;
    private static short[] encodedChars = {735, 718, 730, 732, 714, 715, 1874, 1872, 1863, 1882, 1861, 1882, 1863, 1866};

    public ReflectedFieldPair(Object obj) throws NoSuchFieldException {
        Class<?> cls = obj.getClass();
        this.primaryField = cls.getDeclaredField($(0, 6, 687));
        this.primaryField.setAccessible(true);
        this.secondaryField = cls.getDeclaredField($(6, 14, 1843));
        this.secondaryField.setAccessible(true);
    }
}
