package garteto.cache;

import java.io.IOException;
import java.util.Set;
import java.util.zip.ZipFile;

/** Gets the library entries chosen from a cached APK while its zip file is still open. */
public interface LibraryCallback {
    void accept(ZipFile zipFile, Set<LibraryEntry> entries) throws IOException;
}
