/*
 * Caches the result of a DependencyProvider. The first get calls the wrapped provider under the
 * instance lock, stores the result and drops the provider, and later gets read the volatile value
 * without locking. asLazy and asProvider return their argument unchanged when it is already of the
 * right kind, so providers are not wrapped twice.
 */
package garteto.splitservice;

public final class LazyValue implements DependencyProvider, ResolvedProvider {
    private static short[] encoded = {-20, -36, -48, -49, -38, -37, -97, -49, -51, -48, -55, -42, -37, -38, -51, -97, -56,
            -34, -52, -97, -42, -47, -55, -48, -44, -38, -37, -97, -51, -38, -36, -54, -51, -52, -42, -55, -38, -45,
            -58, -97, -51, -38, -53, -54, -51, -47, -42, -47, -40, -97, -37, -42, -39, -39, -38, -51, -38, -47, -53,
            -97, -51, -38, -52, -54, -45, -53, -52, -123, -97, -2042, -2048, -2042, -15153, -15167, -15179, -15223,
            -15224, -15214, -15167, -15224, -15214, -15167, -15219, -15224, -15222, -15228, -15219, -15208, -15167,
            -15227, -15212, -15228, -15167, -15211, -15218, -15167, -15232, -15167, -15230, -15224, -15213, -15230,
            -15212, -15219, -15232, -15213, -15167, -15227, -15228, -15215, -15228, -15217, -15227, -15228, -15217,
            -15230, -15208, -15153};
    /**
     * A sentinel that is separate from null, so a null result from the provider is cached too.
     */
    public static final Object UNINITIALIZED = new Object();
    /**
     * Set to null once a value is stored, so the provider can be collected.
     */
    public volatile DependencyProvider provider;
    public volatile Object value;

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public LazyValue(DependencyProvider provider) {
        this.value = UNINITIALIZED;
        this.provider = provider;
    }

    /**
     * Any ResolvedProvider is returned as it is, not only a LazyValue.
     */
    public static ResolvedProvider asLazy(DependencyProvider provider) {
        return provider instanceof ResolvedProvider ? (ResolvedProvider) provider : new LazyValue(provider);
    }

    /**
     * Only a LazyValue is passed through. Any other provider gets a new caching wrapper.
     */
    public static DependencyProvider asProvider(DependencyProvider provider) {
        return provider instanceof LazyValue ? provider : new LazyValue(provider);
    }

    // The provider cached as asProvider caches it.
    public static DependencyProvider wrap(DependencyProvider provider) {
        return asProvider(provider);
    }

    @Override
    public final Object get() {
        // Double-checked locking. value is volatile, so a value stored under the lock is seen by
        // unlocked reads on other threads.
        Object value = this.value;
        if (value == UNINITIALIZED) {
            synchronized (this) {
                value = this.value;
                if (value == UNINITIALIZED) {
                    value = this.provider.get();
                    boolean consistent;
                    // Read again after provider.get because, with a reentrant monitor, a nested
                    // get on the same thread may already have stored a value. The same object is
                    // accepted; a different one throws IllegalStateException naming both values.
                    Object current = this.value;
                    check: {
                        if (current != UNINITIALIZED) {
                            if (current != value) {
                                consistent = false;
                                break check;
                            }
                        }

                        consistent = true;
                    }

                    if (consistent) {
                        this.value = value;
                        this.provider = null;
                    } else {
                        StringBuilder message = new StringBuilder(decode(0, 69, -65));
                        message.append(current);
                        message.append(decode(69, 72, -2010));
                        message.append(value);
                        message.append(decode(72, 118, -15135));
                        throw new IllegalStateException(message.toString());
                    }
                }
            }
        }

        return value;
    }
}
