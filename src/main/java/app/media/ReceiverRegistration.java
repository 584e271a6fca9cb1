/*
 * Pairs a BroadcastReceiver with its IntentFilter, plus registered and pending flags that its
 * users set directly. toString lists the receiver, then the filter, and adds a marker only when
 * pending is set.
 */
package app.media;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ReceiverRegistration {
    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {22750, 22761, 22767, 22761, 22757, 22778, 22761, 22782, 22775, 18368, 18310, 18313,
            18316, 18324, 18309, 18322, 18397, 17444, 17472, 17473, 17477, 17472};
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    /**
     * Neither flag is changed here, and registered never appears in toString.
     */
    public boolean registered;
    public boolean pending;

    public ReceiverRegistration(BroadcastReceiver receiver, IntentFilter filter) {
        this.filter = filter;
        this.receiver = receiver;
    }

    public final String toString() {
        // 128 is only the starting capacity; longer receiver or filter text makes the builder
        // grow.
        StringBuilder builder = MapFactory.newSizedBuilder(128);
        builder.append(ReceiverRegistration.decode(0, 9, 22668));
        builder.append(this.receiver);
        builder.append(ReceiverRegistration.decode(9, 17, 18400));
        builder.append(this.filter);
        // The marker appears only for pending registrations.
        if(this.pending) {
            builder.append(ReceiverRegistration.decode(17, 22, 17412));
        }

        return StringUtils.build(builder);
    }
}
