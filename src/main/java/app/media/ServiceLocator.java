/*
 * Resolves a DataSession for a SessionKey by looking the key up in a lazily built map of session
 * suppliers and asking the supplier it finds for its session. A missing entry and a supplier that
 * yields null both end in the same exception.
 */
package app.media;

import kotlin.Lazy;

public final class ServiceLocator {
    private static short[] ENCODED = {-8641, -8674, -8623, -8702, -8699, -8674, -8701, -8688, -8682, -8684, -8623, -8686,
            -8674, -8673, -8681, -8680, -8682, -8623, -8681, -8674, -8700, -8673, -8683, -8623, -8681, -8674, -8701,
            -8623, -6670, -6672, -6661, -6672, -6681, -6660, -6666, -6678, -6681, -6672, -6682, -6662, -6688, -6681,
            -6666, -6672, -6682};
    public final ObjectSupplier sessionHolder = SubjectFactory2.createWithId(0x18032);
    /**
     * Kotlin Lazy runs ResolverMapInitializer, which is given this locator, only on the first
     * access of its value.
     */
    public final Lazy resolverMap = LazyFactory.of(new ResolverMapInitializer(this));

    // Each char is the stored value XORed with the key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public final DataSession resolve(SessionKey key) {
        ObjectSupplier sessionHolder = (ObjectSupplier) ClockSource2.get(key, this.resolverMap);
        // Only a present supplier holding a non-null session returns; both other cases fall
        // through to the exception below.
        if (sessionHolder != null) {
            DataSession session = (DataSession) sessionHolder.get();
            if (session != null) {
                return session;
            }
        }
        StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 28, -8591));
        throw SharedHelpers.createException(decode(28, 45, -6731), builder);
    }
}
