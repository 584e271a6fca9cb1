/*
 * Handles native-library link errors raised by SoLoader. For a SoLoaderULError it checks each
 * non-split ApkSourceBase for a dependency file missing from the source's directory. Every source
 * with a missing file is logged and given flag value 2. It returns true only when at least one
 * source was flagged and no exception occurred; any other error type returns false without
 * logging.
 */
package app.media;

import android.util.Log;

import com.facebook.soloader.SoLoaderULError;

public class SoLoaderRecovery implements LinkErrorRecovery {
    private static short[] encodedChars = new short[]{6001, 5978, 5975, 5969, 5977, 5979, 5980, 5973, 5906, 5917, 5974, 5971, 5958, 5971, 5917, 5974, 5971, 5958, 5971, 5906, 5983, 5979, 5953, 5953, 5979, 5980, 5973, 5906, 5982, 5979, 5968, 5952, 5971, 5952, 5979, 5975, 5953, 5916, 7491, 7551, 7516, 7551, 7537, 7540, 7541, 7522, 10065, 10101, 10095, 10095, 10101, 10098, 10107, 10044, 9410, 9348, 9360, 9357, 9359, 9410, 6620, 6608, 6535, 6553, 6556, 6556, 6608, 6550, 6559, 6530, 6547, 6549, 6608, 6528, 6530, 6549, 6528, 6545, 6530, 6549, 6622, 8023, 8060, 8049, 8061, 8039, 8060, 8038, 8055, 8032, 8055, 8054, 7986, 8051, 8060, 7986, 8055, 8042, 8049, 8055, 8034, 8038, 8059, 8061, 8060, 7986, 8037, 8058, 8059, 8062, 8055, 7986, 8032, 8055, 8049, 8061, 8036, 8055, 8032, 8059, 8060, 8053, 7986, 8052, 8032, 8061, 8063, 7986, 7997, 8054, 8051, 8038, 8051, 7997, 8054, 8051, 8038, 8051, 7986, 8052, 8051, 8059, 8062, 8039, 8032, 8055, 7986, 9798, 9824, 9846, 9846, 9840, 9830, 9830, 9843, 9824, 9849, 9849, 9836, 9781, 9831, 9840, 9846, 9850, 9827, 9840, 9831, 9840, 9841, 9781, 9843, 9831, 9850, 9848, 9781, 9786, 9841, 9844, 9825, 9844, 9786, 9841, 9844, 9825, 9844, 9781, 9841, 9852, 9830, 9854, 9781, 9843, 9844, 9852, 9849, 9824, 9831, 9840, 9787, 4041, 4072, 4007, 4075, 4078, 4069, 4085, 4070, 4085, 4078, 4066, 4084, 4007, 4074, 4078, 4084, 4084, 4078, 4073, 4064, 4007, 4065, 4085, 4072, 4074, 4007, 4082, 4073, 4087, 4070, 4068, 4076, 4078, 4073, 4064, 4007, 4084, 4072, 4007, 4087, 4070, 4083, 4079, 4084, 4007, 4080, 4079, 4078, 4075, 4066, 4007, 4085, 4066, 4068, 4072, 4081, 4066, 4085, 4078, 4073, 4064, 4007, 4008, 4067, 4070, 4083, 4070, 4008, 4067, 4070, 4083, 4070, 4007, 4065, 4070, 4078, 4075, 4082, 4085, 4066};

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public boolean recoverFromLinkError(UnsatisfiedLinkError error, ApkSource[] apkSourceList) {
        // Only a SoLoaderULError starts recovery; any other UnsatisfiedLinkError returns false at
        // once.
        if (error instanceof SoLoaderULError) {
            String errorMsg = decodeChars(0, 38, 5938);
            String tag = decodeChars(38, 46, 7440);
            Log.e(tag, errorMsg);
            boolean repaired = false;
            // A null array throws here; an empty array flags nothing and ends in the failure log
            // and false.
            for (ApkSource apkSourceRaw : apkSourceList) {
                if (apkSourceRaw instanceof ApkSourceBase) {
                    // Only ApkSourceBase instances are checked, and split sources are skipped.
                    if (!(apkSourceRaw instanceof SplitApkSource)) {
                        ApkSourceBase apkSource = (ApkSourceBase) apkSourceRaw;
                        try {
                            // Flag the source once one of its libraries is missing on disk
                            for (SoDependency dependency : apkSource.getDependencies()) {
                                // The source is cast to DirectoryApkSource, so any other
                                // ApkSourceBase subclass throws ClassCastException, which the
                                // catch below turns into false.
                                if (!CollectionFactory.childFile(((DirectoryApkSource) apkSource).directory, dependency.name).exists()) {
                                    // The warning text joins a decoded prefix, the dependency
                                    // name, a decoded separator and the source label.
                                    StringBuilder builder2 = SharedHelpers.newBuilder()
                                            .append(decodeChars(46, 54, 10012))
                                            .append(dependency.name)
                                            .append(decodeChars(54, 60, 9442))
                                            .append(apkSource.getLabel());
                                    ArrayFiller.warn(builder2, decodeChars(60, 81, 6640), tag);
                                    // Flag value 2 is set once per source, at its first missing
                                    // dependency.
                                    apkSource.setFlags(2);
                                    repaired = true;
                                    // The break ends the checks for this source only; the outer
                                    // loop goes on to the next source.
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // Any exception returns false even if earlier sources were already
                            // flagged; those flags stay set.
                            Log.e(tag, decodeChars(81, 147, 7954), e);
                            return false;
                        }
                    }
                }
            }
            if (!repaired) {
                // No source had a missing dependency, so the failure is logged and false is
                // returned.
                Log.e(tag, decodeChars(199, 279, 3975));
                return false;
            }
            // Reached only when at least one source was flagged.
            Log.e(tag, decodeChars(147, 199, 9749));
            return true;
        }
        return false;
    }
}
