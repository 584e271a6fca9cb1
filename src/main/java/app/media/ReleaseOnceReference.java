/*
 * Wraps a PooledReference so its release runs at most once, guarded by an AtomicBoolean shared by
 * release and finalize. get delegates only while the flag is unset and throws once it is set. An
 * explicit second release throws. Finalization after an explicit release does nothing, while a
 * reference dropped without release is released when the garbage collector finalizes it.
 */
package app.media;

import com.facebook.cameracore.util.Reference;

import java.util.concurrent.atomic.AtomicBoolean;

public class ReleaseOnceReference implements Reference {
    private static short[] encoded = {-26134, -26168, -26168, -26162, -26152, -26152, -26174, -26171, -26164, -26229, -26151, -26162, -26169, -26162, -26166, -26152, -26162, -26161, -26229, -26151, -26162, -26163, -26162, -26151, -26162, -26171, -26168, -26162, -26235, 15493, 15538, 15537, 15538, 15525, 15538, 15545, 15540, 15538, 15607, 15520, 15542, 15524, 15607, 15542, 15547, 15525, 15538, 15542, 15539, 15534, 15607, 15525, 15538, 15547, 15538, 15542, 15524, 15538, 15539, 15609};
    public final PooledReference delegate;
    public final AtomicBoolean released = IteratorHelper.newAtomicBoolean();

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) ((encoded[k + start] ^ key) & 65535);
        }
        return new String(chars);
    }

    public ReleaseOnceReference(PooledReference pooledReference) {
        this.delegate = pooledReference;
    }

    @Override // java.lang.Object
    public void finalize() {
        // getAndSet makes finalization skip the delegate when an explicit release already set the
        // flag.
        if (!this.released.getAndSet(true)) {
            this.delegate.release();
        }
    }

    @Override // com.facebook.cameracore.util.Reference
    public Object get() {
        if (!this.released.get()) {
            return this.delegate.get();
        }
        throw SharedHelpers.newException(decode(0, 29, -26197));
    }

    @Override // com.facebook.cameracore.util.Reference
    public void release() {
        // The atomic getAndSet lets exactly one of two racing release calls reach the delegate;
        // the other throws.
        if (this.released.getAndSet(true)) {
            throw SharedHelpers.newException(decode(29, 60, 15575));
        }
        this.delegate.release();
    }
}
