package app.media;

import android.os.StrictMode;

import java.io.IOException;

/**
 * A place that native libraries load from. setFlags prepares it; accessMode loads a library from
 * it and answers 1 when it did, 0 when the library is not there.
 */
public abstract class ApkSource {
    public abstract String getLabel();

    public void setFlags(int flags) throws IOException {
    }

    public abstract int accessMode(StrictMode.ThreadPolicy policy, String resourceName, int mode);
}
