/*
 * Writes a recursive text dump of any object into the caller's StringBuilder. Null becomes a fixed
 * word, strings are wrapped in an enclosure string, and the listed numeric types go through
 * String.valueOf. Arrays recurse per element and other objects recurse per non-static field.
 */
package app.media;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;

public abstract class ObjectDumper {
    private static short[] encoded = {-4818, -4811, -4820, -4820, -6227, -3962, -9721, -5535, -9853, -3174};

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Writes a recursive textual dump of obj. Arrays and objects append a suffix after every item,
     * and the last suffix, if any, is then replaced by the closing char.
     */
    public static void dumpTo(Object obj, StringBuilder sb) {
        if (obj == null) {
            sb.append(decode(0, 4, -4800));
            return;
        }
        // itemSuffix and nameEnclosure are each one char long, which the closing replace relies on
        // when it overwrites exactly one trailing char.
        String itemSuffix = decode(4, 5, -6271);
        String nameEnclosure = decode(6, 7, -9691);
        if (obj.getClass().isArray()) {
            sb.append(decode(5, 6, -3875));
            for (int i = 0; i < Array.getLength(obj); i++) {
                dumpTo(Array.get(obj, i), sb);
                sb.append(itemSuffix);
            }
            // For a non-empty array the final itemSuffix is overwritten by the closing char; for
            // an empty one the closing char is simply appended after the opener.
            sb.replace(Array.getLength(obj) > 0 ? sb.length() - 1 : sb.length(), sb.length(), decode(7, 8, -5572));
            return;
        }
        Class<?> cls = obj.getClass();
        if (cls.equals(String.class)) {
            sb.append(nameEnclosure);
            sb.append(obj);
            sb.append(nameEnclosure);
        } else if (cls.isPrimitive() || cls.equals(Integer.class) || cls.equals(Long.class) || cls.equals(Short.class) || cls.equals(Double.class) || cls.equals(Float.class) || cls.equals(BigDecimal.class)) {
            sb.append(String.valueOf(obj));
        } else {
            try {
                sb.append(decode(8, 9, -9736));
                // fieldsStart marks where fields begin, so the closing step can tell whether any
                // non-static field was written.
                int fieldsStart = sb.length();
                for (Field field : cls.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        // Recursion has no depth limit, so the object graph passed in must not
                        // contain cycles.
                        field.setAccessible(true);
                        sb.append(nameEnclosure);
                        sb.append(field.getName());
                        ArrayUtil.appendSeparator(sb, nameEnclosure);
                        dumpTo(field.get(obj), sb);
                        sb.append(itemSuffix);
                    }
                }
                sb.replace(sb.length() > fieldsStart ? sb.length() - 1 : sb.length(), sb.length(), decode(9, 10, -3097));
            } catch (Exception e) {
                // Reflection failures are wrapped in an unchecked RuntimeException with the cause
                // kept.
                throw new RuntimeException(e);
            }
        }
    }
}
