package app.media;

import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Indexes zip entries matching the pattern. For each library name it keeps the entry from the most
 * preferred supported ABI.
 */
public class SplitApkScanner extends ResourceScanner {
  private static short[] ENCODED = {-10024, -10006, -10001, -10012, -10071, -10066, -10019, -10024, -10071, -10021,
      -10067, -10065, -10071, -10066, -10019, -10024, -10071, -10021, -10067, -10022, -10072, -9995, -10007, -10065,
      -10078};

  public final ZipFile zipFile;
  public ApkEntry[] results;

  public final ApkFileSource apkSource;
  public final ApkSourceBase target;

  // Decodes an XOR-masked string from ENCODED.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  public SplitApkScanner(ApkFileSource source, ApkSourceBase target) {
    this.apkSource = source;
    try {
      // The zip stays open until the scanner is closed. SplitApkSource closes it on both success
      // and failure.
      this.zipFile = new ZipFile(source.apkFile);
      this.target = target;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }


  public ApkEntry[] scan() {
    final Collection<String> packageNames = ArrayFactory.newCollection();
    final Map<String, ApkEntry> localResults = CollectionFactory.newHashMap();

    Pattern pattern = Pattern.compile(decode(0, 25, -10106));
    String[] abis = AbiUtils.supportedAbis();
    Enumeration<? extends ZipEntry> entries = zipFile.entries();
    while (entries.hasMoreElements()) {
      ZipEntry entry = entries.nextElement();
      String name = entry.getName();
      Matcher matcher = pattern.matcher(name);
      if (matcher.matches()) {
        int groupCount = matcher.groupCount();
        // The ABI and library name must stay the last two capture groups of the pattern.
        String abi = matcher.group(groupCount-1);
        String libName = matcher.group(groupCount);
        // Index of the ABI among the supported ones, -1 if unsupported.
        int j = -1;
        int length2 = abis.length;
        int k2 = 0;
        while (true) {
          if (k2 >= length2) {
            break;
          }
          String supportedAbi = abis[k2];
          if (supportedAbi != null && abi.equals(supportedAbi)) {
            j = k2;
            break;
          } else {
            k2++;
          }
        }
        // Entries under unsupported ABIs are ignored entirely and are not recorded in
        // packageNames.
        if (j >= 0) {
          packageNames.add(abi);
          ApkEntry existing = localResults.get(libName);
          // A lower index means a more preferred ABI. With abis {"arm64-v8a", "armeabi-v7a"}, a
          // library present under both keeps priority 0.
          if (existing == null || j < existing.priority) {
            localResults.put(libName, new ApkEntry(libName, entry, j));
          }
        }
      }
    }
    // This lists every supported ABI seen, including ones whose entries lost to a better ABI.
    this.target.packageNames = ValueUtil.toStringArray(packageNames, packageNames.size());
    ApkEntry[] results = localResults.values().toArray(new ApkEntry[localResults.size()]);
    // Sorting replaces the arbitrary HashMap iteration order with ApkEntry's natural ordering.
    Arrays.sort(results);
    return results;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
