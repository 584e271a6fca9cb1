package app.media;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Builds resource entries from a list file in each supported ABI directory under a cache path
 * derived from the package name. Names are keyed with a suffix, and only the first occurrence of a
 * name is kept.
 */
public final class ModuleIndex extends ResourceScanner {
  private static short[] ENCODED = {6792, 6869, 6857, 4686, 4613, 4608, 4629, 4608, 4686, 4621, 4622, 4610, 4608, 4621,
      4686, 4629, 4620, 4625, 4686, 4612, 4633, 4622, 4625, 4608, 4610, 4618, 4608, 4614, 4612, 4686, 852, 789,
      794, 783, 786, 781, 798, 854, 791, 786, 793, 776, 852, 3715, 3723, 3738, 3727, 3722, 3727, 3738, 3727, 3776,
      3738, 3734, 3738, 511, 506, 506, 499, 497, 503, 506, 438, 506, 511, 504, 499, 438, 511, 504, 438, 499, 494,
      505, 486, 503, 501, 509, 503, 497, 499, 438, 507, 499, 482, 503, 498, 503, 482, 503, 428, 438, 461, 8914};

  public final SystemApkSource source;
  public final ResourceEntry[] entries;

  // Decodes an XOR-masked string from ENCODED.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  public ModuleIndex(SystemApkSource source, ApkSourceBase sourceBase) {
    // The suffix is used twice: to build each entry's key and to find where the version ends
    // inside the file name.
    String suffix = decode(0, 3, 6822);
    this.source = source;
    try {
      Context c = ((ApkSourceBase) source).context;
      StringBuilder pathBuilder = SharedHelpers.newStringBuilder().append(decode(3, 30, 4705)).append(c.getPackageName());
      File cacheDir = PathFactory.newFile(decode(30, 43, 891), pathBuilder);
      ArrayList<ResourceEntry> localEntries = SharedHelpers.newArrayList();
      final Collection<String> packageNames = ArrayFactory.newCollection();
      // ABIs are visited in AbiUtils order, so an entry listed under an earlier ABI shadows the
      // same name under later ones.
      for (String abi : AbiUtils.supportedAbis()) {
        File file = CollectionFactory.childFile(cacheDir, abi);
        if (file.isDirectory()) {
          // Every existing ABI directory is recorded, even one with no list file.
          packageNames.add(abi);
          File listFile = CollectionFactory.childFile(file, decode(43, 55, 3822));
          if (listFile.isFile()) {
            try (Reader reader = new FileReader(listFile);
              BufferedReader bufferedReader = new BufferedReader(reader)) {
              String line;
              while ((line = bufferedReader.readLine()) != null) {
                if (line.length() == 0) {
                  continue;
                }

                // Each line holds a name and a file name separated by a space.
                int descriptorNameIndex = line.indexOf(' ');
                // A non-empty line without a space aborts the whole constructor. No entries or
                // package names are published then.
                if (descriptorNameIndex == -1) {
                  StringBuilder builder2 = SharedHelpers.newStringBuilder();
                  builder2.append(decode(55, 93, 406)).append(line);
                  throw ExceptionFactory.newParseException(decode(93, 94, 8847), builder2);
                }

                String descriptorName2 = line.substring(0, descriptorNameIndex);
                StringBuilder  builderTest = SharedHelpers.newStringBuilder();
                descriptorName2 = SharedHelpers.buildKey(descriptorName2, suffix, builderTest);
                String descriptorName1 = descriptorName2;
                boolean isUnseen = true;
                // This is a linear scan per line, so the cost grows quadratically with the number
                // of entries.
                for (int i = 0, size = localEntries.size(); i < size; i++) {
                  if (localEntries.get(i).name.equals(descriptorName1)) {
                    isUnseen = false;
                    break;
                  }
                }
                if (isUnseen) {
                  descriptorName2 = ExceptionFactory2.substringFrom(descriptorNameIndex, line);
                  int versionStart = descriptorName2.indexOf('-');
                  int versionEnd = descriptorName2.indexOf(suffix);
                  // The version runs from the first '-' (kept) up to the first occurrence of the
                  // suffix. For a file part "a-1.2" followed by the suffix, it is "-1.2".
                  // substring throws if either mark is missing or the dash comes after the suffix.
                  String version = descriptorName2.substring(versionStart, versionEnd);
                  File localFile = CollectionFactory.childFile(file, descriptorName2);
                  ResourceEntry entry = new ResourceEntry(localFile, descriptorName1, version);
                  localEntries.add(entry);
                }
              }
            }
          }
        }
      }

      // Both outputs are assigned only after every list file has been read.
      sourceBase.packageNames = packageNames.toArray(
          new String[packageNames.size()]);
      entries = localEntries.toArray(new ResourceEntry[localEntries.size()]);
    } catch (Throwable t) {
      // IO and parse failures reach the caller unchecked.
      throw sneakyThrow(t);
    }
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
