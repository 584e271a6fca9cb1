// Stand-in for the disk stash library's file store interface (com.facebook.stash.core.FileStash), which no registry serves.
package com.facebook.stash.core;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/** Files kept under string keys in a directory that the stash owns. */
public interface FileStash {
    /** The file stored under the key, or null. */
    File getFile(String key);

    /** Where the key's file is or would be, whether or not it exists. */
    File getFilePath(String key);

    boolean hasKey(String key);

    /** A new, empty file for the key, replacing any earlier one. */
    File insertFile(String key);

    boolean remove(String key);

    /** Removes the key's file; method says how the removal came about. */
    boolean remove(String key, int method);

    /** A stream that writes the key's file. */
    OutputStream write(String key) throws IOException;

    void write(String key, byte[] bytes) throws IOException;
}
