/*
 * Stores new slot content on the SlotStore's current subcompose slot, replacing any content it
 * had. The current slot must be set beforehand, as ReusePolicyUpdate does. With no current slot,
 * the call throws an IllegalState error carrying a decoded message.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SetValueAction extends Lambda implements Function2 {
    public final SlotStore this$0;

    public SetValueAction(SlotStore store) {
        super(2);
        this.this$0 = store;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Only the second argument is used; the first argument is ignored.
        SlotContent content = (SlotContent) o1;
        SubcomposeSlot current = this.this$0.current;
        if (current != null) {
            current.content = content;
            return kotlin.Unit.INSTANCE;
        }
        throw SharedHelpers.illegalState(decode(0, 57, 23782));
    }

    private static short[] encoded = {23733, 23699, 23684, 23685, 23689, 23691, 23702, 23689, 23701, 23683, 23722, 23687, 23711, 23689, 23699, 23698, 23733, 23698, 23687, 23698, 23683, 23750, 23695, 23701, 23750, 23688, 23689, 23698, 23750, 23687, 23698, 23698, 23687, 23685, 23694, 23683, 23682, 23750, 23698, 23689, 23750, 23733, 23699, 23684, 23685, 23689, 23691, 23702, 23689, 23701, 23683, 23722, 23687, 23711, 23689, 23699, 23698};

    /**
     * Decodes the message for the missing-slot error by XOR-ing slice 0 to 57 of encoded with
     * lookup.
     */
    private static String decode(int start, int end, int lookup) {
        char[] data = new char[end - start];
        int index = 0;
        while (index < end - start) {
            data[index] = (char) (encoded[start + index] ^ lookup);
            index = index + 1;
        }
        return new String(data);
    }
}
