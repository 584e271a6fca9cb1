/*
 * Supplier that computes its value on the first get by calling a delegate. It then replaces the
 * delegate with the UNINITIALIZED sentinel, so later calls return the stored value. Double-checked
 * locking on the volatile delegate field stops concurrent first calls from running the delegate
 * twice.
 */
package app.media;

public final class LazySupplier implements SimpleSupplier {
    private static short[] encoded = {21635, 21708, 21706, 21711, 21711, 21715, 21718, 21722, 21709, 21663, 21707, 21719, 21726, 21707, 21663, 21709, 21722, 21707, 21706, 21709, 21713, 21722, 21723, 21663, 17593, 16894, 16856, 16861, 16861, 16833, 16836, 16840, 16863, 16862, 16771, 16832, 16840, 16832, 16834, 16836, 16855, 16840, 16773};
    public static final SimpleSupplier UNINITIALIZED = SentinelSupplier.INSTANCE;
    public Object value;
    /**
     * Holds the real supplier until the first get; after that it equals UNINITIALIZED, which means
     * value is ready. It must be set before get is called, since nothing in this class assigns it.
     */
    public volatile SimpleSupplier delegate;

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[start + j] ^ key);
        }
        return new String(chars);
    }

    @Override // app.media.SimpleSupplier
    public final Object get() {
        SimpleSupplier config = this.delegate;
        SimpleSupplier simpleSupplier = UNINITIALIZED;
        if (config != simpleSupplier) {
            synchronized (this) {
                // Read again under the lock: a thread that waited here finds the sentinel and
                // returns value instead of calling the delegate again.
                if (this.delegate != simpleSupplier) {
                    SimpleSupplier config3 = this.delegate;
                    Object obj = config3.get();
                    this.value = obj;
                    // The sentinel is written after value, and delegate is volatile. A thread that
                    // sees the sentinel without locking therefore also sees the stored value.
                    this.delegate = simpleSupplier;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj = this.delegate;
        // Once the value is computed, the text shows it wrapped in decoded fragments; before that,
        // it shows the delegate itself.
        if (obj == UNINITIALIZED) {
            String valueText = String.valueOf(this.value);
            StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 24, 21695)).append(valueText);
            obj = SharedHelpers.appendAndBuild(decode(24, 25, 17543), builder);
        }
        String text = String.valueOf(obj);
        StringBuilder builder = SharedHelpers.newBuilder();
        return AndroidUtils.wrapInBuilder(decode(25, 43, 16813), text, builder);
    }
}
