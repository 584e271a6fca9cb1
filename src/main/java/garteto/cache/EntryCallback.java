package garteto.cache;

import java.io.File;
import java.io.IOException;

/** Told of each library entry of a cached APK, the file it goes to, and whether that file is already in place. */
public interface EntryCallback {
    void extract(LibraryEntry libraryEntry, File file, boolean noCache) throws IOException;

    default void onEntry(LibraryEntry libraryEntry, File file, boolean noCache) throws IOException {
        extract(libraryEntry, file, noCache);
    }
}
