/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper layers, and requires that
 * Activity to be a ComposeHost. findActivity is the static unwrapping step. invoke applies it to
 * the captured context and throws IllegalStateException with the same message whether no Activity
 * is found or the Activity is not a ComposeHost.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HostActivityFinder extends Lambda implements Function0 {
    private static short[] encoded = {23474, 23431, 23440, 23439, 23435, 23441, 23441, 23435, 23437, 23436, 23441, 23490,
            23441, 23434, 23437, 23447, 23438, 23430, 23490, 23424, 23431, 23490, 23425, 23427, 23438, 23438, 23431,
            23430, 23490, 23435, 23436, 23490, 23446, 23434, 23431, 23490, 23425, 23437, 23436, 23446, 23431, 23450,
            23446, 23490, 23437, 23428, 23490, 23427, 23436, 23490, 23459, 23425, 23446, 23435, 23444, 23435, 23446,
            23451};
    public final Context $context;

    // Decodes an XOR-masked slice of the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public HostActivityFinder(Context context) {
        super(0);
        this.$context = context;
    }

    /**
     * Follows getBaseContext() links and returns the first Activity it meets. A context that is
     * not a ContextWrapper, including null, ends the walk with null. An Activity is itself a
     * ContextWrapper, so the inner check catches it before any unwrapping.
     */
    public static final Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public Object invoke() {
        Context context = this.$context;
        // A null context is rejected here, before any unwrapping.
        SharedChecks.checkParameterNotNull(context, 0);
        Activity findActivity = findActivity(context);
        // null fails instanceof, so a missing Activity also reaches the final throw.
        if (findActivity instanceof ComposeHost) {
            // Once the first check passes, findActivity is a non-null Activity, so this cast check
            // always succeeds.
            Activity activity = findActivity instanceof Activity ? findActivity : null;
            if (activity != null) {
                return activity;
            }
            throw SharedHelpers.illegalStateException(decode(0, 58, 23522));
        }
        throw SharedHelpers.illegalStateException(decode(0, 58, 23522));
    }
}
