package app.media;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A source that unpacks the native libraries of its APK, or of each APK that it gathers, into its
 * directory, and loads them from there. packageNames are the ABIs that the last scan of it found;
 * base tells whether it stands for an APK rather than for the system's libraries.
 */
public abstract class ApkSourceBase extends ApkSourceHolder {
    public final Context context;
    public final boolean base;
    public String[] packageNames = new String[0];
    private SoDependency[] dependencies = new SoDependency[0];

    protected ApkSourceBase(Context context, String dataLibPath, boolean base) {
        super(context, dataLibPath);
        this.context = context;
        this.base = base;
    }

    /** The libraries that the last setFlags unpacked. */
    public SoDependency[] getDependencies() {
        return dependencies.clone();
    }

    /**
     * Unpacks each APK's libraries, for the device's most preferred ABI that has them, into the
     * directory. A file already there with the entry's size is kept, unless flag 2 asks for fresh
     * copies (as after a library failed to load).
     */
    @Override
    public void setFlags(int flags) {
        try {
            if (directory == null) {
                return;
            }
            directory.mkdirs();
            if (!directory.isDirectory()) {
                throw new IOException("Cannot create " + directory);
            }
            ArrayList<SoDependency> unpacked = new ArrayList<>();
            LinkedHashSet<String> abis = new LinkedHashSet<>();
            for (ApkFileSource apk : apks()) {
                SplitApkScanner scanner = new SplitApkScanner(apk, apk);
                try {
                    for (ApkEntry library : scanner.scan()) {
                        File target = CollectionFactory.childFile(directory, library.name);
                        if ((flags & 2) != 0 || !target.isFile() || target.length() != library.entry.getSize()) {
                            try (InputStream in = scanner.zipFile.getInputStream(library.entry);
                                 OutputStream out = new FileOutputStream(target)) {
                                byte[] buffer = new byte[8192];
                                int read;
                                while ((read = in.read(buffer)) > 0) {
                                    out.write(buffer, 0, read);
                                }
                            }
                        }
                        unpacked.add(new SoDependency(library.name));
                    }
                } finally {
                    scanner.close();
                }
                abis.addAll(Arrays.asList(apk.packageNames));
            }
            packageNames = abis.toArray(new String[0]);
            dependencies = unpacked.toArray(new SoDependency[0]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The APKs whose libraries this source unpacks: its own file, or each APK source it gathers. */
    private List<ApkFileSource> apks() {
        ArrayList<ApkFileSource> apks = new ArrayList<>();
        if (this instanceof ApkFileSource) {
            apks.add((ApkFileSource) this);
        } else if (this instanceof SplitApkSource) {
            for (ApkSource source : ((SplitApkSource) this).sources) {
                if (source instanceof ApkFileSource) {
                    apks.add((ApkFileSource) source);
                }
            }
        }
        return apks;
    }
}
