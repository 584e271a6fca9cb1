package app.media;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Aggregates the base APK and those split APKs whose scan finds at least one entry.
 */
public class SplitApkSource extends ApkSourceBase implements SourceListener {
  private static short[] ENCODED = {3744, 3715, 3713, 3721, 3735, 3730, 3761, 3725, 3761, 3725, 3735, 3728, 3713, 3719,
      9333, 9328, 9328, 9341, 9338, 9331, 9268, 9334, 9333, 9335, 9343, 9313, 9316, 9268, 9319, 9339, 9313, 9318,
      9335, 9329, 9268, 9330, 9318, 9339, 9337, 9268, 9319, 9316, 9336, 9341, 9312, 9262, 9268, 9049, 9054, 9046,
      9043, 9050, 9051, 8991, 9035, 9040, 8991, 9037, 9050, 9054, 9051, 8991, 9036, 9039, 9043, 9046, 9035, 8991,
      9054, 9039, 9044, 9036, -2232, -2197, -2199, -2207, -2177, -2182, -2215, -2203, -2215, -2203, -2177, -2184,
      -2199, -2193, 18803, 18768, 18770, 18778, 18756, 18753, 18786, 18782, 18786, 18782, 18756, 18755, 18770,
      18772, 29839, 29862, 29883, 29883, 29856, 29940, 29929, 29940, 24025, 23967, 23957, 23960, 23966, 23946,
      24025, 24004, 24025, 17912, 17849, 17832, 17843, 17835, 17912, 17893, 17912};

  public final ArrayList<ApkSource> sources = SharedHelpers.newArrayList();
  public boolean active = false;

  // Decodes an XOR-masked string from ENCODED.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  public SplitApkSource(
      Context context,
      ApplicationInfo appinfo,
      String dataLibPath,
      boolean isDataApk) {
    super(context, dataLibPath, isDataApk);
    File file = JsonFactory.fileOf(appinfo.sourceDir);
    // The base APK is always the first source and is added without scanning.
    sources.add(new ApkFileSource(context, file, dataLibPath));
    String logTag = decode(0, 14, 3810);
    String[] apkPaths = appinfo.splitSourceDirs;
    if (apkPaths != null) {
      try {
        // Only split APKs that contain entries are added as sources.
        for (String path : apkPaths) {
          File splitApk = JsonFactory.fileOf(path);
          ApkFileSource source = new ApkFileSource(context, splitApk, dataLibPath);
          // The scanner is closed on both paths. On failure, a close error is attached as
          // suppressed so the original exception is the one thrown.
          SplitApkScanner scanner = new SplitApkScanner(source, source);
          int length;
          boolean hasResults;
          try {
            length = scanner.scan().length;
          } catch (Throwable t) {
            try {
              scanner.close();
            } catch (Throwable suppressed) {
              SuppressionUtils.addSuppressed(t, suppressed);
            }
            throw t;
          }
          hasResults = SharedHelpers.isNonZero(length);
          scanner.close();

          if (hasResults) {
            StringBuilder logBuilder = SharedHelpers.newStringBuilder();
            ArrayFiller.appendLabel(source, decode(14, 47, 9236), logBuilder);
            String logMessage = logBuilder.toString();
            Log.w(logTag, logMessage);
            sources.add(source);
          }
        }
      } catch (IOException exc) {
        String errorMessage = decode(47, 72, 9023);
        Log.w(logTag, errorMessage, exc);
      }
    }
  }

  @Override
  public String getLabel() {
    return decode(72, 86, -2294);
  }

  @Override
  public int accessMode(StrictMode.ThreadPolicy policy, String resourceName, int mode) {
    // Until setFlags activates this source, every resource reports mode 0.
    if (!active) {
      return 0;
    }
    return super.accessMode(policy, resourceName, mode);
  }

  @Override
  public void setFlags(int flags) {
    // When bit 8 is set, the call is ignored and the source stays inactive.
    if ((flags & 8) == 0) {
      super.setFlags(flags);
      active = true;
    }
  }

  public ApkSource createSibling(ApplicationInfo newInfo) {
    Context context = super.context;
    String name = ((ApkSourceHolder) this).file.getName();
    // The sibling takes this holder's file name as its library path and true as its flag.
    // setFlags(0) activates it before it is returned.
    ApkSource sibling = new SplitApkSource(context, newInfo, name, true);
    try {
      sibling.setFlags(0);
      return sibling;
    } catch (IOException e) {
      throw Errors.toRuntimeException(e);
    }
  }

  @Override
  public String toString() {
    StringBuilder logBuilder = SharedHelpers.newStringBuilder();
    logBuilder.append(decode(86, 100, 18737)).append(decode(100, 108, 29908));
    String swapPath;
    File path = ((ApkSourceHolder) this).file;
    try {
      // A canonical path failure falls back to the bare name, so toString never throws
      // IOException.
      swapPath = path.getCanonicalPath();
    } catch (IOException exc) {
      swapPath = path.getName();
    }
    logBuilder
        .append(swapPath)
        .append(decode(108, 117, 24057))
        .append(((ApkSourceHolder) this).name)
        .append(decode(117, 125, 17880));
    return AndroidUtils.appendSuffixed(sources.toString(), logBuilder);
  }
}
