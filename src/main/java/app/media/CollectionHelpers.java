/*
 * Static helpers that either hand off to other utility classes or size a StringBuilder for a
 * collection of a given element count, rejecting a negative count before any capacity is computed.
 */
package app.media;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class CollectionHelpers
{
    private static short[] ENCODED = {-29397, -29391, -29406, -29379};

    // Unmasks ENCODED[start, end) by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static StringBuilder newStringBuilderForCollection(final int value) {
        Preconditions3.checkNonnegative(value, decode(0, 4, -29352));
        // The capacity is 8 characters per element, computed in long so a large count can't
        // overflow int, then capped at 1073741824; for example, 10 gives 80, and 200000000 gives
        // 1600000000, which is capped at 1073741824.
        return StringUtils3.newStringBuilder((int)Math.min(value * 8L, 1073741824L));
    }
    
    public static Collection transform(final Collection collection, final MappingFunction function) {
        // The result wraps the given collection and function in a TransformedCollection.
        return new TransformedCollection(collection, function);
    }

    public static HashSet newSet() {
        return CollectionUtils.newHashSet();
    }

    public static HashMap newMap() {
        return CollectionUtils.newMap();
    }

    /** The list's first element; an empty list throws NoSuchElementException. */
    public static Object first(final List list) {
        return ListHelpers.first(list);
    }
}
