/*
 * Memoizes the value of a ValueProvider. The first get calls the delegate once under the holder's
 * lock, stores the result in value and drops the delegate. Later calls read the volatile value
 * without locking. UNINITIALIZED is a shared sentinel marking that nothing is stored yet, so a
 * provider may return null and still have it cached.
 */
package app.media;

public final class LazyValueHolder implements ValueProvider {
    private static short[] encodedChars = {1585, 1537, 1549, 1554, 1543, 1542, 1602, 1554, 1552, 1549, 1556, 1547, 1542, 1543, 1552, 1602, 1557, 1539, 1553, 1602, 1547, 1548, 1556, 1549, 1545, 1543, 1542, 1602, 1552, 1543, 1537, 1559, 1552, 1553, 1547, 1556, 1543, 1550, 1563, 1602, 1552, 1543, 1558, 1559, 1552, 1548, 1547, 1548, 1541, 1602, 1542, 1547, 1540, 1540, 1543, 1552, 1543, 1548, 1558, 1602, 1552, 1543, 1553, 1559, 1550, 1558, 1553, 1624, 1602, 5255, 5249, 5255, 7440, 7454, 7530, 7510, 7511, 7501, 7454, 7511, 7501, 7454, 7506, 7511, 7509, 7515, 7506, 7495, 7454, 7514, 7499, 7515, 7454, 7498, 7505, 7454, 7519, 7454, 7517, 7511, 7500, 7517, 7499, 7506, 7519, 7500, 7454, 7514, 7515, 7502, 7515, 7504, 7514, 7515, 7504, 7517, 7495, 7440};

    private static String decryptString(int start, int end, int xorMask) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedChars[start + i] ^ xorMask);
        }
        return new String(result);
    }
    /**
     * Read only while value is still UNINITIALIZED, and set to null once a value is stored.
     */
    public volatile ValueProvider delegate;
    public volatile Object value = LazyValueHolder.UNINITIALIZED;
    public static final Object UNINITIALIZED = CollectionFactory.newObject();

    public LazyValueHolder(ValueProvider valueProvider) {
        this.delegate = valueProvider;
    }

    @Override // app.media.ValueProvider
    public final Object get() {
        // Fast path: one volatile read and no lock once the value exists.
        Object obj = this.value;
        if (obj == UNINITIALIZED) {
            synchronized (this) {
                // Re-read under the lock so that a thread that waited while another computed
                // returns that value instead of calling the delegate again.
                obj = this.value;
                Object obj2 = UNINITIALIZED;
                if (obj == obj2) {
                    obj = this.delegate.get();
                    Object obj3 = this.value;
                    // Java locks are reentrant, so delegate.get() may call get on this holder and
                    // store a value first. A different stored object makes the holder throw with
                    // both values in the message.
                    if (obj3 != obj2 && obj3 != obj) {
                        StringBuilder sb = SharedHelpers.newBuilder();
                        sb.append(decryptString(0, 69, 1634));
                        sb.append(obj3);
                        sb.append(decryptString(69, 72, 5287));
                        sb.append(obj);
                        throw SharedHelpers.buildException(decryptString(72, 118, 7486), sb);
                    }
                    // If delegate.get throws, this line is never reached: value stays
                    // UNINITIALIZED and the next call tries again.
                    this.value = obj;
                    this.delegate = null;
                }
            }
        }
        return obj;
    }
}
