/*
 * Presents a map whose keys are class-name strings as a read-only map keyed by Class objects.
 * containsKey and get turn a Class argument into its getName() string and query the wrapped
 * delegate. size, isEmpty, containsValue and values pass straight through. Every mutating method,
 * plus keySet and entrySet, throws UnsupportedOperationException, so callers never get stored
 * string keys back. Every exception message is built by the static decode helper.
 */
package app.media;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ClassKeyedMap<V> implements Map {
    // Decodes a string stored XOR-encoded in encodedStrings.
    private static String decode(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(result);
    }

    /**
     * Holds the exception message text for all methods here; each caller passes its own slice
     * bounds and key, and the slices used lie end to end from index 0 to 358.
     */
    private static short[] encodedStrings = {-23813, -23842, -23848, -23848, -23846, -23859, -23905, -23854, -23842, -23857, -23905,
            -23843, -23850, -23855, -23845, -23850, -23855, -23848, -23860, -23905, -23842, -23859, -23846, -23905,
            -23850, -23854, -23854, -23862, -23861, -23842, -23843, -23853, -23846, 2993, 2975, 2947, 3034, 2967, 2959,
            2953, 2958, 3034, 2968, 2975, 3034, 2971, 3034, 2969, 2966, 2971, 2953, 2953, 3738, 3766, 3751, 3748, 3831,
            3764, 3749, 3762, 3766, 3747, 3762, 3763, 3831, 3744, 3774, 3747, 3775, 3831, 3735, 3739, 3766, 3757, 3758,
            3732, 3771, 3766, 3748, 3748, 3740, 3762, 3758, 3831, 3763, 3768, 3831, 3769, 3768, 3747, 3831, 3748, 3746,
            3751, 3751, 3768, 3749, 3747, 3831, 3746, 3748, 3766, 3760, 3762, 3831, 3768, 3761, 3831, 3762, 3769, 3747,
            3749, 3758, 3716, 3762, 3747, 3839, 3838, 3833, 3831, 3732, 3768, 3769, 3748, 3774, 3763, 3762, 3749, 3831,
            3735, 3732, 3771, 3766, 3748, 3748, 3740, 3762, 3758, 3831, 3774, 3769, 3748, 3747, 3762, 3766, 3763, 3833,
            -27902, -27860, -27856, -27799, -27868, -27844, -27846, -27843, -27799, -27861, -27860, -27799, -27864,
            -27799, -27862, -27867, -27864, -27846, -27846, 5815, 5787, 5770, 5769, 5850, 5785, 5768, 5791, 5787, 5774,
            5791, 5790, 5850, 5773, 5779, 5774, 5778, 5850, 5818, 5814, 5787, 5760, 5763, 5817, 5782, 5787, 5769, 5769,
            5809, 5791, 5763, 5850, 5790, 5781, 5850, 5780, 5781, 5774, 5850, 5769, 5775, 5770, 5770, 5781, 5768, 5774,
            5850, 5775, 5769, 5787, 5789, 5791, 5850, 5781, 5788, 5850, 5777, 5791, 5763, 5801, 5791, 5774, 5842, 5843,
            5844, 5850, 5817, 5781, 5780, 5769, 5779, 5790, 5791, 5768, 5850, 5818, 5817, 5782, 5787, 5769, 5769, 5809,
            5791, 5763, 5850, 5779, 5780, 5769, 5774, 5791, 5787, 5790, 5844, -22723, -22760, -22754, -22754, -22756,
            -22773, -22695, -22764, -22760, -22775, -22695, -22757, -22768, -22761, -22755, -22768, -22761, -22754,
            -22774, -22695, -22760, -22773, -22756, -22695, -22768, -22764, -22764, -22772, -22771, -22760, -22757,
            -22763, -22756, 22149, 22176, 22182, 22182, 22180, 22195, 22241, 22188, 22176, 22193, 22241, 22179, 22184,
            22191, 22181, 22184, 22191, 22182, 22194, 22241, 22176, 22195, 22180, 22241, 22184, 22188, 22188, 22196,
            22197, 22176, 22179, 22189, 22180, -10151, -10116, -10118, -10118, -10120, -10129, -10179, -10128, -10116,
            -10131, -10179, -10113, -10124, -10125, -10119, -10124, -10125, -10118, -10130, -10179, -10116, -10129,
            -10120, -10179, -10124, -10128, -10128, -10136, -10135, -10116, -10113, -10127, -10120};
    /**
     * Expected to map names as returned by Class.getName() to values; it is stored as given, so
     * changes made to it directly are visible through this wrapper.
     */
    public final Map delegate;

    public ClassKeyedMap(Map delegate) {
        this.delegate = delegate;
    }

    /**
     * Static factory with the same effect as the constructor; the raw return type lets callers
     * assign it without naming a value type.
     */
    public static ClassKeyedMap wrap(Map delegate) {
        return new ClassKeyedMap<>(delegate);
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException(decode(0, 33, -23873));
    }

    @Override
    public boolean containsKey(Object key) {
        // Only Class keys are accepted: containsKey(String.class) asks the delegate about
        // "java.lang.String", while passing that string itself ends in the
        // IllegalArgumentException below.
        if (key instanceof Class) {
            return delegate.containsKey(((Class) key).getName());
        }
        throw new IllegalArgumentException(decode(33, 52, 3066));
    }

    @Override
    public boolean containsValue(Object value) {
        return delegate.containsValue(value);
    }

    @Override
    public Set entrySet() {
        // The stored keys are strings, not the Class objects this wrapper accepts, so no entry
        // view is offered.
        throw new UnsupportedOperationException(decode(52, 147, 3799));
    }

    @Override
    public Object get(Object key) {
        // A Class key is mapped to its binary name, so a nested class is looked up as
        // "Outer$Inner" and String[] as "[Ljava.lang.String;". The delegate's result is returned
        // as is, including null when the name is absent.
        if (key instanceof Class) {
            return delegate.get(((Class) key).getName());
        }
        throw new IllegalArgumentException(decode(147, 166, -27831));
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public Set keySet() {
        throw new UnsupportedOperationException(decode(166, 259, 5882));
    }

    @Override
    public Object put(Object key, Object value) {
        // Writes are refused here, so contents change only through the delegate.
        throw new UnsupportedOperationException(decode(259, 292, -22663));
    }

    @Override
    public void putAll(Map map) {
        throw new UnsupportedOperationException(decode(292, 325, 22209));
    }

    @Override
    public Object remove(Object key) {
        throw new UnsupportedOperationException(decode(325, 358, -10211));
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Collection values() {
        // Returns whatever delegate.values() returns, without wrapping it.
        return delegate.values();
    }
}
