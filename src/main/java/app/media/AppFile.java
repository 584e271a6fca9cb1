package app.media;

import java.io.File;

/**
 * A file of the app's own storage, opened through ArrayFactory2.openStream.
 */
public class AppFile extends File {
    public AppFile(String path) {
        super(path);
    }
}
