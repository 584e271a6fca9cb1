/*
 * Callback that records each target file and, unless told to skip, copies one zip entry into it.
 * extract adds the file to a set shared with its creator and logs the source and target. It then
 * replaces any existing file with the entry's bytes and clears its write permission, which is the
 * mark AppVersionCache.listCachedFiles uses to accept a file. Both streams are closed on success
 * and on failure, and close errors are attached to the first failure.
 */
package garteto.cache;

import android.util.Log;

import com.facebook.appevents.r;
import com.facebook.appevents.u;
import com.facebook.appevents.y;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import garteto.util.BooleanUtils;

public final class ZipCacheExtractor implements EntryCallback {

    private static short[] encoded = {
            59, 20, 1, 28, 3, 16, 57, 28, 23, 7, 20, 7, 12, 48, 13, 1, 7, 20, 22, 1, 26, 7, 79, 85, 6, 5, 25, 28, 1, 85, 82,
            3510, 3505, 3577, 3568, 3554, 3505, 3583, 3568, 3557, 3576, 3559, 3572, 3505, 3581, 3576, 3571, 3555, 3568, 3555, 3560, 3505, 3510,
            5619, 5620, 5536, 5564, 5557, 5536, 5620, 5552, 5563, 5553, 5543, 5620, 5562, 5563, 5536, 5620, 5553, 5548, 5565, 5543, 5536, 5615, 5620, 5553, 5548, 5536, 5542, 5557, 5559, 5536, 5565, 5562, 5555, 5620, 5554, 5542, 5563, 5561, 5620, 5619,
            5798, 9267, 9268, 9312, 9339, 9268, 9267,
            8437, 9701, 9670, 9690, 9695, 9666, 9717, 9689, 9691, 9670, 9687, 9666,
    };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }

        return new String(chars);
    }

    /**
     * Shared with the caller and filled on every extract call, even when noCache is true.
     */
    public final HashSet<File> extractedFiles;
    /**
     * Used only for its name and file path in the log line.
     */
    public final CacheEntry entry;
    public final ZipFile zipFile;

    public ZipCacheExtractor(HashSet<File> extractedFiles, CacheEntry entry, ZipFile zipFile) {
        this.extractedFiles = extractedFiles;
        this.entry = entry;
        this.zipFile = zipFile;
    }

    @Override
    public void extract(LibraryEntry libraryEntry, File file, boolean noCache) throws IOException {
        // Added before the noCache check, so skipped files are recorded too.
        extractedFiles.add(file);
        if (!noCache) {
            CacheEntry cacheEntry = entry;
            String entryName = cacheEntry.getName();
            String filePath = cacheEntry.getFile().getAbsolutePath();
            ZipEntry zipEntry = libraryEntry.zipEntry;
            String zipEntryName = zipEntry.getName();
            String extractPath = file.getAbsolutePath();

            StringBuilder builder = u.s(
                    decode(0, 31, 117),
                    entryName,
                    decode(31, 53, 3473)
            );
            y.o(
                    builder,
                    libraryEntry.name,
                    decode(53, 93, 5588),
                    filePath,
                    decode(93, 94, 5767)
            );
            Log.i(
                    decode(101, 112, 9654),
                    r.p(
                            builder,
                            zipEntryName,
                            decode(94, 100, 9236),
                            extractPath,
                            decode(100, 101, 8402)
                    )
            );

            // Copies in 4096-byte chunks.
            byte[] buffer = new byte[4096];

            // Any existing file is removed first; the result of delete is ignored.
            if (file.exists()) {
                file.delete();
            }

            InputStream inputStream = zipFile.getInputStream(zipEntry);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    // Write permission is cleared for the owner and then for everyone once the
                    // stream is open; the open stream still accepts writes, and the resulting
                    // read-only file is what listCachedFiles looks for.
                    file.setWritable(false, true);
                    file.setWritable(false, false);
                    int readed;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((readed = inputStream.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, readed);
                    }
                } catch (Throwable t) {
                    // On failure the output is closed and the first error is kept; any close error
                    // is passed to BooleanUtils.addSuppressed with it before the rethrow.
                    try {
                        fileOutputStream.close();
                    } catch (Throwable closeError) {
                        BooleanUtils.addSuppressed(t, closeError);
                    }
                    throw t;
                }
                // On success the output is closed before the input; if this close fails, the outer
                // handler still closes the input.
                fileOutputStream.close();
            } catch (Throwable t) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable closeError) {
                        BooleanUtils.addSuppressed(t, closeError);
                    }
                }
                throw t;
            }
            inputStream.close();
        }
    }
}
