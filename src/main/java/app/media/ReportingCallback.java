/*
 * Wraps a Sink so that a successful step of a recording session is logged and reported before the
 * wrapped sink is told, while errors pass straight through with no report. On success it adds a
 * log entry, marks an event on the reporter's emitter, and reports with the supplied extras and
 * the session duration. It then sets the session active and not recording.
 */
package app.media;

import java.util.HashMap;

public class ReportingCallback implements Sink {
    /**
     * Each string used here is a start-to-end slice of this table XORed with a key.
     */
    private static short[] obfuscatedChars = {24075, 24122, 24111, 24072, 19684, 19699, 19701, 19705, 19684, 19698, 19711, 19704, 19697, 19657, 19686, 19684, 19699, 19686, 19703, 19684, 19699, 19657, 19703, 19683, 19698, 19711, 19705, 19657, 19696, 19711, 19704, 19711, 19685, 19710, 19699, 19698, 17138, 17094, 17111, 17114, 17116, 17121, 17110, 17104, 17116, 17089, 17111, 17114, 17117, 17108, 17127, 17089, 17106, 17104, 17112, 24007, 24005, 24018, 24007, 24022, 24005, 24018, 24040, 24005, 24018, 24020, 24024, 24005, 24019, 24030, 24025, 24016, 24040, 24022, 24002, 24019, 24030, 24024, 24040, 24017, 24030, 24025, 24030, 24004, 24031, 24018, 24019};
    public final MediaRecordingSession state;
    public final HashMap extras;
    public final Sink delegate;
    /**
     * Each char is the table entry at start plus index XORed with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (obfuscatedChars[start + index] ^ key);
        }
        return new String(chars);
    }
    public ReportingCallback(Sink sink, MediaRecordingSession recordingSession2, HashMap hashMap) {
        this.state = recordingSession2;
        this.extras = hashMap;
        this.delegate = sink;
    }
    @Override // app.media.Sink
    public void onError(Throwable error) {
        // Failures are neither logged nor reported here.
        this.delegate.onError(error);
    }
    @Override // app.media.Sink
    public void onSuccess() {
        MediaRecordingSession recordingSession2 = this.state;
        recordingSession2.log.addEntry(decode(0, 4, 24187));
        ErrorReporter3 errorReporter3 = recordingSession2.reporter;
        String decoded = decode(4, 36, 19606);
        errorReporter3.emitter.markEvent(decoded);
        String step = decode(36, 55, 17075);
        long duration = ExceptionFactory2.getdurationof(recordingSession2);
        // The report carries no error and a null stage, and the extras map is passed as given.
        errorReporter3.report(null, decode(55, 87, 23991), step, "", null, this.extras, duration);
        // Both flags are set before the delegate runs, so it sees the session active and not
        // recording.
        recordingSession2.active = true;
        recordingSession2.recording = false;
        this.delegate.onSuccess();
    }
}
