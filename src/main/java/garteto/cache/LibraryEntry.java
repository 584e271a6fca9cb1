package garteto.cache;

import java.util.zip.ZipEntry;

/** A native library inside a cached APK: its zip entry and the file name it is extracted to. */
public final class LibraryEntry {
    public final ZipEntry zipEntry;
    public final String fileName;
    public final String name;

    public LibraryEntry(ZipEntry zipEntry, String fileName) {
        this.zipEntry = zipEntry;
        this.fileName = fileName;
        this.name = fileName;
    }
}
