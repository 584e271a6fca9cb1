/*
 * Caches the first result of a wrapped supplier. get calls the delegate once under double-checked
 * locking, stores the result and sets the volatile initialized flag; every later call returns the
 * cached value. The cache fields are transient, so a deserialized copy starts uninitialized and
 * calls its delegate again on its first get.
 */
package app.media;

import java.io.Serializable;

public final class MemoizingSupplier implements SimpleSupplier, Serializable {
    private static short[] encoded = {30554, 30485, 30483, 30486, 30486, 30474, 30479, 30467, 30484, 30534, 30482, 30478, 30471, 30482, 30534, 30484, 30467, 30482, 30483, 30484, 30472, 30467, 30466, 30534, 17239, 20302, 20328, 20333, 20333, 20337, 20340, 20344, 20335, 20334, 20275, 20336, 20344, 20336, 20338, 20340, 20327, 20344, 20277};
    public final SimpleSupplier delegate;
    public transient Object cachedValue;
    /**
     * Volatile and written after cachedValue, so a thread that reads true without the lock also
     * sees the cached value.
     */
    public transient volatile boolean initialized;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    public MemoizingSupplier(SimpleSupplier config) {
        this.delegate = config;
    }

    @Override // app.media.SimpleSupplier
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                // Checked again inside the lock, so threads queued behind the first caller return
                // the cached value instead of calling the delegate a second time. If the delegate
                // throws, the flag stays false and the next get tries again.
                if (!this.initialized) {
                    SimpleSupplier config = this.delegate;
                    Object obj = config.get();
                    this.cachedValue = obj;
                    this.initialized = true;
                    return obj;
                }
            }
        }
        return this.cachedValue;
    }

    @Override
    public final String toString() {
        Object obj;
        // Before the first get the text describes the delegate; afterwards it shows the cached
        // value wrapped in decoded fragments. String.valueOf prints a null cached value without
        // failing.
        if (this.initialized) {
            String valueText = String.valueOf(this.cachedValue);
            StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 24, 30566)).append(valueText);
            obj = SharedHelpers.appendAndBuild(decode(24, 25, 17257), builder);
        } else {
            obj = this.delegate;
        }
        String text = obj.toString();
        StringBuilder builder = SharedHelpers.newBuilder();
        return AndroidUtils.buildPairString(decode(25, 43, 20253), text, builder);
    }
}
