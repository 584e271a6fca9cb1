/*
 * Single-argument counterpart of ForwardingBiFunction: it wraps a Delegate, forwards invoke to the
 * delegate's function as an ErrorCallback2, and bases equality, hashing and toString on the
 * delegate.
 */
package app.media;

public final class ForwardingFunction implements ErrorCallback2 {
    private static short[] encodedStrings = {16501, 16477, 16469, 16471, 16465, 16450, 16477, 16476, 16507, 16473, 16468, 16468, 16474, 16473, 16475, 16467, 16393, 16400, 16475, 16473, 16468, 16468, 16474, 16473, 16475, 16467, 16496, 16471, 16468, 16476, 16477, 16458, 16389};
    public final Delegate target;
    private static String decrypt(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ForwardingFunction(Delegate delegate) {
        this.target = delegate;
    }

    @Override
    public boolean equals(Object obj) {
        Delegate delegate = this.target;
        return (obj instanceof ForwardingFunction) && SharedChecks.areEqual(delegate, ((ForwardingFunction) obj).target);
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException when the delegate is null, since nothing rejects a null at
        // construction.
        return this.target.hashCode();
    }

    @Override
    public Object invoke(Object obj) {
        Delegate delegate = this.target;
        // The integrity check runs before each forwarded call; a delegate function that is not an
        // ErrorCallback2 makes the cast on the next line throw ClassCastException.
        IntegrityCheck.verifyIntegrity();
        return ((ErrorCallback2) delegate.function).invoke(obj);
    }

    @Override
    public String toString() {
        return ComposeChanges.appendDescriptor(this.target, SharedHelpers.newStringBuilder().append(decrypt(0, 33, 16440)));
    }
}
