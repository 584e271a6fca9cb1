/*
 * A request observer that reports itself disabled and never asks to log or skip an event;
 * logEventCount still writes the request id through a shared value logger. Literal text is kept as
 * XOR-masked shorts and rebuilt on demand by decodeString.
 */
package app.media;

public class CounterLogger implements RequestObserver {
    private static short[] encodedStrings = {8183, 8174, 8169, 8106, 8174, 8169, 8106, 8164, 8175, 8166, 8179, 8106, 8169, 8168, 8179, 8106, 8180, 8178, 8183, 8183, 8168, 8181, 8179, 8162, 8163, 8106, 8181, 8162, 8169, 8163, 8162, 8181, 8174, 8169, 8160};

    /**
     * Fetched once per instance from the shared registry and cast, so a registry entry of another
     * type makes construction fail.
     */
    public final ValueLogger logger = (ValueLogger) SharedServiceRegistry.getInstance(32786);

    public final boolean isEnabled() {
        return false;
    }

    public final boolean shouldLogEvent(KeyRequest keyRequest) {
        return false;
    }

    public final boolean shouldSkipEvent(KeyRequest keyRequest) {
        return false;
    }

    public void logEventCount(EventContext counter, KeyRequest keyRequest) {
        SharedChecks.checkNotNullParameter(keyRequest, 0);
        // The request id goes through String.valueOf before logging, and the trailing false is
        // passed through as is.
        this.logger.logValue(decodeString(0, 35, 8071), String.valueOf(keyRequest.requestId), false);
    }

    /**
     * Rebuilds entries start to end-1 of encodedStrings by XORing each with key and keeping the
     * low 16 bits as a char; an end below start makes the array allocation throw.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < (end - start); index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
}
