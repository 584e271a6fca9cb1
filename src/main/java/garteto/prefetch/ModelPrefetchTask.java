/*
 * Runnable whose taskId picks the work: ids 0 to 3 each make one static call, and any other id
 * refreshes a JSON model set kept in private SharedPreferences and hands it to
 * ModelManager.INSTANCE. Fresh cached models are reused, otherwise replaced by manager.c() and
 * stored with the current time; CrashGuard skips the work for a quarantined ModelManager and
 * receives non-Exception throwables.
 */
package garteto.prefetch;

import android.content.SharedPreferences;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.facebook.appevents.iap.g;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.FeatureManager;
import com.inmobi.media.k3;
import com.ironsource.xr;

import garteto.crash.CrashGuard;

import org.json.JSONObject;

public final class ModelPrefetchTask implements Runnable {
    private static short[] ENCODED = {-26346, -26348, -26337, -26338, -26345, -26332, -26359, -26338, -26358, -26354, -26338,
            -26360, -26353, -26332, -26353, -26350, -26346, -26338, -26360, -26353, -26342, -26346, -26357, -24673,
            -24675, -24682, -24681, -24674, -24703, -23907, -23919, -23917, -23856, -23912, -23905, -23907, -23909,
            -23908, -23919, -23919, -23915, -23856, -23913, -23920, -23926, -23909, -23924, -23920, -23905, -23918,
            -23856, -23885, -23887, -23878, -23877, -23886, -23903, -23891, -23894, -23887, -23892, -23877};
    public final int taskId;

    /**
     * Same XOR decoding as the other tasks; it yields the timestamp key (23 chars), the cache key
     * (6) and the preferences file name (33).
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ModelPrefetchTask(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                DefaultInAppMessageViewWrapper.c();
                return;
            case 1:
                k3.M();
                return;
            case 2:
                xr.g();
                return;
            case 3:
                g.d();
                return;
            default:
                String timestampKey = decode(0, 23, -26245);
                String cacheKey = decode(23, 29, -24590);
                Class<ModelManager> managerClass = ModelManager.class;
                if (!CrashGuard.isQuarantined(managerClass)) {
                    try {
                        SharedPreferences sharedPreferences = com.facebook.c.a().getSharedPreferences(decode(29, 62, -23810), 0);
                        JSONObject models = new JSONObject();
                        String cached = sharedPreferences.getString(cacheKey, null);
                        // A missing or empty cached string leaves models as an empty object, which
                        // later forces a refetch.
                        if (!(cached == null || cached.length() == 0)) {
                            models = new JSONObject(cached);
                        }
                        // A timestamp of 0, the default when none is stored, also counts as stale.
                        long timestamp = sharedPreferences.getLong(timestampKey, 0);
                        boolean enabled = FeatureManager.b(FeatureManager.Feature.ModelRequest);
                        ModelManager manager = ModelManager.INSTANCE;
                        // the cached models are reused only while they are younger than three days (259200000 ms)
                        boolean cacheValid = false;
                        // Reuse needs the ModelRequest feature enabled, a non-empty cache, an
                        // unquarantined manager and a non-zero timestamp; models stored two days
                        // ago (172800000 ms) are reused, four days ago refetched.
                        if (enabled && models.length() != 0) {
                            if (!CrashGuard.isQuarantined(manager) && timestamp != 0) {
                                try {
                                    cacheValid = System.currentTimeMillis() - timestamp < 259200000;
                                } catch (Throwable error) {
                                    CrashGuard.reportCrash(manager, error);
                                }
                            }
                        }
                        if (!cacheValid) {
                            // A null fetch stops the task without touching preferences or calling
                            // a and b, so the old cache stays.
                            models = manager.c();
                            if (models == null) {
                                return;
                            }
                            // Saving the new time with the models restarts the three-day window.
                            sharedPreferences.edit().putString(cacheKey, models.toString()).putLong(timestampKey, System.currentTimeMillis()).apply();
                        }
                        // a receives the models before b runs, whether they came from the cache or
                        // the fetch.
                        manager.a(models);
                        manager.b();
                    } catch (Exception ignored) {
                        // failures while loading the models are ignored
                    } catch (Throwable error) {
                        // Exceptions are caught by the earlier clause, so only Errors and other
                        // non-Exception throwables reach reportCrash.
                        CrashGuard.reportCrash(managerClass, error);
                    }
                }
                return;
        }
    }
}
