/*
 * Attaches a callback to a ViewHolder through a SlotRequest built around the SlotStore's current
 * subcompose slot. The store's current slot must already be set, as ReusePolicyUpdate does. When
 * it is null, the call throws an IllegalState error with a decoded message.
 */
package app.media;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProxyCallbackAction extends Lambda implements Function2 {
    public final SlotStore this$0;

    public ProxyCallbackAction(SlotStore store) {
        super(2);
        this.this$0 = store;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The casts require a ViewHolder and a Function2; any other argument types throw
        // ClassCastException.
        ViewHolder holder = (ViewHolder) o;
        Function2 callback = (Function2) o1;
        // current is read once, so the request wraps the slot that is present at the moment of the
        // call.
        SubcomposeSlot current = this.this$0.current;
        if (current != null) {
            holder.attach(new SlotRequest(current, callback));
            return kotlin.Unit.INSTANCE;
        }
        throw SharedHelpers.illegalState(decode(0, 57, 24185));
    }

    private static short[] encoded = {24106, 24076, 24091, 24090, 24086, 24084, 24073, 24086, 24074, 24092, 24117, 24088, 24064, 24086, 24076, 24077, 24106, 24077, 24088, 24077, 24092, 24153, 24080, 24074, 24153, 24087, 24086, 24077, 24153, 24088, 24077, 24077, 24088, 24090, 24081, 24092, 24093, 24153, 24077, 24086, 24153, 24106, 24076, 24091, 24090, 24086, 24084, 24073, 24086, 24074, 24092, 24117, 24088, 24064, 24086, 24076, 24077};

    /**
     * XORs each short in encoded from start up to end with lookup to build the error message used
     * above.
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
