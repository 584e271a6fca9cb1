package app.media;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Where a disk cache keeps its models: a root directory holding the active directory, in which
 * each model has a directory of its own, chosen by its name.
 */
public final class CacheLayout {
    /** How long a file of the in-progress kind may stay before it is taken as left over. */
    public static final long MAX_FILE_AGE = TimeUnit.MINUTES.toMillis(30);

    public final File rootDir;
    public final File activeDir;
    public final TimeSource.Ticker clock;

    public CacheLayout(File rootDir, File activeDir, TimeSource.Ticker clock) {
        this.rootDir = rootDir;
        this.activeDir = activeDir;
        this.clock = clock;
    }

    /** The directory in the active directory that holds the model of this name: one of 100, by the name's hash. */
    public static File modelDirectory(CacheLayout layout, String name) {
        return new File(layout.activeDir, String.valueOf(Math.abs(name.hashCode() % 100)));
    }
}
