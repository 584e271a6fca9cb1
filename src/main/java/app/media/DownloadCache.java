package app.media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.jvm.functions.Function0;

/**
 * The files of downloaded animations, in the directory that its provider gives, one a URL and format. A download
 * is written under a temporary name first, which the ".temp" marker tells from the final one.
 */
public final class DownloadCache {
    public final Function0 directoryProvider;

    public DownloadCache(Function0 directoryProvider) {
        this.directoryProvider = directoryProvider;
    }

    /** The cache directory, made if it is not there (a file in its place is removed). */
    public static File getCacheDir(DownloadCache cache) {
        File directory = (File) cache.directoryProvider.invoke();
        if (directory.isFile()) {
            directory.delete();
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /** The URL's file name: its word characters, then the temporary marker if asked, then the format's extension. */
    public static String filenameFor(ContentFormat format, String url, boolean temporary) {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (temporary ? ".temp" : "") + format.extension;
    }

    /** Writes the whole stream to the URL's temporary file and closes the stream. */
    public File writeTempCacheFile(ContentFormat format, InputStream stream, String url) throws IOException {
        File file = new File(getCacheDir(this), filenameFor(format, url, true));
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
        return file;
    }
}
