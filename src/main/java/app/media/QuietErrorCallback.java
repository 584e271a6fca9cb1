/*
 * Forwards request callbacks to a CallbackListener. Warnings are logged as an error line and then
 * signalled, errors are reduced to a code with ErrorCodes.fromResponse, and successes pass the
 * response node through unchanged.
 */
package app.media;

import com.whatsapp.util.Log;

public final class QuietErrorCallback implements RequestCallback {
    private static short[] encodedStrings = {4057, 4056, 4049, 4052, 4043, 4056, 4047, 4036, 3997, 4059, 4060, 4052, 4049, 4040, 4047, 4056, 3997, 4052, 4051, 3997, 4058, 4056, 4041, 4041, 4052, 4051, 4058, 3997, 4063, 4049, 4050, 4062, 4054, 3997, 4046, 4041, 4060, 4041, 4040, 4046, 3997, 4059, 4050, 4047, 3997, 4062, 4053, 4060, 4041, 3997, 4045, 4046, 4060};

    public final CallbackListener listener;
    public final EventLog logSink;

    public QuietErrorCallback(CallbackListener listener, EventLog logSink) {
        // Only logSink is checked; a null listener is accepted here and fails at the first
        // callback.
        SharedChecks.checkNotNullParameter(logSink, 1);
        this.logSink = logSink;
        this.listener = listener;
    }

    @Override
    public void onWarning(String data) {
        Log.e(decodeString(0, 53, 4029));
        // The warning text is not passed on; the listener only learns that a warning happened.
        this.listener.onWarning();
    }

    @Override
    public void onError(ProtocolNode data, String error) {
        SharedChecks.checkNotNullParameter(data, 1);
        // Only the derived code reaches the listener; the error string argument is not forwarded.
        this.listener.onError(ErrorCodes.fromResponse(data));
    }

    @Override
    public void onSuccess(ProtocolNode data, String error) {
        SharedChecks.checkNotNullParameter(data, 1);
        this.listener.onSuccess(data);
    }

    @Override
    public EmptyResult getEmptyResult(String data) {
        return DefaultEmptyResult.INSTANCE;
    }

    /**
     * Same XOR decoding as elsewhere: each short in the range is XORed with key and kept as a
     * char.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
}
