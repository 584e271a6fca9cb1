/*
 * Forwards request callbacks to a CallbackListener, logging along the way. Warnings log an error
 * line, errors derive a code from the response node that goes to both a message builder and the
 * listener, and successes log an info line before the node is passed on.
 */
package app.media;

import com.whatsapp.util.Log;

public final class ReportingErrorCallback implements RequestCallback {
    private static short[] encodedStrings = {3604, 3587, 3587, 3614, 3587, 3665, 3605, 3604, 3613, 3608, 3591, 3604, 3587, 3608, 3615, 3606, 3665, 3603, 3613, 3614, 3602, 3610, 3608, 3615, 3606, 3665, 3602, 3609, 3600, 3589, 3665, 3585, 3586, 3600, 2990, 3001, 3001, 2980, 3001, 3051, 2985, 2983, 2980, 2984, 2976, 2978, 2981, 2988, 3051, 2984, 2979, 2986, 3007, 3051, 3003, 3000, 2986, 3051, 3753, 3759, 3769, 3769, 3775, 3753, 3753, 3834, 3753, 3775, 3758, 3758, 3763, 3764, 3773, 3834, 3768, 3766, 3765, 3769, 3761, 3834, 3753, 3758, 3771, 3758, 3759, 3753, 3834, 3772, 3765, 3752, 3834, 3769, 3762, 3771, 3758, 3834, 3754, 3753, 3771};

    public final CallbackListener listener;
    public final EventLog logSink;

    /**
     * Neither argument is null-checked, so a null listener only fails when a callback arrives.
     */
    public ReportingErrorCallback(CallbackListener listener, EventLog logSink) {
        this.logSink = logSink;
        this.listener = listener;
    }

    @Override
    public void onWarning(String data) {
        Log.e(decodeString(0, 34, 3697));
        this.listener.onWarning();
    }

    @Override
    public void onError(ProtocolNode data, String error) {
        SharedChecks.checkNotNullParameter(data, 1);
        // The code is computed once, so the builder and the listener receive the same value.
        int errorCode = ErrorCodes.fromResponse(data);
        StringBuilder builder = StringBuilders.newBuilder();
        // The prefix and the code are appended to a fresh builder before the listener is notified.
        StringBuilderUtil.appendValue(decodeString(34, 58, 3019), builder, errorCode);
        this.listener.onError(errorCode);
    }

    @Override
    public void onSuccess(ProtocolNode data, String error) {
        SharedChecks.checkNotNullParameter(data, 1);
        // Logging first means the info line is written even if the listener then throws.
        Log.i(decodeString(58, 99, 3802));
        this.listener.onSuccess(data);
    }

    @Override
    public EmptyResult getEmptyResult(String data) {
        // The data argument is ignored and the shared default empty result is always returned.
        return DefaultEmptyResult.INSTANCE;
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
}
