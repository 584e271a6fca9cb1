/*
 * Calls a handler only when the argument keys differ from those of the given snapshot. On a
 * mismatch, evaluate passes the snapshot values to the handler, applies the descriptor text to the
 * result and records an empty list the first time. When the keys match, it calls nothing, stores
 * the snapshot values and returns null.
 */
package app.media;

import java.util.List;

public final class CachedInvocation {
    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {-1458, -1470, -1536, -1513, -1514, -1470, -1532, -1523, -1513, -1524, -1530, -1470};
    public final Object[] arguments;
    public final NamedIntPair descriptor;
    public final ErrorCallback2 handler;
    /**
     * Null until the first evaluate; after the first mismatching call it holds the empty list.
     */
    public List lastValues;

    public CachedInvocation(NamedIntPair descriptor, ErrorCallback2 handler, Object[] arguments) {
        this.descriptor = descriptor;
        this.arguments = arguments;
        this.handler = handler;
    }

    public final Target evaluate(ArgumentsSnapshot snapshot) {
        List none = null;
        Target target = null;
        List newValues;
        // A null snapshot is compared as null keys against the arguments.
        if(!Booleans.contentEquals(snapshot != null ? snapshot.keys : null, this.arguments)) {
            List values;
            if(snapshot != null) {
                values = snapshot.values;
            } else {
                values = none;
            }

            target = (Target)this.handler.invoke(new ValuesHolder(values));
            if(target != null) {
                DrawableUtils.apply(target, this.descriptor.text);
            }

            List previous = this.lastValues;
            // Once lastValues is set, a mismatching call returns the new target and leaves
            // lastValues unchanged. With BuildFlags enabled, a previous list that is not the empty
            // list throws a mismatch error first.
            if(previous != null) {
                if(BuildFlags.enabled) {
                    EmptyLists emptyList = EmptyLists.INSTANCE;
                    if(!previous.equals(emptyList)) {
                        StringBuilder builder = ArrayFiller.freshBuilder().append(this.lastValues);
                        throw AndroidUtils.mismatch(emptyList, CachedInvocation.decode(0, 12, -1438), builder);
                    }
                }
                return target;
            }
            // The first mismatching call stores the empty list rather than the snapshot values.
            newValues = EmptyLists.INSTANCE;
        } else {
            // Matching keys skip the handler, so target stays null and only the values are
            // recorded.
            newValues = snapshot != null ? snapshot.values : null;
        }

        this.lastValues = newValues;
        return target;
    }
}
