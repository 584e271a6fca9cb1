/*
 * Helps build push notifications from payload data. It filters and flattens Bundles by key
 * fragments, turns JSON objects into Bundles, downloads and tints bitmaps, parses colors with a
 * fallback, deletes cached image files, finds active notifications and pins intents to the app's
 * own package. Key fragments, service names, the fallback color and log texts are decoded from the
 * private table where they are used. downloadBitmap is the shared download path for
 * loadBitmapOrNull and setRemoteImage, and parseColorOrDefault feeds tintDrawableToBitmap. The
 * only shared state written here is the static AlertViewFactory.imageDownloadFailed flag, which
 * setRemoteImage sets.
 */
package garteto.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import com.clevertap.android.sdk.bitmap.HttpBitmapLoader;
import com.clevertap.android.sdk.network.DownloadedBitmap;
import com.facebook.appevents.r;

import io.sentry.android.replay.util.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import garteto.alert.AlertViewFactory;
import garteto.image2.DownloadRequest;
import garteto.resources.ColorResources;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NotificationUtils {
    private static short[] encoded = {6878, 6866, 6867, 6875, 6868, 6874, 7017, 7012, 7020, 7029, 6977, 7808, 7812, 7855, 7833, 7828, 4903, 4906, 4898, 4923, 4879, 4896, 4921, 4916, 4734, 4730, 4689, 4714, 4711, 4732, 7397, 7362, 7370, 7375, 7366, 7367, 7299, 7383, 7372, 7299, 7360, 7375, 7366, 7362, 7373, 7299, 7382, 7379, 7299, 7383, 7371, 7366, 7299, 7365, 7372, 7375, 7375, 7372, 7380, 7370, 7373, 7364, 7299, 7365, 7370, 7375, 7366, 7321, 7299, 10059, 4510, 4485, 4508, 4508, 5821, 5820, 5799, 5818, 5813, 5818, 5808, 5810, 5799, 5818, 5820, 5821, 3404, 3415, 3416, 3419, 3413, 3420, 3353, 3405, 3414, 3353, 3405, 3403, 3416, 3415, 3402, 3423, 3414, 3403, 3412, 3353, 3411, 3402, 3414, 3415, 3353, 3405, 3414, 3353, 3419, 3404, 3415, 3421, 3413, 3420, 3353, 776, 780, 807, 794, 780, 3952, 3963, 3946, 3945, 3953, 3948, 3957, 3902, 3965, 3967, 3954, 3954, 3902, 3960, 3953, 3948, 3902, 3964, 3959, 3946, 3955, 3967, 3950, 3902, 3962, 3953, 3945, 3952, 3954, 3953, 3967, 3962, 3902, 3960, 3967, 3959, 3954, 3963, 3962, 3902, 3945, 3959, 3946, 3958, 3902, 3947, 3948, 3954, 3902, 3876, 3902, 316, 372, 360, 360, 364, 316, 367, 360, 381, 360, 361, 367, 294, 316, 4565, 4599, 4600, 4534, 4600, 4601, 4578, 4534, 4582, 4599, 4580, 4581, 4595, 4534, 4597, 4601, 4602, 4601, 4579, 4580, 4534, 4576, 4599, 4602, 4579, 4595, 4524, 4534, 2219, 2264, 2300, 2274, 2303, 2280, 2275, 2274, 2277, 2284, 2219, 2303, 2276, 2219, 2287, 2286, 2285, 2282, 2302, 2279, 2303, 2219, 2280, 2276, 2279, 2276, 2302, 2297, 2225, 2219, 4752, 4756, 4799, 4740, 4748, 3905, 3909, 3950, 3924, 3911, 3924, 3935, 3909, 3950, 3935, 3920, 3932, 3924, 7668, 7664, 7643, 7661, 7657, 7651, 7461, 7460, 7487, 7458, 7469, 7458, 7464, 7466, 7487, 7458, 7460, 7461, 7117, 7113, 7138, 7117, 7119, 7124, 7134, 7128, 5361, 5365, 5342, 5361, 5363, 5352, 5346, 5348, 5342, 5357, 5352, 5362, 5365, 6536, 6540, 6567, 6539, 6540, 8808, 8779, 8794, 8781, 8774, 8779, 8778, 8718, 8807, 8803, 8815, 8809, 8811, 8718, 3121, 3192, 3199, 3121, 6621, 6544, 6548, 6545, 6545, 6548, 6542, 3026, 3062, 3066, 3068, 3070, 3003, 3052, 3066, 3048, 3003, 3061, 3060, 3055, 3003, 3051, 3070, 3049, 3069, 3070, 3064, 3055, 2997, 3003, 3022, 3017, 3031, 2977, 2965, 3037, 3036, 3025, 3036, 3035, 3026, 2965, 3036, 3032, 3028, 3026, 3024, 2965, 3011, 3036, 3024, 3010, 9885, 9983, 9864, 9983, 9864, 9983, 9864};

    // Decodes the table entries from i up to i2, each XOR-ed with i3.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static HashMap<String, Object> flattenBundle(Bundle bundle) {
        // Removes one fixed key from the caller's own Bundle before the scan, so that entry never
        // reaches the map even if its name would match.
        bundle.remove(decode(0, 6, 6845));
        HashMap<String, Object> map = new HashMap<>();
        for (String str : bundle.keySet()) {
            // A key is kept when it contains one fragment or equals one exact name; all other keys
            // are skipped.
            if (str.contains(decode(6, 11, 6942)) || str.equals(decode(11, 16, 7920))) {
                Object value = bundle.get(str);
                if (value instanceof Bundle) {
                    // A nested Bundle is flattened by the same rule and merged under its own inner
                    // keys, not under the outer key. For example, an outer key holding {a: 1}
                    // where a matches gives {a: 1}, and a later putAll overwrites an equal key
                    // already in the map.
                    map.putAll(flattenBundle((Bundle) value));
                } else {
                    map.put(str, bundle.get(str));
                }
            }
        }
        return map;
    }

    public static void deleteCachedFiles(Context context, Intent intent) {
        // A null extra switches the loop below from matching this name fragment to matching a
        // fixed fragment from the table.
        String stringExtra = intent.getStringExtra(decode(16, 24, 4944));
        ContextWrapper contextWrapper = new ContextWrapper(context.getApplicationContext());
        String dirName = decode(24, 30, 4622);
        String deleteFailedMessage = decode(30, 69, 7331);
        // getDir creates the directory if it is missing.
        java.io.File dir = contextWrapper.getDir(dirName, Context.MODE_PRIVATE);
        String absolutePath = dir.getAbsolutePath();
        // list() returns null when the path is not a readable directory, and then nothing is
        // deleted.
        String[] fileNames = dir.list();
        if (fileNames != null) {
            for (String str : fileNames) {
                String separator = decode(69, 70, 10084);
                if (stringExtra != null && str.contains(stringExtra)) {
                    // File.delete returns false instead of throwing, so a failed deletion is only
                    // logged and the loop moves on to the next name.
                    if (!new java.io.File(r.n(absolutePath, separator, str)).delete()) {
                        com.clevertap.android.pushtemplates.a.a(deleteFailedMessage.concat(str));
                    }
                } else if (stringExtra == null && str.contains(decode(70, 74, 4592)) && !new java.io.File(r.n(absolutePath, separator, str)).delete()) {
                    com.clevertap.android.pushtemplates.a.a(deleteFailedMessage.concat(str));
                }
            }
        }
    }

    public static void cleanNotificationChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(decode(74, 86, 5843));
        if (notificationManager == null) {
            return;
        }
        int i = Build.VERSION.SDK_INT;
        // The || short-circuits, so the channel lookup, which needs API 26, never runs on older
        // releases.
        if (i < Build.VERSION_CODES.O || ApiHelper.getChannel(notificationManager) == null) {
            return;
        }
        NotificationChannel channel = ApiHelper.getChannel(notificationManager);
        // A channel whose importance is IMPORTANCE_NONE, meaning the user has blocked it, is left
        // alone; only an existing, enabled channel reaches g.k.
        if (i < Build.VERSION_CODES.O || channel == null || channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return;
        }
        g.k(notificationManager);
    }

    public static Bundle jsonToBundle(JSONObject jSONObject) {
        Bundle bundle = new Bundle();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray jsonArray = jSONObject.optJSONArray(key);
            String stringValue = jSONObject.optString(key);
            // Each key falls into one of three cases. An empty array becomes an empty String[], a
            // non-array value is stored as its optString form, and a non-empty array becomes a
            // String[] holding optString of each element. For {"a":[],"b":5,"c":[1,2]} that gives
            // a=[], b="5" and c=["1","2"].
            if (jsonArray != null && jsonArray.length() <= 0) {
                bundle.putStringArray(key, new String[0]);
            } else if (jsonArray == null || jsonArray.optString(0) == null) {
                if (stringValue != null) {
                    bundle.putString(key, stringValue);
                } else {
                    System.err.println(new StringBuilder(decode(86, 121, 3385)).append(key).toString());
                }
            } else {
                String[] strArr = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    strArr[i] = jsonArray.optString(i);
                }
                bundle.putStringArray(key, strArr);
            }
        }
        return bundle;
    }

    public static String getAppLabel(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int i = applicationInfo.labelRes;
        // A labelRes of 0 means the manifest gives no string resource, so the plain
        // nonLocalizedLabel is used instead of a localized lookup.
        return i == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(i);
    }

    public static ArrayList<String> collectStringValues(Bundle bundle) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str : bundle.keySet()) {
            // Values come in keySet order, and a matching key whose value is missing or not a
            // String adds null to the list.
            if (str.contains(decode(121, 126, 888))) {
                arrayList.add(bundle.getString(str));
            }
        }
        return arrayList;
    }

    public static Bitmap downloadBitmap(Context context, String str) {
        DownloadedBitmap downloadedBitmap = HttpBitmapLoader.a(HttpBitmapLoader.HttpBitmapOperation.DOWNLOAD_ANY_BITMAP, new DownloadRequest(str, false, context, null, -1L, -1));
        DownloadedBitmap.Status status = DownloadedBitmap.Status.SUCCESS;
        // The loader's result is returned only when its status field b is SUCCESS; any other
        // status is logged together with the URL, and null is returned.
        DownloadedBitmap.Status resultStatus = downloadedBitmap.b;
        if (resultStatus == status) {
            return downloadedBitmap.a;
        }
        com.clevertap.android.sdk.a.l(decode(126, 177, 3870) + str + decode(177, 191, 284) + resultStatus);
        return null;
    }

    public static int parseColorOrDefault(String str, String str2) {
        try {
            // Any exception from parsing str, including one for an unknown color name, falls back
            // to str2; if str2 is also invalid, its exception propagates to the caller.
            return Color.parseColor(str);
        } catch (Exception e) {
            com.clevertap.android.pushtemplates.a.a(decode(191, 219, 4502) + str + decode(219, 249, 2187) + str2);
            return Color.parseColor(str2);
        }
    }

    public static ArrayList<String> collectStringValuesByKey(Bundle bundle) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str : bundle.keySet()) {
            if (str.contains(decode(249, 254, 4832))) {
                arrayList.add(bundle.getString(str));
            }
        }
        return arrayList;
    }

    public static String getLastMatchingValue(Bundle bundle) {
        String string = null;
        for (String str : bundle.keySet()) {
            // Each match overwrites the previous one, so the value of the last matching key in
            // keySet order wins, or null when no key matches.
            if (str.contains(decode(254, 267, 3889))) {
                string = bundle.getString(str);
            }
        }
        return string;
    }

    public static ArrayList<String> collectAltStringValues(Bundle bundle) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str : bundle.keySet()) {
            if (str.contains(decode(267, 273, 7556))) {
                arrayList.add(bundle.getString(str));
            }
        }
        return arrayList;
    }

    public static Bitmap loadBitmapOrNull(Context context, String str) throws NullPointerException {
        // A null or empty URL skips the network call entirely.
        if (str == null || str.equals("")) {
            return null;
        }
        Bitmap bitmap = downloadBitmap(context, str);
        return bitmap != null ? bitmap : null;
    }

    public static Notification findActiveNotification(int i, Context context) {
        // getActiveNotifications lists only this app's posted notifications. The first one with
        // the given ID is returned whatever its tag, or null when none matches.
        for (StatusBarNotification statusBarNotification : ((NotificationManager) context.getSystemService(decode(273, 285, 7499))).getActiveNotifications()) {
            if (statusBarNotification.getId() == i) {
                return statusBarNotification.getNotification();
            }
        }
        return null;
    }

    public static ArrayList<String> collectFilteredStringValues(Bundle bundle) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str : bundle.keySet()) {
            // A key must contain the first fragment and must not contain the second.
            if (str.contains(decode(285, 293, 7101)) && !str.contains(decode(293, 306, 5249))) {
                arrayList.add(bundle.getString(str));
            }
        }
        return arrayList;
    }

    public static ArrayList<String> collectTaggedStringValues(Bundle bundle) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str : bundle.keySet()) {
            if (str.contains(decode(306, 311, 6648))) {
                arrayList.add(bundle.getString(str));
            }
        }
        return arrayList;
    }

    public static void setRemoteImage(int i, String str, RemoteViews remoteViews, Context context) {
        long startTime = System.currentTimeMillis();
        Bitmap bitmap = downloadBitmap(context, str);
        // The static flag is reset before the result is checked, so it describes the latest call
        // and becomes true only when the download fails.
        AlertViewFactory.imageDownloadFailed = false;
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(i, bitmap);
            // The elapsed time covers only the download, in milliseconds, and is logged together
            // with the URL.
            long elapsed = System.currentTimeMillis() - startTime;
            com.clevertap.android.pushtemplates.a.b(decode(311, 325, 8750) + str + decode(325, 329, 3089) + elapsed + decode(329, 336, 6653));
        } else {
            com.clevertap.android.pushtemplates.a.a(decode(336, 363, 2971) + str + decode(363, 381, 2997));
            AlertViewFactory.imageDownloadFailed = true;
        }
    }

    public static Bitmap tintDrawableToBitmap(Context context, int i, String str) throws NullPointerException {
        if (str == null || str.isEmpty()) {
            return null;
        }
        // An invalid color string falls back, through parseColorOrDefault, to the fixed color
        // decoded from the table.
        int colorOrDefault = parseColorOrDefault(str, decode(381, 388, 9918));
        Drawable drawable = ColorResources.getDrawable(context, i);
        // Throws NullPointerException when the resource cannot be loaded, as the throws clause
        // declares.
        Objects.requireNonNull(drawable);
        // mutate() gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        Drawable mutated = drawable.mutate();
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the single tint.
        mutated.setColorFilter(new PorterDuffColorFilter(colorOrDefault, PorterDuff.Mode.SRC_IN));
        // The bitmap takes the drawable's intrinsic size, and a drawable that reports no intrinsic
        // size (-1) makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(mutated.getIntrinsicWidth(), mutated.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mutated.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        mutated.draw(canvas);
        return bitmap;
    }

    public static void restrictIntentToOwnPackage(Context context, Intent intent) {
        // Flags 0 query every matching activity. The first one from this app's package pins the
        // intent to that package, and if none is found the intent is left unchanged.
        Iterator<ResolveInfo> it = context.getPackageManager().queryIntentActivities(intent, 0).iterator();
        String packageName = context.getPackageName();
        while (it.hasNext()) {
            if (packageName.equals(it.next().activityInfo.packageName)) {
                intent.setPackage(packageName);
                return;
            }
        }
    }
}
