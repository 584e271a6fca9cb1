package app.media;

import java.io.File;

/**
 * A folder that temporary files are made in.
 */
public final class TempDirectory {
    public final File folder;

    public TempDirectory(File folder) {
        this.folder = folder;
    }

    /** The file of this name in the folder. */
    public File resolve(String name) {
        return new File(folder, name);
    }
}
