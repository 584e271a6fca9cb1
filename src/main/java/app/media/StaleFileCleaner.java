/*
 * Prunes a cache directory tree during a walk. It relies on onVisitStart for a directory coming
 * before its contents and onVisitEnd coming after them, which lets reachedActive mark the stretch
 * of the walk inside the active directory. Everything outside that directory is deleted except the
 * root itself. Inside it, a file survives only if its suffix matches, it lies in the model
 * directory for its base name, and, for the third suffix, it is newer than MAX_FILE_AGE.
 */
package app.media;

import java.io.File;

public class StaleFileCleaner implements FileVisitListener {
    private static short[] encodedStrings = {3793, 3740, 3729, 3723, 1094, 1052, 1029, 1048, 5994, 5936, 5929, 5940};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public final CacheLayout layout;
    // True while the visit is inside the active directory.
    public boolean reachedActive;

    public StaleFileCleaner(CacheLayout cacheLayout) {
        super();
        this.layout = cacheLayout;
    }

    @Override
    public void onVisitStart(File file) {
        // Only the first arrival at the active directory sets the flag; it stays set until that
        // directory's end event.
        if (!this.reachedActive && file.equals(this.layout.activeDir)) {
            this.reachedActive = true;
        }
    }

    @Override
    public void onVisitEnd(File file) {
        // Runs after a directory's contents have been visited. File.delete removes only empty
        // directories, so this succeeds once the children outside the active area are gone.
        if (!this.layout.rootDir.equals(file)) {
            if (!this.reachedActive) {
                file.delete();
            }
        }
        if (this.reachedActive) {
            // The active directory itself is spared above because the flag is still set on its end
            // event, and the flag is cleared only afterwards.
            if (file.equals(this.layout.activeDir)) {
                this.reachedActive = false;
            }
        }
    }

    @Override
    public void onFile(File file) {
        String ENCODED_0 = decode(0, 4, 3839);
        String ENCODED_1 = decode(4, 8, 1128);
        String ENCODED_2 = decode(8, 12, 5956);
        // Any file visited outside the active directory is removed.
        if (!this.reachedActive) {
            file.delete();
        } else {
            final CacheLayout cacheLayout = this.layout;
            String targetString = file.getName();

            // 46 is the char code of '.', so this finds the last dot in the name.
            final int lastPeriodIndex = targetString.lastIndexOf(46);
            if (lastPeriodIndex > 0) {
                final String suffix = targetString.substring(lastPeriodIndex);
                String extension = ENCODED_0;
                boolean matched = false;
                // As in the model collector, extension ends up holding whichever of the two
                // suffixes matched.
                if (extension.equals(suffix) || (extension = ENCODED_1).equals(suffix)) {
                    String baseName = targetString.substring(0, lastPeriodIndex);
                    if (extension.equals(ENCODED_2)) {
                        final int innerDotIndex = baseName.lastIndexOf(46);
                        // A name carrying the third suffix but no usable inner dot is deleted at
                        // once.
                        if (innerDotIndex <= 0) {
                            file.delete();
                            return;
                        }
                        baseName = baseName.substring(0, innerDotIndex);
                    }
                    File parentDir = file.getParentFile();
                    File targetFile = CacheLayout.modelDirectory(cacheLayout, baseName);
                    // Only files lying directly in their model directory can survive; all others
                    // fall through to the delete at the end.
                    if (targetFile.equals(parentDir)) {
                        if (!extension.equals(ENCODED_2)) {
                            StateChecks.checkState(extension == ENCODED_0 ? true : matched);
                        } else if (file.lastModified() <= cacheLayout.clock.now() - CacheLayout.MAX_FILE_AGE) {
                            file.delete();
                        }
                        // Returning here keeps the file, apart from the age-based deletion above.
                        return;
                    }
                }
            }
            // Reached for names with no dot or a leading dot, an unmatched suffix, or the wrong
            // parent directory.
            file.delete();
        }
    }
}
