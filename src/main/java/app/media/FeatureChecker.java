/*
 * Decides whether a capability is available, judging first by API level and then by a system
 * feature query, and caches the answer in cachedSupport. Levels above Q give true and levels below
 * N give false, in both cases without touching the Context. Levels N through Q, inclusive, ask
 * PackageManager.hasSystemFeature for a feature name rebuilt by decode. Calls after the first
 * return the cached Boolean.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class FeatureChecker {
   /**
    * Stays null until the first isSupported call stores its answer; setting it back to null makes
    * the next call compute the answer again.
    */
   public static Boolean cachedSupport;
   private static short[] encoded = {-7405, -7396, -7402, -7424, -7395, -7397, -7402, -7332, -7398, -7405, -7424, -7402,
           -7419, -7405, -7424, -7401, -7332, -7407, -7405, -7393, -7401, -7424, -7405, -7332, -7394, -7401, -7420,
           -7401, -7394, -7332, -7404, -7417, -7394, -7394};

   private static String decode(int start, int end, int key) {
      char[] cs = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         cs[i] = (char) (encoded[start + i] ^ key);
      }
      return new String(cs);
   }

   /**
    * For example, SDK_INT 29 (Q) falls into the feature-query branch, while 30 returns true at
    * once.
    */
   public static boolean isSupported(Context context) {
      Boolean unsupported = false;
      Boolean result = cachedSupport;
      if (result == null) {
         if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            result = true;
            cachedSupport = result;
         } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cachedSupport = unsupported;
            result = unsupported;
         } else {
            // Between these API levels support depends on a system feature.
            PackageManager packageManager = context.getPackageManager();
            // The feature name is rebuilt from all 34 encoded values. A null PackageManager is
            // treated as not supported rather than dereferenced.
            if (packageManager != null && packageManager.hasSystemFeature(decode(0, 34, -7310))) {
               result = true;
               cachedSupport = result;
            } else {
               result = false;
               cachedSupport = result;
            }
         }
      }
      return result;
   }
}
