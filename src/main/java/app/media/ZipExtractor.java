/*
 * Unpacks a zip stream into a target directory and returns the total number of bytes written for
 * file entries. Before anything is written for an entry, its canonical path must stay inside the
 * target's canonical path; otherwise extraction stops with an error, and entries already written
 * stay on disk. Parent directories are created as needed, each file is copied through a 4096-byte
 * buffer, and all streams, the caller's included, are closed on every exit. Failures of any kind
 * leave through sneakyThrow unchanged.
 */
package app.media;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipExtractor {

    private static short[] encodedChars = { -5621, -5621, -494, -511, -488, -408, -479, -474, -456, -451, -452, -408, -466, -476, -473, -449, -453, -408, -479, -474, -452, -473, -408, -456, -471, -452, -480, -408, -452, -454, -471, -450, -467, -454, -453, -471, -476, -408, -453, -479, -474, -477, -410, -408, -484, -480, -467, -408, -465, -467, -474, -467, -454, -471, -452, -467, -468, -408, -466, -479, -476, -467, -408, -468, -473, -467, -453, -474, -401, -452, -408, -453, -452, -471, -454, -452, -408, -449, -479, -452, -480, -408, -5155, -5170, -5161, -5150, -5175, -5165, -5163, -5154, -5143, -5178, -5174, -5182, -5241, -5180, -5176, -5175, -5165, -5178, -5170, -5175, -5164, -5241, -5239, -5239, -5240, };

    private static String decode(
        int start,
        int end,
        int key
    ){
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }


    public static final int extractZip(
            InputStream inputStream,
            String targetDir
    ) {
        try {
            ZipInputStream zipInputStream = null;
            BufferedInputStream zipBufferedInputStream = null;

            try {
                zipInputStream = new ZipInputStream(inputStream);
                zipBufferedInputStream = new BufferedInputStream(zipInputStream);

                int i = 0;
                // The target itself is created first, so an archive with no entries still leaves
                // an empty directory.
                createDirectory(targetDir, "");

                byte buffer[] = new byte[4096];

                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    }
                    String name = nextEntry.getName();

                    if (StringChecks.startsWith(
                            name,
                            SharedHelpers.joinWith(
                                    File.separator,
                                    ArrayBuilder.startBuilder(name).append(decode(0, 2, -5595))),
                            false
                    )){
                        throw ArrayFactory2.wrapError(decode(82, 107, -5209));
                    } else {
                        if (nextEntry.isDirectory()) {
                            // A directory entry may resolve to the target itself or to anything
                            // below it; e.g. with target /data/out, entry "sub/" gives
                            // /data/out/sub and passes, while "../x/" gives /data/x and fails.
                            String dirPath = new File(targetDir, name).getCanonicalPath();
                            String basePath = DirUtilsB.toFile(targetDir).getCanonicalPath();
                            if (!dirPath.equals(basePath) && !dirPath.startsWith(basePath + File.separator)) {
                                throw ArrayFactory2.wrapError(
                                        SharedHelpers
                                                .appendTo(decode(2, 82, -440), targetDir, SharedHelpers.newBuilder())
                                );
                            }
                            createDirectory(targetDir, name);
                        } else {

                            String separator = File.separator;
                            NullChecks.checkFieldNotNull(separator);
                            // The search starts at the last char, so it finds the final separator;
                            // -1 means the name has no directory part and no parent directory is
                            // created.
                            int lastIndexOf = StringChecks.lastIndexOf(
                                    name,
                                    separator,
                                    ByteArrayUtil.length(name) - 1
                            );

                            String canonicalPath = new File(targetDir, name).getCanonicalPath();

                            NullChecks.checkNotNull(canonicalPath);

                            String canonicalPath2 = DirUtilsB.toFile(targetDir).getCanonicalPath();

                            NullChecks.checkNotNull(canonicalPath2);

                            // The entry must resolve to a path inside the target directory
                            if (!canonicalPath.startsWith(canonicalPath2 + File.separator)) {

                                // Appending the separator keeps a sibling such as /data/outdir
                                // from passing as inside /data/out; unlike a directory entry, a
                                // file may not resolve to the target itself.
                                throw ArrayFactory2.wrapError(
                                        SharedHelpers
                                                .appendTo(decode(2, 82, -440), targetDir, SharedHelpers.newBuilder())
                                );
                            } else {
                                if (lastIndexOf != -1) {
                                    String parentName = ColorValues.substring(0, lastIndexOf, name);
                                    String joinPath = BundleRegistryB.joinPath(targetDir, separator, parentName);
                                    DirUtilsB.toFile(joinPath).mkdirs();
                                }
                                 FileOutputStream fileOutputStream = null;
                                 BufferedOutputStream bufferedOutputStream = null;
                                 try {
                                    // The file is opened at targetDir, separator and the raw entry
                                    // name joined, not at the canonical path checked above.
                                    String outputPath = BundleRegistryB.joinPath(targetDir, separator, name);
                                    fileOutputStream = new FileOutputStream(outputPath);
                                    bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

                                     while (true) {
                                         // Reads end at -1, which the zip stream returns at the
                                         // end of the current entry, so each file gets only its
                                         // own bytes; i adds them to the returned total.
                                         int read = zipBufferedInputStream.read(buffer);
                                         if (read == -1) {
                                             break;
                                         }
                                         bufferedOutputStream.write(buffer, 0, read);
                                         i += read;
                                     }
                                     bufferedOutputStream.flush();
                                } finally {

                                    // closeEntry runs even when the copy fails, and both output
                                    // streams are then closed quietly.
                                    zipInputStream.closeEntry();

                                    StreamCloser.closeQuietly(bufferedOutputStream);
                                    StreamCloser.closeQuietly(fileOutputStream);
                                }
                            }
                        }
                    }
                }
                return i;
            } finally {
                // Closing the buffered wrapper and the zip stream also closes the caller's
                // inputStream.
                StreamCloser.closeQuietly(zipBufferedInputStream);
                StreamCloser.closeQuietly(zipInputStream);
            }
        } catch (Throwable throwable) {
            // The original throwable is rethrown as it is, so an IOException or an Error reaches
            // the caller unwrapped and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    public static final void createDirectory(
            String baseDir,
            String subDir
    ){

        // The directory path is formed from baseDir, a separator and subDir; a directory that
        // already exists is left alone.
        File file = DirUtils.resolveFile(
                subDir,
                SharedHelpers.builderFrom(baseDir).append(File.separator)
        );

        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and erasure makes the cast a no-op,
        // so the original object is thrown; the return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
