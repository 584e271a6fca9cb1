/*
 * Wraps an ActionHolder as a zero-argument function whose equality, hash code and string form all
 * follow the holder. As a result, wrappers around equal holders behave as one key in hash-based
 * collections. Invoking it runs IntegrityCheck.verifyIntegrity and then the holder's action.
 */
package app.media;

import kotlin.jvm.functions.Function0;

public final class KeyedWrapper implements Function0 {
    private static short[] DATA = {23251, 23291, 23283, 23281, 23287, 23268, 23291, 23290, 23261, 23295, 23282, 23282, 23292, 23295, 23293, 23285, 23214, 23222, 23293, 23295, 23282, 23282, 23292, 23295, 23293, 23285, 23254, 23281, 23282, 23290, 23291, 23276, 23203};
    public final ActionHolder holder;

    public KeyedWrapper(ActionHolder actionHolder) {
        this.holder = actionHolder;
    }

    // Decodes the slice [start, end) of DATA with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ DATA[start + i]);
        }
        return new String(chars);
    }

    @Override
    public final boolean equals(Object obj) {
        ActionHolder actionHolder = this.holder;
        if (obj instanceof KeyedWrapper) {
            return SharedChecks.areEqual(actionHolder, ((KeyedWrapper) obj).holder);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.holder.hashCode();
    }

    @Override
    public final Object invoke() {
        ActionHolder actionHolder = this.holder;
        // Runs before the action, so if it throws, the action is never invoked.
        IntegrityCheck.verifyIntegrity();
        // holder.action must be a Function0, or this throws ClassCastException.
        return ((Function0) actionHolder.action).invoke();
    }

    @Override
    public final String toString() {
        return BuilderUtil.appendAndToString(this.holder, StringBuilders.newBuilder().append(decode(0, 33, 23198)));
    }
}
