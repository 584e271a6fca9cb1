/*
 * Works out a device identifier for a CleverTap account as a Callable, logging each step through
 * the config's logger. A stored ID read from preferences is reused when its trimmed length exceeds
 * two characters. Otherwise the ID comes from getAlternateId() when config.n is set, or from
 * generateId(); when config.v is set, a one-time reflective advertising ID lookup runs first under
 * a lock on the shared session object. That lookup only updates fields on the session and does not
 * change which value call() returns.
 */
package garteto.tasks;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.Callable;

public final class AdvertisingIdTask implements Callable {
    /**
     * Holds every log tag, message, preference key and reflected method name call() uses, each as
     * a slice decoded with its own XOR key. The slice bounds in call() must match the table
     * exactly, including the one-entry slice at 640 that supplies the string stripped from the ID.
     */
    private static short[] encoded = {26679, 26732, 26750, 26740, 26723, 26734, 26706, 26729, 26728, 26747, 26724, 26734,
            26728, 26692, 26697, 26094, 26060, 26049, 26049, 26056, 26057, 25997, 26052, 26051, 26052, 26073, 26089,
            26056, 26075, 26052, 26062, 26056, 26084, 26089, 25989, 25988, 25178, 25089, 25107, 25113, 25102, 25091,
            25151, 25092, 25093, 25110, 25097, 25091, 25093, 25129, 25124, 22741, 22775, 22778, 22778, 22783, 22776,
            22769, 22710, 22729, 22769, 22771, 22754, 22738, 22771, 22752, 22783, 22773, 22771, 22751, 22738, 28539,
            28538, 28521, 28534, 28540, 28538, 28502, 28539, 30453, 30382, 30396, 30390, 30369, 30380, 30352, 30379,
            30378, 30393, 30374, 30380, 30378, 30342, 30347, 27294, 27324, 27313, 27313, 27320, 27321, 27389, 27266,
            27322, 27320, 27305, 27289, 27320, 27307, 27316, 27326, 27320, 27284, 27289, 31610, 31573, 31580, 31567,
            31580, 31563, 31597, 31576, 31561, 31513, 31600, 31613, 31513, 31576, 31573, 31563, 31580, 31576, 31581,
            31552, 31513, 31561, 31563, 31580, 31562, 31580, 31575, 31565, 31513, 31583, 31574, 31563, 31513, 31561,
            31563, 31574, 31583, 31568, 31573, 31580, 23711, 23748, 23766, 23772, 23755, 23750, 23802, 23745, 23744,
            23763, 23756, 23750, 23744, 23788, 23777, 24190, 24156, 24145, 24145, 24148, 24147, 24154, 24093, 24154,
            24152, 24147, 24152, 24143, 24156, 24137, 24152, 24185, 24152, 24139, 24148, 24158, 24152, 24180, 24185,
            24085, 24084, 28981, 29038, 29052, 29046, 29025, 29036, 29008, 29035, 29034, 29049, 29030, 29036, 29034,
            28998, 29003, 29047, 29013, 29016, 29016, 29009, 29008, 28948, 29011, 29009, 29018, 29009, 28998, 29013,
            28992, 29009, 29040, 29009, 28994, 29021, 29015, 29009, 29053, 29040, 28956, 28957, 27853, 27848, 27852,
            27848, 27861, 27872, 27845, 27893, 27859, 27840, 27842, 27850, 27848, 27855, 27846, 27777, 27804, 27777,
            29162, 29105, 29091, 29097, 29118, 29107, 29071, 29108, 29109, 29094, 29113, 29107, 29109, 29081, 29076,
            31270, 31269, 31284, 31267, 31272, 31239, 31279, 31279, 31271, 31276, 31269, 31233, 31268, 31241, 31236,
            31336, 31337, 31328, 31267, 31265, 31276, 31276, 31269, 31268, 31329, 26981, 26983, 26998, 26947, 26982,
            26996, 26983, 26992, 26998, 26987, 26993, 26987, 26988, 26981, 26955, 26982, 26955, 26988, 26980, 26989,
            24986, 24960, 25023, 24986, 24990, 24986, 24967, 25010, 24983, 24999, 24961, 24978, 24976, 24984, 24986,
            24989, 24980, 25014, 24989, 24978, 24977, 24991, 24982, 24983, 30208, 30299, 30281, 30275, 30292, 30297,
            30309, 30302, 30303, 30284, 30291, 30297, 30303, 30323, 30334, 30910, 30879, 30860, 30867, 30873, 30879,
            30938, 30863, 30857, 30879, 30856, 30938, 30866, 30875, 30857, 30938, 30869, 30858, 30862, 30879, 30878,
            30938, 30869, 30863, 30862, 30938, 30869, 30876, 30938, 30857, 30866, 30875, 30856, 30867, 30868, 30877,
            30938, 30907, 30878, 30860, 30879, 30856, 30862, 30867, 30857, 30867, 30868, 30877, 30938, 30899, 30910,
            30934, 30938, 30876, 30875, 30870, 30870, 30867, 30868, 30877, 30938, 30872, 30875, 30873, 30865, 30938,
            30862, 30869, 30938, 30856, 30875, 30868, 30878, 30869, 30871, 30938, 30895, 30895, 30899, 30910, 30938,
            30876, 30869, 30856, 30938, 30905, 30870, 30879, 30860, 30879, 30856, 30894, 30875, 30858, 30938, 30899,
            30910, 30938, 30877, 30879, 30868, 30879, 30856, 30875, 30862, 30867, 30869, 30868, 23190, 23188, 23173,
            23224, 23189, 31326, 31353, 31345, 31348, 31357, 31356, 31288, 31340, 31351, 31288, 31359, 31357, 31340,
            31288, 31321, 31356, 31342, 31357, 31338, 31340, 31345, 31339, 31345, 31350, 31359, 31288, 31313, 31324,
            31266, 31288, 23539, 23508, 23516, 23513, 23504, 23505, 23445, 23489, 23514, 23445, 23506, 23504, 23489,
            23445, 23540, 23505, 23491, 23504, 23495, 23489, 23516, 23494, 23516, 23515, 23506, 23445, 23548, 23537,
            23439, 23445, 27730, 27730, 27730, 27730, 27730, 27730, 27730, 27730, 30686, 30719, 30700, 30707, 30713,
            30719, 30650, 30703, 30697, 30719, 30696, 30650, 30706, 30715, 30697, 30650, 30709, 30698, 30702, 30719,
            30718, 30650, 30709, 30703, 30702, 30650, 30709, 30716, 30650, 30697, 30706, 30715, 30696, 30707, 30708,
            30717, 30650, 30683, 30718, 30700, 30719, 30696, 30702, 30707, 30697, 30707, 30708, 30717, 30650, 30675,
            30686, 30646, 30650, 30716, 30715, 30710, 30710, 30707, 30708, 30717, 30650, 30712, 30715, 30713, 30705,
            30650, 30702, 30709, 30650, 30696, 30715, 30708, 30718, 30709, 30711, 30650, 30671, 30671, 30675, 30686,
            30650, 30716, 30709, 30696, 30650, 30681, 30710, 30719, 30700, 30719, 30696, 30670, 30715, 30698, 30650,
            30675, 30686, 30650, 30717, 30719, 30708, 30719, 30696, 30715, 30702, 30707, 30709, 30708, 26571, 22654,
            22565, 22583, 22589, 22570, 22567, 22555, 22560, 22561, 22578, 22573, 22567, 22561, 22541, 22528, 24246,
            24245, 24228, 24243, 24248, 24215, 24255, 24255, 24247, 24252, 24245, 24209, 24244, 24217, 24212, 24312,
            24313, 24304, 24244, 24255, 24254, 24245, 24304, 24245, 24232, 24245, 24243, 24229, 24228, 24249, 24254,
            24247, 24305, 27219, 27144, 27162, 27152, 27143, 27146, 27190, 27149, 27148, 27167, 27136, 27146, 27148,
            27168, 27181, 25980, 25979, 25980, 25953, 25937, 25968, 25955, 25980, 25974, 25968, 25948, 25937, 25917,
            25916, 25909, 25969, 25978, 25979, 25968, 25909, 25968, 25965, 25968, 25974, 25952, 25953, 25980, 25979,
            25970, 25908};
    /**
     * Supplies the config, context, locks and ID helpers; call() writes adIdFetchStarted only
     * while holding info's monitor, and advertisingId and adIdRestricted only while holding
     * adIdLock.
     */
    public final AppSessionInfo session;
    
    // Rebuilds the text stored in encoded[start, end) using the given XOR key.
    private static String decode(final int start, final int end, final int key) {
        // Each char is one table entry XORed with key, so the result has end minus start chars.
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(AdvertisingIdTask.encoded[start + i] ^ key);
        }
        return new String(array);
    }
    
    public AdvertisingIdTask(final AppSessionInfo session) {
        // Stored as given; call() dereferences it and its config with no null check.
        this.session = session;
    }
    
    @Override
    public final Object call() throws Exception {
        final AppSessionInfo info = this.session;
        // Log lines pair the config prefix plus a decoded tag with a decoded message.
        info.config.c().b(info.config.a + decode(0, 15, 26637), decode(15, 36, 26029));
        if (info.config.n) {
            // When config.n is set, an extra message built by getLogMessage(18) is passed to j().
            final String message = info.getLogMessage(18);
            info.config.c().j(message);
        }
        info.config.c().b(info.config.a + decode(36, 51, 25184), decode(51, 71, 22678));
        final String storageKey = info.getStorageKey();
        final Context context = info.context;
        String adId = null;
        // A null default means a missing preference leaves id null.
        String id = PreferenceStore.getString(context, storageKey, null);
        // When config.p is set and the session's own key holds nothing, a second, fixed key is
        // tried.
        if (info.config.p && id == null) {
            id = PreferenceStore.getString(context, decode(71, 79, 28447), null);
        }
        info.config.c().b(info.config.a + decode(79, 94, 30415), decode(94, 113, 27357));
        // A stored ID is reused only if its trimmed length exceeds two; for example "ab " trims to
        // length 2 and falls through to the branches below, each of which overwrites id.
        if (id != null && id.trim().length() > 2) {
            info.config.c().b(info.config.a, decode(113, 153, 31545));
        }
        else {
            final CleverTapInstanceConfig config = info.config;
            // The three sources are exclusive: getAlternateId() when config.n is true,
            // generateId() when config.v is false, and otherwise an advertising ID attempt
            // followed by generateId().
            if (config.n) {
                id = info.getAlternateId();
            }
            else if (!config.v) {
                config.c().b(info.config.a + decode(153, 168, 23717), decode(168, 194, 24125));
                id = info.generateId();
                info.config.c().b(info.config.a + decode(194, 209, 28943), decode(209, 234, 28980));
            }
            else {
                // Prefix for the log line that reports the value of the restriction flag.
                final String flagPrefix = decode(234, 252, 27809);
                // Locking on info makes the check and set of adIdFetchStarted atomic, so two tasks
                // on the same session cannot both start a lookup.
                synchronized (info) {
                    info.config.c().b(info.config.a + decode(252, 267, 29136), decode(267, 292, 31296));
                    // The advertising ID lookup is attempted at most once.
                    if (info.getAdvertisingId() == null && !info.adIdFetchStarted) {
                        // Breaking out of fetch skips the closing not-found log; this happens when
                        // the flag is true or when a read ID is rejected.
                        fetch: {
                            try {
                                // The flag is set before the lookup, so a lookup that throws or is
                                // restricted is never retried on this session.
                                info.adIdFetchStarted = true;
                                // The advertising ID info is read through reflection.
                                final Object adInfo = AdvertisingIdClient.class.getMethod(decode(292, 312, 26882), Context.class).invoke(null, info.context);
                                final Boolean flag = (Boolean) adInfo.getClass().getMethod(decode(312, 336, 25075), (Class<?>[]) null).invoke(adInfo, (Object[]) null);
                                synchronized (info.adIdLock) {
                                    // A null Boolean counts as false, so only an explicit true
                                    // blocks reading the ID.
                                    info.adIdRestricted = flag != null && flag.booleanValue();
                                    info.config.c().b(info.config.a + decode(336, 351, 30266), new StringBuilder(flagPrefix).append(info.adIdRestricted).toString());
                                    // When restricted, a warning is logged and the block is left
                                    // with adId still null, so advertisingId is not set.
                                    if (info.adIdRestricted) {
                                        info.config.c().g(info.config.a, decode(351, 459, 30970));
                                        break fetch;
                                    }
                                }
                                // Reached only when the flag is false; the ID string is read with
                                // the same reflective call pattern on the info object.
                                adId = (String) adInfo.getClass().getMethod(decode(459, 464, 23281), (Class<?>[]) null).invoke(adInfo, (Object[]) null);
                            }
                            catch (Throwable t) {
                                // When invoke fails, the InvocationTargetException carries the
                                // underlying error as its cause, so the cause is appended to the
                                // log when present.
                                if (t.getCause() != null) {
                                    info.config.c().b(info.config.a, decode(464, 494, 31256) + t + t.getCause().toString());
                                }
                                else {
                                    info.config.c().b(info.config.a, decode(494, 524, 23477) + t);
                                }
                            }
                            stored: {
                                // The same length-over-two rule as for stored IDs applies; a null
                                // or short ID falls through to the not-found log.
                                if (adId != null && adId.trim().length() > 2) {
                                    synchronized (info.adIdLock) {
                                        // An ID containing the eight-character sequence is
                                        // rejected with a warning and not stored; otherwise every
                                        // occurrence of the one-character string is removed before
                                        // the ID is saved.
                                        if (!adId.contains(decode(524, 532, 27746))) {
                                            info.advertisingId = adId.replace(decode(640, 641, 26598), "");
                                            break stored;
                                        }
                                        info.config.c().g(info.config.a, decode(532, 640, 30618));
                                    }
                                    // Reached only after a rejected ID, so the not-found log is
                                    // skipped.
                                    break fetch;
                                }
                            }
                            info.config.c().b(info.config.a + decode(641, 656, 22596), decode(656, 689, 24272));
                        }
                    }
                }
                // Whatever the lookup found, the returned value comes from generateId(); the
                // lookup above only updates fields on info.
                id = info.generateId();
                info.config.c().b(info.config.a + decode(689, 704, 27241), decode(704, 734, 25877));
            }
        }
        // A reused stored ID is returned as read, untrimmed, since trim() was used only for the
        // length check.
        return id;
    }
}
