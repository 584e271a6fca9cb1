/*
 * Keeps files for the installed app version in a directory tree under the app's files directory,
 * and clears out trees left by other versions. getBaseDir creates a fixed subdirectory of baseDir,
 * and getVersionDir nests a directory named by the version code inside it. listCachedFiles reads a
 * further subdirectory of that one. deleteStaleVersions passes every base entry that is not named
 * by the current version code to deleteRecursively, and the static helpers create directories and
 * keep child paths inside a parent.
 */
package garteto.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.appevents.s;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

public final class AppVersionCache {

    private static short[] encoded = {
            2600, 2575, 2567, 2562, 2571, 2570, 2638, 2586, 2561, 2638, 2570, 2571, 2562, 2571, 2586, 2571, 2638, 2633,
            6787, 8516, 8519, 8539, 8542, 8515, 8471, 8574, 8563, 8471, 8532, 8534, 8537, 8537, 8536, 8515, 8471, 8533,
            8530, 8471, 8519, 8539, 8534, 8532, 8530, 8531, 8471, 8542, 8537, 8471, 8515, 8534, 8517, 8528, 8530, 8515,
            8471, 8531, 8542, 8517, 8530, 8532, 8515, 8536, 8517, 8526,
            6936, 6967, 6962, 6971, 7038, 6967, 6960, 6958, 6955, 6954, 7038, 6963, 6955, 6957, 6954, 7038, 6972, 6971,
            7038, 6970, 6967, 6956, 6971, 6973, 6954, 6961, 6956, 6951, 7038, 6953, 6966, 6971, 6960, 7038, 6967, 6954,
            7038, 6971, 6950, 6967, 6957, 6954, 6957, 7024, 3111, 3100, 3091, 3088, 3102, 3095, 3154, 3078, 3101, 3154,
            3089, 3072, 3095, 3091, 3078, 3095, 3154, 3094, 3099, 3072, 3095, 3089, 3078, 3101, 3072, 3083, 3144, 3154,
            1188, 1207, 1184, 1211, 1204, 1211, 1207, 1206, 1279, 1185, 1186, 1214, 1211, 1190, 1185,
            9230, 9281, 9296, 9291, 6947, 6924, 6921, 6912, 6966, 6929, 6922, 6935, 6916, 6914, 6912, 7007, 6981, 6935,
            6912, 6920, 6922, 6931, 6924, 6923, 6914, 6981, 6913, 6924, 6935, 6912, 6918, 6929, 6922, 6935, 6940, 6981,
            6915, 6922, 6935, 6981, 6913, 6924, 6915, 6915, 6912, 6935, 6912, 6923, 6929, 6981, 6931, 6912, 6935, 6934,
            6924, 6922, 6923, 6981, 6918, 6922, 6913, 6912, 6981, 6989, 6913, 6924, 6935, 6912, 6918, 6929, 6922, 6935,
            6940, 6981, 7000, 6981,
            9464, 9460, 9399, 9377, 9382, 9382, 9393, 9402, 9376, 9460, 9378, 9393, 9382, 9383, 9405, 9403, 9402, 9460,
            9399, 9403, 9392, 9393, 9460, 9449, 9460,
            4698, 1254, 1221, 1241, 1244, 1217, 1270, 1242, 1240, 1221, 1236, 1217,
            5786, 5785, 5765, 5760, 5789, 5770, 5766, 5764, 5785, 5768, 5789,
    };

    /**
     * Builds end - start chars, where char i is encoded[start + i] XOR key narrowed to 16 bits;
     * end is exclusive, so decode(18, 19, k) yields one char.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }

        return new String(chars);
    }

    /**
     * Null until getBaseDir fills it with the context's files directory; setting it before that
     * call moves the whole tree.
     */
    public File baseDir;
    public final Context context;
    public final long versionCode;

    /**
     * Reads versionCode, an int widened to long, from the PackageInfo of this app's own package;
     * NameNotFoundException propagates if the lookup fails.
     */
    public AppVersionCache(Context context) throws PackageManager.NameNotFoundException {
        this.context = context;
        this.versionCode = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    /**
     * Children are deleted before their directory, because File.delete fails on a non-empty
     * directory. A path that does not exist is a no-op; the first existing entry that cannot be
     * deleted throws IOException with its absolute path and stops the walk.
     */
    public static void deleteRecursively(File targetFile) throws IOException {
        if (targetFile.isDirectory()) {
            File[] fileList = targetFile.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    File eachFile = fileList[i];
                    deleteRecursively(eachFile);
                }
            }
        }
        if (targetFile.exists() && !targetFile.delete()) {
            throw new IOException(s.r(
                    decode(0, 18, 2670),
                    targetFile.getAbsolutePath(),
                    decode(18, 19, 6820)
            ));
        }
    }

    /**
     * Returns the child without canonicalizing it, but only if its canonical path equals the
     * parent's or lies beneath it; with parent /a/b, child ../c resolves to /a/c and throws
     * IllegalArgumentException.
     */
    public static File resolveChild(File parentFile, String childFileName) throws IOException {
        File candidateFile = new File(parentFile, childFileName);

        String canonicalPath = candidateFile.getCanonicalPath();
        String canonicalParentPath = parentFile.getCanonicalPath();

        // The trailing separator stops a sibling such as /a/bc from passing for /a/b; it is not
        // added when the parent already ends in one, as the root does.
        String parentPrefix = canonicalParentPath.endsWith(File.separator)
                ? canonicalParentPath : canonicalParentPath + File.separator;
        if (!canonicalPath.equals(canonicalParentPath) && !canonicalPath.startsWith(parentPrefix)) {
            throw new IllegalArgumentException(decode(19, 64, 8503));
        }

        return candidateFile;
    }

    public static void ensureDirectory(File dir) throws IOException {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IllegalArgumentException(decode(64, 108, 7006));
            }
            return; // No need to create the directory.
        }
        // The result of mkdirs is ignored and isDirectory decides instead, so a directory made
        // concurrently still counts; IOException with the path is thrown only if no directory
        // exists afterwards.
        dir.mkdirs();
        if (!dir.isDirectory()) {
            throw new IOException(decode(108, 136, 3186) + dir.getAbsolutePath());
        }
    }

    public HashSet<CacheFile> listCachedFiles() throws IOException {
        File cacheDir = new File(getVersionDir(), decode(136, 151, 1234));
        ensureDirectory(cacheDir);

        HashSet<CacheFile> cachedFiles = new HashSet<>();
        File[] fileList = cacheDir.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                File entryFile = fileList[i];
                // ZipCacheExtractor clears write permission on the files it writes; entries that
                // are still writable here are left out.
                if (entryFile.isFile()
                        && entryFile.getName().endsWith(decode(151, 155, 9248))
                        && !entryFile.canWrite()) {
                    String fileName = entryFile.getName();
                    // Drops four chars, the length of the suffix matched above, leaving the entry
                    // name.
                    fileName = fileName.substring(0, fileName.length() - 4);
                    cachedFiles.add(new CacheFile(entryFile, fileName));
                }
            }
        }

        return cachedFiles;
    }

    // Removes every entry of the base directory that does not belong to the current version code.
    public void deleteStaleVersions() throws IOException {
        File baseDirectory = getBaseDir();
        String[] fileList = baseDirectory.list();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                String name = fileList[i];
                // Every entry, file or directory, whose name is not exactly the decimal version
                // code is removed; with versionCode 42, entries 41 and 42.tmp are deleted and 42
                // is kept.
                if (!name.equals(Long.toString(versionCode))) {
                    File staleFile = new File(baseDirectory, name);
                    Log.d(decode(253, 264, 1205), new StringBuilder(decode(155, 227, 7013))
                            .append(staleFile.toString())
                            .append(decode(227, 252, 9428))
                            .append(versionCode)
                            .append(decode(252, 253, 4723))
                            .toString());
                    // An IOException here ends the loop and leaves the remaining entries for the
                    // next call.
                    deleteRecursively(staleFile);
                }
            }
        }
    }

    /**
     * The subdirectory is ensured on every call, so callers can rely on it existing.
     */
    public File getBaseDir() throws IOException {
        if (baseDir == null) {
            baseDir = context.getFilesDir();
        }

        File baseDirectory = new File(this.baseDir, decode(264, 275, 5865));
        ensureDirectory(baseDirectory);

        return baseDirectory;
    }

    // Subdirectory of the base directory named after the current version code.
    public File getVersionDir() throws IOException {
        File versionDirectory = new File(getBaseDir(), Long.toString(versionCode));
        ensureDirectory(versionDirectory);

        return versionDirectory;
    }
}
