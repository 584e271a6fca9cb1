package com.picsart.common.util;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: a directory deleted with all it holds, and a stream read whole as UTF-8 text.
 */
public final class FileUtils {
    private FileUtils() {
    }

    // Deletes directory with its files and subdirectories; false when something stayed.
    public static boolean deleteDirectory(File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        return directory.delete();
    }

    // The stream's bytes up to its end, as UTF-8 text.
    public static String readText(InputStream input) throws IOException {
        return new String(ByteStreams.toByteArray(input), StandardCharsets.UTF_8);
    }
}
