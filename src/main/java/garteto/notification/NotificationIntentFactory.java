/*
 * Builds the PendingIntent that opens an activity when a notification, or one of its buttons, is
 * tapped. createPendingIntent calls buildNotificationBundle, which picks the deep link by button
 * index and records campaign, variant and index. The chosen deep link becomes both a bundle extra
 * and the intent's data URI. A shared Random supplies the request code for each PendingIntent.
 */
package garteto.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.picsart.studio.apiv3.model.NotificationDataItem;
import com.picsart.studio.common.constants.EventParam;

import java.util.Random;

public final class NotificationIntentFactory {
    
    /**
     * Supplies a fresh request code per PendingIntent, so intents for different notifications or
     * buttons are unlikely to share a code and overwrite each other's extras under
     * FLAG_UPDATE_CURRENT.
     */
    public static final Random random = new Random();

    public static PendingIntent createPendingIntent(final Context context, final NotificationDataItem item, final int extraValue, final int buttonIndex) {
        // The action string comes from table entries 0 through 25.
        final Intent intent = new Intent(decode(0, 26, 2391));
        // An activity already at the top of the task is reused, and any activities above it are
        // closed, instead of a new instance being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The key for extraValue comes from table entries 26 through 40.
        intent.putExtra(decode(26, 41, 758), extraValue);
        final Bundle notificationBundle = buildNotificationBundle(item, buttonIndex);
        intent.putExtras(notificationBundle);
        // Reads back the link that buildNotificationBundle chose, so the intent data always
        // matches the DEEP_LINK extra.
        intent.setData(Uri.parse(notificationBundle.getString(EventParam.DEEP_LINK.getName())));
        // FLAG_IMMUTABLE stops the receiving side from changing the intent; FLAG_UPDATE_CURRENT
        // replaces extras if a matching PendingIntent already exists.
        return PendingIntent.getActivity(context, NotificationIntentFactory.random.nextInt(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Campaign, variant and index are always stored. Index 0, 1 or 2 selects the matching button
     * action; any other value, e.g. -1 or 3, falls back to the item's main deep link.
     */
    public static Bundle buildNotificationBundle(final NotificationDataItem item, final int n) {
        final Bundle bundle = new Bundle();
        bundle.putString(EventParam.CAMPAIGN.getName(), item.getCampaign());
        bundle.putString(EventParam.VARIANT.getName(), item.getVariant());
        bundle.putInt(EventParam.BUTTON_INDEX.getName(), n);
        if (n == 0) {
            bundle.putString(EventParam.DEEP_LINK.getName(), item.getButton1action());
        }
        else if (n == 1) {
            bundle.putString(EventParam.DEEP_LINK.getName(), item.getButton2action());
        }
        else if (n == 2) {
            bundle.putString(EventParam.DEEP_LINK.getName(), item.getButton3action());
        }
        else {
            bundle.putString(EventParam.DEEP_LINK.getName(), item.getDeepLink());
        }
        return bundle;
    }

    private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(NotificationIntentFactory.encoded[n + i] ^ n3);
        }
        return new String(array);
    }

    private static short[] encoded;

    static {
        NotificationIntentFactory.encoded = new short[] {
                2358, 2361, 2355, 2341, 2360, 2366, 2355, 2425, 2366, 2361,
                2339, 2354, 2361, 2339, 2425, 2358, 2356, 2339, 2366, 2360,
                2361, 2425, 2305, 2334, 2322, 2304, 664, 665, 642, 671,
                656, 671, 661, 663, 642, 671, 665, 664, 681, 671,
                658
        };
    }
}
