/*
 * Makes the holder's subcompose slot the SlotStore's current slot and activates it. If the holder
 * has no slot, one is first created with the store's reuse policy. If the store's policy is a
 * different object from the slot's, the slot takes the new policy, is marked inactive and asks its
 * node for a new layout. Other actions on the same store, such as setting content or attaching
 * callbacks, read the current slot this leaves behind.
 */
package app.media;

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReusePolicyUpdate extends Lambda implements Function2 {
    public final SlotStore this$0;

    public ReusePolicyUpdate(SlotStore store) {
        super(2);
        this.this$0 = store;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ViewHolder holder = (ViewHolder) o;
        SlotStore store = this.this$0;
        SubcomposeSlot slot = holder.slot;
        // A slot is created only when the holder has none and is then stored on the holder, so
        // later calls for the same holder reuse that slot.
        if (slot == null) {
            SubcomposeSlotReusePolicy policy = store.reusePolicy;
            SubcomposeSlot slot2 = new SubcomposeSlot(policy, holder);
            holder.slot = slot2;
            slot = slot2;
        }
        store.current = slot;
        // The store's field is read back instead of the local variable; each of the two throws
        // below applies only when that field reads null.
        SubcomposeSlot current = this.this$0.current;
        if (current != null) {
            current.activate();
            SlotStore store2 = this.this$0;
            SubcomposeSlot current2 = store2.current;
            if (current2 == null) {
                throw SharedHelpers.illegalState(decode(0, 57, 22617));
            } else if (store2.reusePolicy != current2.slotReusePolicy) {
                current2.slotReusePolicy = store2.reusePolicy;
                SubcomposeSlot.setActive(current2, false);
                current2.node.requestLayout(false, true, true);
            }
            return kotlin.Unit.INSTANCE;
        }
        throw SharedHelpers.illegalState(decode(57, 114, 17486));
    }

    private static short[] encoded = {22538, 22572, 22587, 22586, 22582, 22580, 22569, 22582, 22570, 22588, 22549, 22584, 22560, 22582, 22572, 22573, 22538, 22573, 22584, 22573, 22588, 22649, 22576, 22570, 22649, 22583, 22582, 22573, 22649, 22584, 22573, 22573, 22584, 22586, 22577, 22588, 22589, 22649, 22573, 22582, 22649, 22538, 22572, 22587, 22586, 22582, 22580, 22569, 22582, 22570, 22588, 22549, 22584, 22560, 22582, 22572, 22573, 17437, 17467, 17452, 17453, 17441, 17443, 17470, 17441, 17469, 17451, 17410, 17455, 17463, 17441, 17467, 17466, 17437, 17466, 17455, 17466, 17451, 17518, 17447, 17469, 17518, 17440, 17441, 17466, 17518, 17455, 17466, 17466, 17455, 17453, 17446, 17451, 17450, 17518, 17466, 17441, 17518, 17437, 17467, 17452, 17453, 17441, 17443, 17470, 17441, 17469, 17451, 17410, 17455, 17463, 17441, 17467, 17466};

    /**
     * Slices 0 to 57 and 57 to 114 of encoded are decoded with separate lookup values for the two
     * error messages.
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
