/*
 * Queues a LogEvent with the given event name, message and a copy of the parameters on the shared
 * EventLogQueue.instance. The event is dropped silently when the queue is disabled or closed.
 */
package app.media;

import java.util.Arrays;

public abstract class QueuedEventLogger {

    public static final void logEvent(String event, String message, Object... params) {
        String firstLabel = decodeString(0, 6, -7248);

        // Message and params must be non-null. The parameter array is copied twice, so later
        // changes to the caller's array slots do not reach the queued event.
        SharedChecks.checkNotNullParameters(message, params);
        Object[] copiedParams = Arrays.copyOf(params, params.length);

        SharedChecks.checkNotNullParameter(copiedParams, 4);

        EventLogQueue queue = EventLogQueue.instance;
        Object[] eventParams = Arrays.copyOf(copiedParams, copiedParams.length);
        String secondLabel = decodeString(6, 15, -3173);
        SharedChecks.checkNotNullParameter(eventParams, 6);

        // Events are only queued while the queue accepts them.
        if (!queue.disabled && !queue.closed && secondLabel.length() != 0 && firstLabel.length() != 0) {
            queue.events.offer(new LogEvent(event, message, eventParams));
        }
    }


    private static short[] encodedStrings = {-7232, -7204, -7215, -7223, -7211, -7230, -3105, -3106, -3123, -3118, -3112, -3106, -3132, -3118, -3105};

    // Decodes a slice of the masked table above with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ ((short) key));
        }
        return new String(chars);
    }
}
