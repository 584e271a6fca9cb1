/*
 * Gates incoming binder calls by caller identity before running their work on the host's handler.
 * postIfAuthorized logs the call when debug logging is on, then verifies the calling UID unless it
 * equals the one cached in verifiedUid. It first checks through AppOpsManager.checkPackage against
 * a fixed package name when the shared TrustChecker allows it, and otherwise through UidVerifier.
 * A verified UID is cached, and the runnable is posted only while the host is not released; the
 * method returns true only when it posted.
 */
package app.media;

import android.app.AppOpsManager;
import android.os.Binder;
import android.util.Log;

import com.google.android.gms.common.util.UidVerifier;

public final class CallerVerifier extends ListenerStub {
    private static short[] encodedStrings = {-7878, -7928, -7924, -7905, -7924, -7921, -7935, -7928, -7903, -7874, -5591, -5505,
            -5578, -5588, -5591, -5505, -5588, -5591, -5505, -1848, -1852, -1850, -1915, -1844, -1852, -1852, -1844,
            -1849, -1842, -1915, -1846, -1851, -1841, -1831, -1852, -1854, -1841, -1915, -1828, -1842, -1846, -1831,
            -1846, -1847, -1849, -1842, -1915, -1846, -1829, -1829, -1915, -1848, -1851, -6941, -6926, -6926, -6931,
            -6926, -6927, -7209, -7205, -7206, -7232, -7215, -7220, -7232, -7270, -7213, -7215, -7232, -7193, -7219,
            -7225, -7232, -7215, -7207, -7193, -7215, -7226, -7230, -7203, -7209, -7215, -7268, -7177, -7205, -7206,
            -7232, -7215, -7220, -7232, -7270, -7179, -7196, -7196, -7189, -7173, -7196, -7193, -7189, -7193, -7183,
            -7194, -7198, -7171, -7177, -7183, -7267, -7276, -7203, -7225, -7276, -7206, -7231, -7208, -7208, -2494,
            -2464, -2451, -2451, -2460, -2445, -2527, -2456, -2446, -2527, -2449, -2450, -2443, -2527, -2490, -2450,
            -2450, -2458, -2451, -2460, -2479, -2451, -2464, -2440, -2478, -2460, -2445, -2441, -2456, -2462, -2460,
            -2446, -2502, -2527, -2462, -2464, -2451, -2451, -2460, -2445, -2527, -2476, -2488, -2491, -2501, -2527};
    public final BindingContext host;
    /**
     * Starts at -1, which no Binder caller UID equals, so the first call is always verified;
     * volatile so a UID cached on one binder thread is seen by the others.
     */
    public volatile int verifiedUid = -1;

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public CallerVerifier(BindingContext bindingContext) {
        this.host = bindingContext;
    }

    public static final boolean postIfAuthorized(final CallerVerifier callerVerifier, Object argument, Runnable runnable, String label) {
        String tag = decodeString(0, 10, -7827);
        // Level 3 is Log.DEBUG; the argument array is built only when that level is enabled for
        // the tag.
        if (Log.isLoggable(tag, 3)) {
            Object[] args = new Object[3];
            args[0] = label;
            ArrayHelper.put(callerVerifier.host.context, args, 1);
            args[2] = argument;
            Errors.logDebug(decodeString(10, 19, -5620), tag, args);
        }
        int callingUid = Binder.getCallingUid();
        if (callingUid != callerVerifier.verifiedUid) {
            BindingContext bindingContext = callerVerifier.host;
            Checks.checkNotNull(bindingContext);
            // Creates the shared TrustChecker lazily under the class lock so concurrent callers
            // end up with a single instance.
            synchronized (TrustChecker.class) {
                if (TrustChecker.instance == null) {
                    TrustChecker.instance = new TrustChecker(bindingContext);
                }
            }
            TrustChecker trustChecker = TrustChecker.instance;
            String packageName = decodeString(19, 53, -1877);
            boolean packageVerified = false;
            if (trustChecker.isCheckEnabled()) {
                ContextHolder contextHolder = ContextHolders.of(bindingContext);
                try {
                    AppOpsManager appOpsManager = (AppOpsManager) contextHolder.context.getSystemService(decodeString(53, 59, -7038));
                    if (appOpsManager == null) {
                        throw SharedHelpers.illegalArgument(decodeString(59, 116, -7244));
                    }
                    // checkPackage throws SecurityException when the package does not belong to
                    // the UID, which leaves packageVerified false.
                    appOpsManager.checkPackage(callingUid, packageName);
                    packageVerified = true;
                } catch (SecurityException e) {
                    // Falls back to the UID check below
                }
            }
            // A caller is rejected only if both checks fail; rejection logs the UID and returns
            // without caching it or posting.
            if (!packageVerified && !UidVerifier.isGooglePlayServicesUid(bindingContext, callingUid)) {
                StringBuilder newBuilder = ExceptionFactory2.newBuilder(57);
                Log.e(tag, SharedHelpers.appendAndBuild(decodeString(116, 162, -2559), newBuilder, callingUid));
                return false;
            }
            // Only one UID is cached, so callers from two different UIDs that alternate are each
            // re-verified every time.
            callerVerifier.verifiedUid = callingUid;
        }
        BindingContext bindingContext = callerVerifier.host;
        // Checking released and posting under the host lock keeps a release from slipping in
        // between the two.
        synchronized (bindingContext.lock) {
            if (!bindingContext.released) {
                bindingContext.handler.post(runnable);
                return true;
            }
        }
        return false;
    }
}
