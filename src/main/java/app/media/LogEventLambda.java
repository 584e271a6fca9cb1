/*
 * Records each value it receives as a LogEvent in the owning channel's event log. The text is
 * formatted from the value and a fixed decoded prefix. It then returns whatever
 * ExceptionFactory2.wrap produces for the value and the channel's handler.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class LogEventLambda extends Lambda implements ErrorCallback2 {
    private static short[] encoded = {24417, 24388, 24387, 24390, 24333, 24414, 24392, 24409, 24408, 24413, 24333, 24395,
            24396, 24388, 24385, 24392, 24393, 24333, 24410, 24388, 24409, 24389, 24343, 24333};
    public final SecureChannel owner;

    // Decodes a string kept as XOR-masked characters in the table above.
    private static String decode(int start, int end, int key) {
        // The end index is exclusive; decode(0, 24, key) covers all 24 entries.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public LogEventLambda(SecureChannel secureChannel) {
        super(1);
        this.owner = secureChannel;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null value is rejected before anything is formatted or recorded.
        SharedChecks.checkParameterIsNotNull(obj, 0);
        EventLog events = this.owner.events;
        StringBuilder builder = SharedHelpers.newBuilder();
        String message = SharedHelpers.formatWith(obj, decode(0, 24, 24365), builder);
        // The event is recorded before wrap is called, so it stays in the log even if wrap throws.
        events.add(new LogEvent(message));
        return ExceptionFactory2.wrap(obj, this.owner.handler);
    }
}
