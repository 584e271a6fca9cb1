package app.media;

import com.whatsapp.util.Log;

/**
 * Logs the steps of the app's flows, each a line of its parts.
 */
public final class FlowLogger {
    private FlowLogger() {
    }

    public static void log(Object[] parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(part);
        }
        Log.i(line.toString());
    }
}
