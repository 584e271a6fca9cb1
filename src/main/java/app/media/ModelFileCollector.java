/*
 * Collects the cached model files found during a directory walk. onFile keeps a file only if its
 * name ends in one of two encoded suffixes and it sits directly in the model directory that
 * CacheLayout derives for its base name. Only files with the first suffix are kept, and each
 * becomes a CachedModelEntry appended to collected. Directory start and end events are ignored.
 */
package app.media;

import java.io.File;
import java.util.List;

public class ModelFileCollector implements FileVisitListener {
    /**
     * Character codes masked with a per-range XOR key; decode rebuilds a string from one slice of
     * this table.
     */
    private static short[] encodedStrings = {5988, 5929, 5924, 5950, 6410, 6480, 6473, 6484, 10148, 10238, 10215, 10234};

    /**
     * Reads the slice from start inclusive to end exclusive and XORs each element with key to get
     * each char, so (0, 4, k) yields a four-char string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public final CacheLayout layout;
    /**
     * Grows by one entry for each accepted file; nothing in this class ever removes entries.
     */
    public final List collected;

    public ModelFileCollector(CacheLayout cacheLayout) {
        super();
        this.layout = cacheLayout;
        this.collected = SharedHelpers.newArrayList();
    }

    @Override
    public void onFile(File file) {
        String ENCODED_0 = decode(0, 4, 5962);
        String ENCODED_1 = decode(4, 8, 6436);
        String ENCODED_2 = decode(8, 12, 10122);
        
        CacheLayout cacheLayout = this.layout;
        String fileName = file.getName();
        // 46 is the char code of '.', so this finds the last dot in the name.
        final int firstDotIndex = fileName.lastIndexOf(46);
        String baseName = null;
        // Skips names with no dot (-1) and names whose only dot is the first character (0).
        if (firstDotIndex > 0) {
            final String suffix = fileName.substring(firstDotIndex);
            String extension = ENCODED_0;
            // The assignment inside the condition leaves extension holding whichever suffix
            // matched; if the first matched, short-circuiting keeps it as ENCODED_0.
            if (extension.equals(suffix) || (extension = ENCODED_1).equals(suffix)) {
                baseName = fileName.substring(0, firstDotIndex);
                // When the matched suffix equals the third string, a second inner suffix is also
                // stripped, so "name.inner.ext" gives the base "name".
                if (extension.equals(ENCODED_2)) {
                    int secondDotIndex = baseName.lastIndexOf(46);
                    // A name with no inner dot, or with the inner dot at position 0, is skipped
                    // without being collected.
                    if (secondDotIndex <= 0) {
                        return;
                    }
                    baseName = baseName.substring(0, secondDotIndex);
                }
                // Rejects files whose parent directory is not the one CacheLayout derives for the
                // base name.
                File baseNameDir = CacheLayout.modelDirectory(cacheLayout, baseName);
                if (baseNameDir.equals(file.getParentFile())) {
                    // Only files with the first extension are collected.
                    if (extension == ENCODED_0) {
                        // The identity check above works because extension is then the very String
                        // object held in ENCODED_0.
                        CachedModelEntry modelEntry = new CachedModelEntry(baseName, file);
                        this.collected.add(modelEntry);
                    }
                }
            }
        }
    }

    /**
     * Directory events need no handling here.
     */
    @Override
    public void onVisitStart(File file) {}

    @Override
    public void onVisitEnd(File file) {}
}
