package garteto.cache;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipFile;

/**
 * Extracts the chosen library entries of one cached APK into its libs directory, adding each
 * file it keeps to extractedFiles.
 */
public final class ExtractionListener implements LibraryCallback {
    public final NativeLibraryInstaller installer;
    public final HashSet<File> extractedFiles;
    public final CacheEntry entry;

    public ExtractionListener(NativeLibraryInstaller installer, HashSet<File> extractedFiles, CacheEntry entry) {
        this.installer = installer;
        this.extractedFiles = extractedFiles;
        this.entry = entry;
    }

    @Override
    public void accept(ZipFile zipFile, Set<LibraryEntry> entries) throws IOException {
        installer.verifyEntries(entry, new HashSet<>(entries), new ZipCacheExtractor(extractedFiles, entry, zipFile));
    }
}
