/*
 * Sets a template renderer on the object reached through cleverTap.b.p and then passes the push
 * extras to that object's b method, both under that object's lock, so other code synchronizing on
 * the same lock never runs between the assignment and the call. The int handed to b is read from
 * the extras when a decoded key is present and is -1000 otherwise.
 */
package garteto.tasks;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.pushtemplates.TemplateRenderer;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.concurrent.Callable;

/**
 * Callable that sets the template renderer on CleverTap and passes the extras on,
 * holding CleverTap's lock while doing so.
 */
public final class PushTemplateCallable implements Callable {
    public final CleverTapAPI cleverTap;
    public final TemplateRenderer renderer;
    public final Bundle extras;
    public final Context context;

    public PushTemplateCallable(CleverTapAPI cleverTap, TemplateRenderer renderer,
                                Bundle extras, Context context) {
        this.cleverTap = cleverTap;
        this.renderer = renderer;
        this.extras = extras;
        this.context = context;
    }

    @Override
    public Object call() {
        synchronized (cleverTap.b.p.l) {
            cleverTap.b.p.i = renderer;
            // Bundle.getInt returns 0 when the key maps to a non-int value, so only a missing key
            // produces -1000.
            if (extras.containsKey(decode(0, 14, 24639))) {
                cleverTap.b.p.b(context, extras, extras.getInt(decode(14, 28, 23299)));
            } else {
                cleverTap.b.p.b(context, extras, -1000);
            }
        }
        return null;
    }

    private static short[] encodedStrings = {
        24657, 24656, 24651, 24662, 24665, 24662, 24668, 24670,
        24651, 24662, 24656, 24657, 24694, 24667, 23405, 23404,
        23415, 23402, 23397, 23402, 23392, 23394, 23415, 23402,
        23404, 23405, 23370, 23399
    };
    /**
     * Same XOR scheme as in MultiTaskCallable, so decode(0, 14, 24639) builds 14 chars from
     * entries 0 through 13.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
