/*
 * Handles broadcasts for a ReceiverRegistry. It drops any intent whose package extra differs from
 * this app's package name and logs every extra. It then builds an InstallStateSnapshot from one
 * string extra, two int extras and two long extras, and passes that snapshot to each registered
 * listener. The registry creates this receiver for its first listener and keeps it in its receiver
 * field.
 */
package garteto.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Iterator;

import garteto.listener.ConnectionListener;
import garteto.install.InstallStateSnapshot;

public final class EventReceiver extends BroadcastReceiver {

    /**
     * Slice 0..12 is the key whose value must equal the app's package name; 227..245 is a format
     * used for two log lines, and 245..255 is a key decoded three times.
     */
    private static short[] encodedStrings = {26261, 26244, 26246, 26254, 26244, 26242, 26240, 26315, 26251, 26244, 26248, 26240,
            26788, 26805, 26807, 26815, 26805, 26803, 26801, 26874, 26810, 26805, 26809, 26801, 28161, 28196, 28222,
            28217, 28200, 28195, 28200, 28223, 28191, 28200, 28202, 28196, 28222, 28217, 28223, 28212, 28175, 28223,
            28194, 28204, 28201, 28206, 28204, 28222, 28217, 28191, 28200, 28206, 28200, 28196, 28219, 28200, 28223,
            28269, 28223, 28200, 28206, 28200, 28196, 28219, 28200, 28201, 28269, 28207, 28223, 28194, 28204, 28201,
            28206, 28204, 28222, 28217, 28269, 28203, 28194, 28223, 28269, 28217, 28197, 28196, 28223, 28201, 28269,
            28221, 28204, 28223, 28217, 28212, 28269, 28204, 28221, 28221, 28279, 28269, 28264, 28222, 31148, 31113,
            31123, 31124, 31168, 31119, 31110, 31168, 31109, 31128, 31124, 31122, 31105, 31123, 31168, 31113, 31118,
            31168, 31122, 31109, 31107, 31109, 31113, 31126, 31109, 31108, 31168, 31113, 31118, 31124, 31109, 31118,
            31124, 31194, 20981, 20955, 20935, 20868, 20894, 20891, 20941, 20869, 20894, 20936, 20959, 20946, 20939,
            20955, 20868, 20894, 20891, 20941, 31170, 31207, 31229, 31226, 31150, 31201, 31208, 31150, 31211, 31222,
            31226, 31228, 31215, 31229, 31150, 31207, 31200, 31150, 31228, 31211, 31213, 31211, 31207, 31224, 31211,
            31210, 31150, 31207, 31200, 31226, 31211, 31200, 31226, 31150, 31200, 31211, 31211, 31210, 31211, 31210,
            31150, 31212, 31223, 31150, 31208, 31228, 31201, 31203, 31195, 31230, 31210, 31215, 31226, 31211, 31175,
            31200, 31226, 31211, 31200, 31226, 31156, 30551, 30544, 30541, 30538, 30559, 30546, 30546, 30480, 30541,
            30538, 30559, 30538, 30539, 30541, 26509, 26531, 26559, 26620, 26598, 26595, 26549, 26621, 26598, 26544,
            26535, 26538, 26547, 26531, 26620, 26598, 26595, 26549, 26996, 26979, 26979, 27006, 26979, 26943, 26994,
            27006, 26997, 26996, 26564, 26591, 26578, 26563, 26581, 26504, 26562, 26569, 26577, 26568, 26570, 26569,
            26567, 26562, 26563, 26562, 26191, 26196, 26191, 26202, 26199, 26133, 26201, 26178, 26191, 26206, 26184,
            26133, 26191, 26196, 26133, 26207, 26196, 26188, 26197, 26199, 26196, 26202, 26207, 22281, 22296, 22298,
            22290, 22296, 22302, 22300, 22359, 22295, 22296, 22292, 22300, 32565, 32528, 32522, 32525, 32540, 32535,
            32540, 32523, 32555, 32540, 32542, 32528, 32522, 32525, 32523, 32512, 32571, 32523, 32534, 32536, 32541,
            32538, 32536, 32522, 32525, 32555, 32540, 32538, 32540, 32528, 32527, 32540, 32523, 32599, 32534, 32535,
            32555, 32540, 32538, 32540, 32528, 32527, 32540, 32579, 32601, 32604, 32522};

    /**
     * Owner whose logger and listener set this receiver uses; it is also the monitor held during
     * notification.
     */
    public final ReceiverRegistry registry;

    public EventReceiver(ReceiverRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ReceiverRegistry r = registry;
        String packageKey = decode(0, 12, 26341);
        String loggedExtraKey = decode(12, 24, 26836);
        // getStringExtra returns null when the extra is absent, and equals(null) is false, so such
        // intents are rejected too.
        if (!context.getPackageName().equals(intent.getStringExtra(packageKey))) {
            r.logger.logDebug(decode(24, 100, 28237), intent.getStringExtra(loggedExtraKey));
            return;
        }
        r.logger.logDebug(decode(100, 134, 31200), new Object[0]);
        // getExtras is non-null here, because the package extra just matched, so the intent
        // carries extras.
        for (String str : intent.getExtras().keySet()) {
            r.logger.logDebug(decode(134, 152, 20926), str, intent.getExtras().get(str));
        }
        r.logger.logDebug(decode(152, 213, 31118), new Object[0]);
        String intExtraKey = decode(213, 227, 30526);
        // A missing int extra reads as 0, the default given to getIntExtra.
        r.logger.logDebug(decode(227, 245, 26566), intExtraKey, intent.getIntExtra(intExtraKey, 0));
        // The same key is decoded afresh at each use rather than stored in a local.
        r.logger.logDebug(decode(227, 245, 26566), decode(245, 255, 26897), intent.getIntExtra(decode(245, 255, 26897), 0));

        String longExtraKey = decode(255, 271, 26534);
        String secondLongExtraKey = decode(271, 294, 26171);
        // Absent extras become 0 for the numeric fields or null for the leading string field, so a
        // snapshot is built even from a partial intent.
        InstallStateSnapshot i = new InstallStateSnapshot(
                intent.getStringExtra(decode(294, 306, 22393)),
                intent.getLongExtra(longExtraKey, 0),
                intent.getIntExtra(intExtraKey, 0),
                intent.getIntExtra(decode(245, 255, 26897), 0),
                intent.getLongExtra(secondLongExtraKey, 0)
        );

        r.logger.logDebug(decode(306, 353, 32633), i);
        // Locks the registry, the same monitor addListener holds, so no listener can be added from
        // another thread mid-notification.
        synchronized(r) {
            // Iterate over a copy so listeners may unregister while being notified
            for (Iterator iterator = new HashSet<>(registry.listeners).iterator(); iterator.hasNext();) {
                // HashSet iteration has no defined order, so listeners are not called in
                // registration order.
                ConnectionListener listener = (ConnectionListener) iterator.next();
                // An exception from one listener ends the loop and leaves onReceive, so later
                // listeners are not notified.
                listener.onStateUpdate(i);
            }
        }
    }

    // XOR-decodes a slice of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
