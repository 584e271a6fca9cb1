package app.media;

import android.content.Context;

import java.io.File;

/**
 * A directory source that libraries are unpacked into: file is that directory, name its name
 * under the app's data directory. Without a context it has no directory.
 */
public abstract class ApkSourceHolder extends DirectoryApkSource {
    public final File file;
    public final String name;

    protected ApkSourceHolder(Context context, String name) {
        super(context == null || name == null ? null : new File(context.getApplicationInfo().dataDir, name));
        this.file = directory;
        this.name = name;
    }
}
