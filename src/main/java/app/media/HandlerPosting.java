/*
 * Helpers that check a MediaRequestCallback and a Handler, then post the callback to that Handler.
 * postRequest passes the request context on to TaskRunnable3.postTask with tag 21. postCancel goes
 * through Poster.post with tag 40. If an argument is missing, nothing is posted and an exception
 * built by SharedHelpers.newException is thrown.
 */
package app.media;

import android.os.Handler;

public abstract class HandlerPosting {
    private static short[] encodedChars = {-754, -761, -760, -766, -758, -765, -748, -698, -763, -761, -760, -760, -759, -750, -698, -764, -765, -698, -760, -749, -758, -758, -2173, -2172, -2159, -2172, -2155, -2125, -2159, -2148, -2148, -2158, -2159, -2157, -2149, -2096, -2157, -2159, -2146, -2146, -2145, -2172, -2096, -2158, -2155, -2096, -2146, -2171, -2148, -2148, -2433, -2442, -2439, -2445, -2437, -2446, -2459, -2505, -2444, -2442, -2439, -2439, -2440, -2461, -2505, -2443, -2446, -2505, -2439, -2462, -2437, -2437, -3589, -3588, -3607, -3588, -3603, -3637, -3607, -3612, -3612, -3606, -3607, -3605, -3613, -3672, -3605, -3607, -3610, -3610, -3609, -3588, -3672, -3606, -3603, -3672, -3610, -3587, -3612, -3612};

    // XOR-decodes encodedChars[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ ((int) encodedChars[start + index]));
        }
        return new String(chars);
    }

    public static void postRequest(Handler handler, RequestContext requestContext, MediaRequestCallback callback) {
        // The callback is checked first, so when both callback and handler are null, the callback
        // message is the one thrown.
        if (callback == null) {
            throw SharedHelpers.newException(decode(22, 50, -2064));
        }
        if (handler != null) {
            // requestContext is not checked here, and the early return means the throw below runs
            // only for a null handler.
            TaskRunnable3.postTask(handler, requestContext, callback, 21);
            return;
        }
        throw SharedHelpers.newException(decode(0, 22, -666));
    }

    public static void postCancel(Handler handler, MediaRequestCallback callback) {
        // The same order applies: callback first, then handler, each with its own decoded message.
        if (callback == null) {
            throw SharedHelpers.newException(decode(72, 100, -3704));
        }
        if (handler != null) {
            Poster.post(handler, callback, 40);
            return;
        }
        throw SharedHelpers.newException(decode(50, 72, -2537));
    }
}
