/*
 * Tells whether the app runs as an instant app, caching the answer per application context under
 * the class lock. On platforms where DeviceChecker reports the API available, it asks
 * PackageManager.isInstantApp. Otherwise it probes for a decoded class name. The cached answer is
 * reused until a call arrives with a different application context.
 */
package app.media;

import android.content.Context;

public class InstantAppDetector {
    /**
     * Application context that produced cachedInstantApp. The two fields are read and written only
     * inside the synchronized method.
     */
    public static Context appContext;
    public static Boolean cachedInstantApp;
    private static short[] encodedStrings = {-2187, -2183, -2181, -2248, -2191, -2183, -2183, -2191, -2182, -2189, -2248, -2185, -2184, -2190, -2204, -2183, -2177, -2190, -2248, -2177, -2184, -2203, -2206, -2185, -2184, -2206, -2185, -2202, -2202, -2203, -2248, -2203, -2205, -2202, -2189, -2204, -2208, -2177, -2203, -2183, -2204, -2248, -2209, -2184, -2203, -2206, -2185, -2184, -2206, -2217, -2202, -2202, -2203, -2236, -2205, -2184, -2206, -2177, -2181, -2189};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Synchronized so the check and update of the two static cache fields happen as one step.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Boolean result;
        Context applicationContext = context.getApplicationContext();
        Context context2 = appContext;
        // Recomputes when nothing is cached yet or the caller's application context differs by
        // identity from the one cached.
        if (context2 == null || cachedInstantApp == null || context2 != applicationContext) {
            // Cleared first, so if isInstantApp throws, the cache stays empty and the next call
            // tries again.
            cachedInstantApp = null;
            if (DeviceChecker.isInstantAppApiAvailable()) {
                result = applicationContext.getPackageManager().isInstantApp();
                cachedInstantApp = result;
            } else {
                // Older platforms: presence of this class marks an instant app
                try {
                    // Uses the caller's own class loader, not the application context's.
                    context.getClassLoader().loadClass(decode(0, 60, -2282));
                    result = SharedHelpers.boxedTrue();
                    cachedInstantApp = result;
                } catch (ClassNotFoundException e) {
                    result = false;
                    cachedInstantApp = result;
                }
            }
            // Recorded only after a result exists, so a thrown exception never pairs this context
            // with a stale value.
            appContext = applicationContext;
            return result;
        }
        return cachedInstantApp.booleanValue();
    }
}
