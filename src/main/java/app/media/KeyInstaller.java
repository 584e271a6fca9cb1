package app.media;

/**
 * Installs write keys: records written from now on go out under the given cipher state, counted
 * from zero.
 */
public final class KeyInstaller {
    private KeyInstaller() {
    }

    public static void install(RecordSink state, KeyParams kp) {
        kp.writer = new RecordWriter(kp.outputStream, state);
    }
}
