/*
 * Runnable that, when run, wraps its stored owner, context, JSON object and int into a new
 * EyeEditState and submits it, with a name built by decode, to the dispatcher that
 * EventStoreProvider returns for the owner's outer config.
 */
package garteto.dispatch2;

import android.content.Context;

import garteto.l9.EventStoreProvider;

import org.json.JSONObject;

public final class CallbackTask implements Runnable {
    private static short[] ENCODED = {-21217, -21221, -21237, -21221, -21237, -21205, -21224, -21237, -21248, -21222, -21191,
            -21241, -21222, -21242, -21206, -21237, -21246, -21233, -21225};
    public final Context context;
    public final int drawArrowHistogram;
    public final JSONObject getDrawArrowHistogram;
    public final CallbackOwner owner;

    /**
     * XORs each entry of ENCODED from start up to but excluding end with key, giving a string of
     * end - start chars; decode(0, 19, ...) reads all 19 entries.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public CallbackTask(CallbackOwner callbackOwner, Context context, JSONObject json, int i) {
        this.owner = callbackOwner;
        this.context = context;
        this.getDrawArrowHistogram = json;
        this.drawArrowHistogram = i;
    }

    @Override
    public final void run() {
        CallbackOwner owner = this.owner;
        EventStoreProvider.get(owner.outer.config).dispatcher().execute(decode(0, 19, -21138), new EyeEditState(owner, this.context, this.getDrawArrowHistogram, this.drawArrowHistogram));
    }
}
