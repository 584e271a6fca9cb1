package app.media;

import java.util.zip.ZipEntry;

/**
 * A native library inside an APK: its file name, its zip entry and the preference index of its
 * ABI (0 for the device's first ABI). Ordered by name.
 */
public final class ApkEntry implements Comparable<ApkEntry> {
    public final String name;
    public final ZipEntry entry;
    public final int priority;

    public ApkEntry(String name, ZipEntry entry, int priority) {
        this.name = name;
        this.entry = entry;
        this.priority = priority;
    }

    @Override
    public int compareTo(ApkEntry other) {
        return name.compareTo(other.name);
    }

    @Override
    public String toString() {
        return name;
    }
}
