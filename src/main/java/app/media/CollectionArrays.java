/*
 * Copies a collection's elements into an object array, either a new one or one supplied by the
 * caller. Both methods take size() only as a first estimate and iterate once, so the result
 * follows what the iterator actually yields. When the array fills while elements remain, it grows
 * by about half. When the iterator ends early, the array is trimmed to the number read.
 */
package app.media;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionArrays {
    private static short[] encryptedStrings = {-4766, -4743, -4768, -4768, -4820, -4753, -4755, -4766, -4766, -4765, -4744, -4820,
            -4754, -4759, -4820, -4753, -4755, -4737, -4744, -4820, -4744, -4765, -4820, -4766, -4765, -4766, -4831,
            -4766, -4743, -4768, -4768, -4820, -4744, -4747, -4740, -4759, -4820, -4761, -4765, -4744, -4768, -4763,
            -4766, -4830, -4787, -4738, -4738, -4755, -4747, -4816, -4761, -4765, -4744, -4768, -4763, -4766, -4830,
            -4787, -4766, -4747, -4813, -4814};
    /**
     * Shared result for an empty collection, returned by toArray instead of a new zero-length
     * array each time.
     */
    public static final Object[] EMPTY = ArrayCalls.emptyArray();

    /**
     * Builds a string from table entries start (inclusive) to end (exclusive), XOR-ing each entry
     * with key. toTypedArray uses it for the message passed to Checks.checkNotNullWithMessage.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encryptedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    @kotlin.Deprecated(message = "This function will be made internal in a future release")
    public static final Object[] toArray(Collection collection) {
        int size = collection.size();
        Object[] result;
        // A reported size of zero, or an iterator with nothing to give, ends at the shared EMPTY
        // array.
        if (size != 0) {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                result = new Object[size];
                int index = 0;
                while (true) {
                    int count = index + 1;
                    // count is the number of elements stored so far, so result[0..count) is always
                    // filled.
                    result[index] = iterator.next();
                    int length = result.length;
                    boolean hasNext = iterator.hasNext();
                    if (count >= length) {
                        if (!hasNext) {
                            return result;
                        }
                        // The collection grew while iterating: enlarge by about half.
                        int grown = count * 3 + 1 >>> 1;
                        // (count*3+1)>>>1 wraps below count only when count*3+1 exceeds the
                        // unsigned 32-bit range. The length is then capped at 2147483645, and an
                        // array already that long cannot grow.
                        if (grown <= count) {
                            grown = 2147483645;
                            if (count >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        // For example, count 4 gives (4*3+1)>>>1 = 6, so a full 4-slot array
                        // becomes 6 slots long.
                        result = Arrays.copyOf(result, grown);
                    } else if (!hasNext) {
                        // The iterator ended before the array filled: only the count elements read
                        // are kept.
                        Object[] trimmed = Arrays.copyOf(result, count);
                        Checks.checkResult(trimmed);
                        return trimmed;
                    }
                    index = count;
                }
            }
        }
        result = EMPTY;
        return result;
    }

    @kotlin.Deprecated(message = "This function will be made internal in a future release")
    public static final Object[] toTypedArray(Collection collection, Object[] target) {
        Object[] result = target;
        int count = 0;
        // A null target is rejected before the collection is touched.
        if (target == null) {
            throw ArrayCalls.nullArgument();
        }
        int size = collection.size();
        int index = 0;
        if (size != 0) {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                // Reflection is needed to create an array of target's own component type rather
                // than Object[].
                if (size > target.length) {
                    Object created = Array.newInstance(target.getClass().getComponentType(), size);
                    Checks.checkNotNullWithMessage(created, decodeString(0, 62, -4852));
                    result = (Object[]) created;
                }
                while (true) {
                    count++;
                    result[index] = iterator.next();
                    int length = result.length;
                    boolean hasNext = iterator.hasNext();
                    if (count >= length) {
                        if (!hasNext) {
                            return result;
                        }
                        int grown = count * 3 + 1 >>> 1;
                        if (grown <= count) {
                            grown = 2147483645;
                            if (count >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }
                        result = Arrays.copyOf(result, grown);
                    } else if (!hasNext) {
                        // An array created or grown here is trimmed to count. The caller's own
                        // array keeps its length and gets the null marker after the last element.
                        if (result != target) {
                            Object[] trimmed = Arrays.copyOf(result, count);
                            Checks.checkResult(trimmed);
                            return trimmed;
                        }
                        // The element after the copied ones marks the end in the caller's array.
                        target[count] = null;
                        return target;
                    }
                    index = count;
                }
            }
        }
        // Empty collection: a zero-length target is returned unchanged; otherwise target[0] is set
        // to null.
        if (target.length <= 0) {
            return target;
        }
        target[count] = null;
        return target;
    }
}
