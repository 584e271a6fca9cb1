/*
 * Extracts native libraries from cached archive files and keeps a per-entry library directory in
 * sync with them. collectLibraries drives the work: it deletes library directories whose entry is
 * no longer cached, then calls collectEntries for each cached entry, which groups matching ZIP
 * entries by ABI, picks one file per name by device ABI preference and hands the open ZipFile to a
 * callback. Files the callback did not report are then removed, and the reported ones are returned
 * together. verifyEntries maps each chosen library to its target file and tells the callback
 * whether that file already looks extracted.
 */
package garteto.cache;

import android.os.Build;
import android.util.Log;

import com.facebook.appevents.t;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import garteto.util.BooleanUtils;

public final class NativeLibraryInstaller {
    private static short[] $ = {2133, 2128, 2139, 2070, 2065, 2146, 2151, 2070, 2148, 2066, 2064, 2070, 2065, 2071, 2067,
            2149, 2071, 2122, 2134, 2064, 2077, 2833, 2866, 2862, 2859, 2870, 2817, 2861, 2863, 2866, 2851, 2870, 948,
            923, 910, 915, 908, 927, 950, 915, 920, 904, 923, 904, 899, 959, 898, 910, 904, 923, 921, 910, 917, 904,
            960, 986, 905, 906, 918, 915, 910, 986, 989, 5660, 5659, 5715, 5722, 5704, 5659, 5717, 5722, 5711, 5714,
            5709, 5726, 5659, 5719, 5714, 5721, 5705, 5722, 5705, 5698, 5659, 5660, 6852, 6851, 6789, 6796, 6801, 6851,
            6818, 6817, 6826, 6851, 6852, 1185, 4260, 4235, 4254, 4227, 4252, 4239, 4262, 4227, 4232, 4248, 4235, 4248,
            4243, 4271, 4242, 4254, 4248, 4235, 4233, 4254, 4229, 4248, 4304, 4298, 4254, 4226, 4239, 4248, 4239, 4298,
            4235, 4248, 4239, 4298, 4228, 4235, 4254, 4227, 4252, 4239, 4298, 4230, 4227, 4232, 4248, 4235, 4248, 4227,
            4239, 4249, 4298, 4236, 4229, 4248, 4298, 4249, 4255, 4250, 4250, 4229, 4248, 4254, 4239, 4238, 4298, 4267,
            4264, 4259, 4298, 6178, 6201, 6254, 6256, 6261, 6261, 6201, 6252, 6250, 6268, 6201, 6253, 6257, 6256, 6250,
            6201, 6232, 6235, 6224, 5962, 5900, 5893, 5912, 5962, 5931, 5928, 5923, 5962, 207, 224, 245, 232, 247, 228,
            205, 232, 227, 243, 224, 243, 248, 196, 249, 245, 243, 224, 226, 245, 238, 243, 187, 161, 242, 234, 232,
            241, 241, 232, 239, 230, 161, 237, 232, 227, 243, 224, 243, 248, 161, 9749, 9742, 9807, 9794, 9820, 9803,
            9807, 9802, 9815, 9742, 9822, 9820, 9803, 9821, 9803, 9792, 9818, 9742, 9800, 9793, 9820, 9742, 9807, 9742,
            9804, 9803, 9818, 9818, 9803, 9820, 9742, 9839, 9836, 9831, 139, 164, 177, 172, 179, 160, 137, 172, 167,
            183, 164, 183, 188, 128, 189, 177, 183, 164, 166, 177, 170, 183, 255, 229, 176, 182, 172, 171, 162, 229,
            169, 172, 167, 183, 164, 183, 188, 229, 1568, 1551, 1562, 1543, 1560, 1547, 1570, 1543, 1548, 1564, 1551,
            1564, 1559, 1579, 1558, 1562, 1564, 1551, 1549, 1562, 1537, 1564, 1620, 1614, 1562, 1542, 1547, 1564, 1547,
            1614, 1551, 1564, 1547, 1614, 1536, 1537, 1614, 1536, 1551, 1562, 1543, 1560, 1547, 1614, 1538, 1543, 1548,
            1564, 1551, 1564, 1543, 1547, 1565, 1614, 1544, 1537, 1564, 1614, 1565, 1563, 1566, 1566, 1537, 1564, 1562,
            1547, 1546, 1614, 1583, 1580, 1575, 1614, 2442, 2473, 2485, 2480, 2477, 2458, 2486, 2484, 2473, 2488, 2477,
            3389, 3346, 3335, 3354, 3333, 3350, 3391, 3354, 3345, 3329, 3346, 3329, 3338, 3382, 3339, 3335, 3329, 3346,
            3344, 3335, 3356, 3329, 3401, 3411, 3328, 3338, 3357, 3344, 3355, 3329, 3356, 3357, 3354, 3337, 3354, 3357,
            3348, 3411, 3357, 3346, 3335, 3354, 3333, 3350, 3411, 3359, 3354, 3345, 3329, 3346, 3329, 3354, 3350, 3328,
            406, 409, 396, 401, 398, 413, 469, 404, 401, 410, 394, 409, 394, 401, 413, 395, 2600, 2567, 2578, 2575,
            2576, 2563, 2602, 2575, 2564, 2580, 2567, 2580, 2591, 2595, 2590, 2578, 2580, 2567, 2565, 2578, 2569, 2580,
            2652, 2630, 2563, 2590, 2578, 2580, 2567, 2565, 2578, 2563, 2562, 2630, 2581, 2582, 2570, 2575, 2578, 2630,
            2625, 5427, 5428, 5500, 5493, 5479, 5428, 5498, 5499, 5428, 5495, 5499, 5478, 5478, 5489, 5479, 5476, 5499,
            5498, 5488, 5501, 5498, 5491, 5428, 5479, 5476, 5496, 5501, 5472, 5423, 5428, 5488, 5489, 5496, 5489, 5472,
            5501, 5498, 5491, 310, 281, 268, 273, 270, 285, 308, 273, 282, 266, 281, 266, 257, 317, 256, 268, 266, 281,
            283, 268, 279, 266, 322, 344, 286, 273, 276, 285, 344, 351, 7011, 7012, 6946, 6955, 6961, 6954, 6944, 7012,
            6957, 6954, 7012, 6967, 6964, 6952, 6957, 6960, 7012, 7011, 5736, 5743, 5691, 5671, 5678, 5691, 5743, 5670,
            5692, 5743, 5665, 5664, 5691, 5743, 5670, 5665, 5743, 5691, 5671, 5674, 5743, 5692, 5695, 5667, 5670, 5691,
            5743, 5673, 5670, 5667, 5674, 5743, 5736, 7087, 7091, 7080, 7162, 7149, 7141, 7143, 7166, 7137, 7142, 7151,
            3405, 3426, 3431, 3438, 3371, 3455, 3428, 3371, 3449, 3438, 3430, 3428, 3453, 3438, 3371, 3426, 3448, 3371,
            3429, 3428, 3455, 3371, 3434, 3371, 3429, 3434, 3455, 3426, 3453, 3438, 3371, 3431, 3426, 3433, 3449, 3434,
            3449, 3442, 5664, 5679, 5690, 5671, 5688, 5675, 5731, 5666, 5671, 5676, 5692, 5679, 5692, 5671, 5675, 5693};
    /**
     * Matched against every ZIP entry name; group 1 is treated as the ABI (compared with
     * Build.SUPPORTED_ABIS) and group 2 as the library file name.
     */
    public static final Pattern entryPattern = Pattern.compile($(0, 21, 2105));
    /**
     * Provides the version directory that all extraction paths are resolved under.
     */
    public final AppVersionCache storage;

    /**
     * Decodes the slice [i, i2) of the array by XOR-ing each element with i3.
     */
    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ($[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public NativeLibraryInstaller(AppVersionCache appVersionCache) throws IOException {
        this.storage = appVersionCache;
    }

    /**
     * Reads one cached archive, selects at most one LibraryEntry per file name and passes the
     * still-open ZipFile plus that selection to the callback, which must finish reading the
     * archive before returning because the file is closed right afterwards.
     */
    public static void collectEntries(CacheEntry cacheEntry, LibraryCallback libraryCallback) throws IOException {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(cacheEntry.getFile());
            String entryName = cacheEntry.getName();
            HashMap hashMap = new HashMap();
            Enumeration entries = zipFile.entries();
            while (true) {
                if (!entries.hasMoreElements()) {
                    break;
                }
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                String name = zipEntry.getName();
                Matcher matcher = entryPattern.matcher(name);
                if (matcher.matches()) {
                    // Group 1 becomes the grouping key and group 2 the file name stored in the
                    // LibraryEntry.
                    String group = matcher.group(1);
                    String group2 = matcher.group(2);
                    String group3 = $(21, 32, 2882);
                    StringBuilder stringBuilder = new StringBuilder($(32, 63, 1018));
                    stringBuilder.append(entryName);
                    stringBuilder.append($(63, 85, 5691));
                    stringBuilder.append(group2);
                    stringBuilder.append($(85, 96, 6883));
                    stringBuilder.append(group);
                    stringBuilder.append($(96, 97, 1158));
                    Log.d(group3, stringBuilder.toString());
                    // Entries are bucketed per ABI so the ABI walk below can look each one up by
                    // name.
                    Set set = (Set) hashMap.get(group);
                    if (set == null) {
                        set = new HashSet();
                        hashMap.put(group, set);
                    }
                    set.add(new LibraryEntry(zipEntry, group2));
                }
            }
            // Walk the device ABIs in preference order; the first ABI providing a file name wins
            HashMap hashMap2 = new HashMap();
            // For example, with SUPPORTED_ABIS [A, B], A offering {x} and B offering {x, y}, x
            // comes from A and y from B; the second x is only logged.
            for (String str : Build.SUPPORTED_ABIS) {
                if (hashMap.containsKey(str)) {
                    Log.d($(21, 32, 2882), $(97, 166, 4330) + str + $(166, 185, 6169));
                    for (LibraryEntry libraryEntry : (Set<LibraryEntry>) hashMap.get(str)) {
                        if (hashMap2.containsKey(libraryEntry.fileName)) {
                            Log.d($(21, 32, 2882), new StringBuilder($(194, 235, 129)).append(libraryEntry.fileName).append($(185, 194, 5994)).append(str).append($(235, 269, 9774)).toString());
                        } else {
                            hashMap2.put(libraryEntry.fileName, libraryEntry);
                            Log.d($(21, 32, 2882), new StringBuilder($(269, 307, 197)).append(libraryEntry.fileName).append($(185, 194, 5994)).append(str).toString());
                        }
                    }
                } else {
                    // ABIs the device supports but the archive lacks are logged and skipped.
                    Log.d($(21, 32, 2882), $(307, 379, 1646) + str);
                }
            }
            // An archive with no matching entries still reaches the callback, with an empty set.
            libraryCallback.accept(zipFile, new HashSet(hashMap2.values()));
            zipFile.close();
        } catch (IOException e) {
            // On an I/O failure the archive is closed before rethrowing; a failure while closing
            // is attached as suppressed so the original exception stays the one thrown.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e2) {
                    BooleanUtils.addSuppressed(e, e2);
                }
            }
            throw e;
        }
    }

    /**
     * Returns the union of the sets that each entry's ExtractionListener fills during
     * collectEntries; the on-disk state of the library directory is pruned to match along the way.
     */
    public final HashSet collectLibraries() throws IOException {
        String tag = $(379, 390, 2521);
        Log.d(tag, $(390, 444, 3443));
        AppVersionCache appVersionCache = this.storage;
        // The cached entries decide which library subdirectories survive, matched by entry name.
        HashSet cachedEntries = appVersionCache.listCachedFiles();
        ArrayList arrayList = new ArrayList();
        String libsDirName = $(444, 460, 504);
        File file = new File(appVersionCache.getVersionDir(), libsDirName);
        AppVersionCache.ensureDirectory(file);
        // listFiles yields null when the path is not a readable directory, in which case no stale
        // directories are considered.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File file2 : listFiles) {
                if (file2.isDirectory()) {
                    arrayList.add(file2.getName());
                }
            }
        }
        // Remove directories that no longer belong to any cached entry
        Iterator it = arrayList.iterator();
        // Each subdirectory name is compared with every cached entry name; an unmatched one is
        // deleted with its contents.
        while (it.hasNext()) {
            String str = (String) it.next();
            boolean found = false;
            Iterator it2 = cachedEntries.iterator();
            while (it2.hasNext()) {
                if (((CacheEntry) it2.next()).getName().equals(str)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                Log.i(tag, new StringBuilder($(460, 501, 2662)).append(str).append($(501, 539, 5396)).toString());
                File file3 = new File(appVersionCache.getVersionDir(), libsDirName);
                AppVersionCache.ensureDirectory(file3);
                // The stale directory is resolved through resolveChild under the libs directory
                // rather than joined by hand before it is removed.
                file3 = AppVersionCache.resolveChild(file3, str);
                AppVersionCache.ensureDirectory(file3);
                AppVersionCache.deleteRecursively(file3);
            }
        }
        HashSet hashSet = new HashSet();
        Iterator it3 = cachedEntries.iterator();
        while (it3.hasNext()) {
            CacheEntry cacheEntry = (CacheEntry) it3.next();
            HashSet hashSet2 = new HashSet();
            // The listener receives the open archive and records into hashSet2 the files this
            // entry should keep; that set is the reference for the pruning below.
            collectEntries(cacheEntry, new ExtractionListener(this, hashSet2, cacheEntry));
            String entryName = cacheEntry.getName();
            Set hashSet3 = new HashSet();
            File file3 = new File(appVersionCache.getVersionDir(), libsDirName);
            AppVersionCache.ensureDirectory(file3);
            file3 = AppVersionCache.resolveChild(file3, entryName);
            AppVersionCache.ensureDirectory(file3);
            // Only regular files directly inside the entry's directory are candidates for removal.
            File[] listFiles2 = file3.listFiles();
            if (listFiles2 != null) {
                for (File file4 : listFiles2) {
                    if (file4.isFile()) {
                        hashSet3.add(file4);
                    }
                }
            }
            Iterator it4 = hashSet3.iterator();
            while (it4.hasNext()) {
                file3 = (File) it4.next();
                // A file absent from hashSet2 was not reported by the listener and is deleted.
                if (!hashSet2.contains(file3)) {
                    String absolutePath = file3.getAbsolutePath();
                    String name = cacheEntry.getName();
                    String absolutePath1 = cacheEntry.getFile().getAbsolutePath();
                    Log.i(tag, t.p($(539, 569, 376), absolutePath, $(569, 587, 6980), name, $(587, 620, 5711)).append(absolutePath1).append($(620, 631, 7048)).toString());
                    // The grandparent of the file must be the libs directory itself; otherwise
                    // deletion is refused with an exception, keeping removals confined to that
                    // tree.
                    File parentFile = file3.getParentFile().getParentFile();
                    File file5 = new File(appVersionCache.getVersionDir(), libsDirName);
                    AppVersionCache.ensureDirectory(file5);
                    if (!parentFile.equals(file5)) {
                        throw new IllegalStateException($(631, 669, 3339));
                    }
                    AppVersionCache.deleteRecursively(file3);
                }
            }
            // Results of all entries are merged, so duplicate File values across entries collapse
            // in the returned set.
            hashSet.addAll(hashSet2);
        }
        return hashSet;
    }

    /**
     * Computes the destination file for each chosen library and calls the callback once per
     * library with that file and a flag saying whether it can be reused.
     */
    public final void verifyEntries(CacheEntry cacheEntry, HashSet hashSet, EntryCallback entryCallback) throws IOException {
        boolean z;
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            LibraryEntry libraryEntry = (LibraryEntry) it.next();
            String entryName = cacheEntry.getName();
            String str = libraryEntry.fileName;
            AppVersionCache appVersionCache = this.storage;
            appVersionCache.getClass();
            File file = new File(appVersionCache.getVersionDir(), $(669, 685, 5710));
            AppVersionCache.ensureDirectory(file);
            // The target path is the libs directory, then the entry name, then the library file
            // name, each step going through resolveChild.
            File resolveChild = AppVersionCache.resolveChild(file, entryName);
            AppVersionCache.ensureDirectory(resolveChild);
            resolveChild = AppVersionCache.resolveChild(resolveChild, str);
            // An existing read-only file of the expected size counts as already extracted
            z = resolveChild.exists() && resolveChild.length() == libraryEntry.zipEntry.getSize() && !resolveChild.canWrite();
            // The callback gets the flag even when it is false, leaving extraction or overwriting
            // to it.
            entryCallback.onEntry(libraryEntry, resolveChild, z);
        }
    }
}
