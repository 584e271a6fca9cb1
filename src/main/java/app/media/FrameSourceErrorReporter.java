/*
 * Static helpers that report an error and an event for a frame source to a FrameSourceProvider.
 * reportError checks its arguments, logs the source, sends source, detail, a severity, extra and
 * the timestamp to logError, then tags marker 19 with the listener's message and ends the current
 * marker. reportEvent logs a point and ends marker 19 by its number. Every label text comes from a
 * fixed [start, end) slice of encodedChars, each read with its own key.
 */
package app.media;

public abstract class FrameSourceErrorReporter {
    /**
     * Slices 0-32, 32-38, 38-54, 54-69, 69-86, 86-121 and 121-140 sit back to back, so changing
     * any entry means changing the bounds and keys of every call that reads it.
     */
    private static short[] encodedChars = {-9004, -9001, -8993, -8982, -8995, -8997, -9001, -9014, -8996, -9007, -9002, -8993, -8962, -8999, -9007, -9004, -8995, -8996, -9064, -8983, -8984, -8972, -9064, -8982, -8963, -8965, -8969, -8982, -8964, -8975, -8970, -8961, -3681, -3689, -3690, -3685, -3705, -3681, -93, -76, -78, -66, -93, -75, -72, -65, -74, -114, -73, -80, -72, -67, -76, -75, -8651, -8702, -8700, -8696, -8683, -8701, -8690, -8695, -8704, -8633, -8702, -8683, -8683, -8696, -8683, -2516, -2501, -2501, -2522, -2501, -2538, -2515, -2516, -2502, -2518, -2501, -2528, -2503, -2499, -2528, -2522, -2521, -7694, -7695, -7687, -7732, -7685, -7683, -7695, -7700, -7686, -7689, -7696, -7687, -7732, -7685, -7697, -7701, -7685, -7699, -7702, -7685, -7686, -7746, -7729, -7730, -7726, -7746, -7732, -7717, -7715, -7727, -7732, -7718, -7721, -7728, -7719, -9154, -9175, -9169, -9181, -9154, -9176, -9179, -9182, -9173, -9197, -9154, -9175, -9155, -9159, -9175, -9153, -9160, -9175, -9176};

    // XOR-decodes encodedChars[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The int XOR is cast back to char, which keeps the low 16 bits, so a negative short
            // with a negative key still gives a plain character.
            chars[index] = (char) (key ^ ((int) encodedChars[start + index]));
        }
        return new String(chars);
    }

    public static final void reportError(FrameSourceProvider frameSourceProvider, ExportListener exportListener, String source, String detail, String extra, long timestamp) {
        // Only frameSourceProvider, detail and exportListener are checked; source and extra are
        // passed on unchecked.
        SharedChecks.checkNotNull(frameSourceProvider, 0);
        SharedChecks.checkNotNull(detail, 3);
        SharedChecks.checkNotNull(exportListener, 4);
        MediaLogger.logValue(source, decode(0, 32, -9032));
        String severity = exportListener.mErrorSeverity;
        // A null severity from the listener is replaced by a fixed decoded label, so logError
        // never receives null severity from this path.
        if (severity == null) {
            severity = decode(32, 38, -3598);
        }
        String resolvedSeverity = severity;
        frameSourceProvider.logError(exportListener, decode(38, 54, -47), source, detail, resolvedSeverity, extra, timestamp);
        String message = exportListener.getMessage();
        // A listener without a message still produces an annotation, with a decoded fallback text.
        if (message == null) {
            message = decode(54, 69, -8601);
        }
        frameSourceProvider.annotateMarker(19, decode(69, 86, -2487), message);
        // This closes whichever marker is current, while reportEvent closes marker 19 by its
        // number.
        frameSourceProvider.endCurrentMarker();
    }

    public static final void reportEvent(FrameSourceProvider frameSourceProvider, String source, String detail, long timestamp) {
        SharedChecks.checkNotNull(frameSourceProvider, 0);
        MediaLogger.logValue(source, decode(86, 121, -7778));
        // The fourth argument is null because an event carries no extra value, unlike the error
        // path.
        frameSourceProvider.logPoint(decode(121, 140, -9140), source, detail, null, timestamp);
        frameSourceProvider.endMarker(19);
    }
}
