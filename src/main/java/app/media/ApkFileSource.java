package app.media;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * A source backed by a single APK file. The base flag is always true here.
 */
public class ApkFileSource extends ApkSourceBase {
  private static short[] ENCODED = {-2261, -2282, -2278, -2276, -2289, -2291, -2278, -2264, -2276, -2303, -2301,
      -2252, -2297, -2274, -2243, -2303, -2243, -2303, -2277, -2276, -2291, -2293, 17974, 17931, 17927, 17921, 17938,
      17936, 17927, 17973, 17921, 17948, 17950, 17961, 17946, 17923, 17952, 17948, 17952, 17948, 17926, 17921,
      17936, 17942, 17113};

  public final File apkFile;

  // Decodes an XOR-masked string from ENCODED.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  public ApkFileSource(Context context, File apkFile, String dataLibPath) {
    super(context, dataLibPath, true);
    this.apkFile = apkFile;
  }

  @Override
  public String getLabel() {
    return decode(0, 22, -2194);
  }

  @Override
  public String toString() {
    StringBuilder builder = SharedHelpers.newStringBuilder();
    builder.append(decode(22, 44, 18035)).append(decode(44, 45, 17026));
    String absPath;
    File apk = apkFile;
    // Canonicalizing touches the filesystem and may throw IOException. Falling back to the bare
    // file name keeps toString from failing.
    try {
      absPath = apk.getCanonicalPath();
    } catch (IOException ex) {
      absPath = apk.getName();
    }
    return AndroidUtils.appendSuffixed(absPath, builder);
  }
}
