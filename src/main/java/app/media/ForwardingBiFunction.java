/*
 * Wraps a Delegate as a two-argument Kotlin function: invoke forwards both arguments to the
 * delegate's function. Equality and hashing follow the delegate, and toString appends the
 * delegate's descriptor to a fixed prefix.
 */
package app.media;

import kotlin.jvm.functions.Function2;

public final class ForwardingBiFunction implements Function2 {
    private static short[] encodedStrings = {21968, 22008, 22000, 22002, 22004, 21991, 22008, 22009, 21982, 22012, 22001, 22001, 22015, 22012, 22014, 22006, 21935, 21941, 22014, 22012, 22001, 22001, 22015, 22012, 22014, 22006, 21973, 22002, 22001, 22009, 22008, 21999, 21920};
    public final Delegate target;
    private static String decrypt(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ForwardingBiFunction(Delegate delegate) {
        this.target = delegate;
    }

    @Override
    public boolean equals(Object obj) {
        Delegate delegate = this.target;
        // Only another ForwardingBiFunction can be equal, and then only when the two wrapped
        // delegates compare equal.
        return (obj instanceof ForwardingBiFunction) && SharedChecks.areEqual(delegate, ((ForwardingBiFunction) obj).target);
    }

    @Override
    public int hashCode() {
        // A null delegate makes this throw NullPointerException, because the constructor accepts
        // it without a check.
        return this.target.hashCode();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Delegate delegate = this.target;
        // The integrity check runs before every forwarded call. delegate.function must be a
        // Function2, or the cast throws.
        IntegrityCheck.verifyIntegrity();
        return ((Function2) delegate.function).invoke(obj, obj2);
    }

    @Override
    public String toString() {
        // The prefix comes from decrypt over all 33 elements of the array.
        return ComposeChanges.appendDescriptor(this.target, SharedHelpers.newStringBuilder().append(decrypt(0, 33, 21917)));
    }
}
