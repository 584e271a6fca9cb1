/*
 * Handles one incoming broadcast Intent as a Runnable. run() checks the action against a fixed
 * string, requires isTrustedCreator, and then dispatches on a type extra to the IntentListener's
 * onEnabled or onDisabled. In the enabled case it also builds a new Intent that carries one data
 * extra and a boolean flag and hands it to broadcastTo. broadcastTo sends only to packages listed
 * in AllowedPackages.PACKAGES and has BroadcastGuard add a pending-intent extra first.
 * isTrustedCreator takes a PendingIntent from a bundle extra and lets BroadcastGuard judge its
 * creator package.
 */
package app.media;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.whatsapp.util.Log;

public class IntentBroadcastTask implements Runnable {
    /**
     * The listener, context and intent are captured at construction and read only by run().
     */
    public final IntentListener listener;
    public final Context context;
    public final Intent intent;

    public IntentBroadcastTask(Context context, Intent intent, IntentListener listener) {
        this.listener = listener;
        this.context = context;
        this.intent = intent;
    }

    // XOR-decodes the characters [i6, i7) of encodedChars.
    private static String decodeString(int i6, int i7, int xorKey) {
        char[] result = new char[i7 - i6];
        for (int i = 0; i < i7 - i6; i++) {
            result[i] = (char) (encodedChars[i6 + i] ^ xorKey);
        }
        return new String(result);
    }

    private static short[] encodedChars = {
            -311, -307, -319, -292, -289, -259, -278, -285, -288, -274, -277, -314, -289, -308,
            -352, -294, -287, -284, -287, -288, -264, -287, -337, -257, -274, -276, -284, -274, -280, -278, -337, -5786,
            -5774, -5773, -5777, -5800, -5787, -5774, -5783, -5789, -5781, -5790, -1875, -1879, -1883, -1864, -1861,
            -1895, -1906, -1913, -1916, -1910, -1905, -1878, -1890, -1889, -1917, -1858, -1889, -1918, -1913, -1896,
            -1852, -1886, -1915, -1891, -1910, -1913, -1918, -1905, -1845, -1910, -1890, -1889, -1917, -1845, -1911,
            -1890, -1915, -1905, -1913, -1906, -5705, -5725, -5726, -5698, -5751, -5722, -5709, -5704, -5710, -5697,
            -5704, -5711, -5751, -5697, -5704, -5726, -5709, -5704, -5726, -5362, -5366, -5370, -5349, -5352, -5318,
            -5331, -5340, -5337, -5335, -5332, -5367, -5315, -5316, -5344, -5347, -5316, -5343, -5340, -5317, -5273,
            -5375, -5338, -5314, -5335, -5340, -5343, -5332, -5272, -5335, -5315, -5316, -5344, -5272, -5343, -5338,
            -5316, -5331, -5338, -5316, -20215, -20219, -20217, -20156, -20212, -20213, -20215, -20209, -20216, -20219,
            -20219, -20223, -20156, -20200, -20194, -20221, -20156, -20212, -20216, -20220, -20199, -20156, -20221,
            -20220, -20194, -20209, -20220, -20194, -20156, -20168, -20177, -20183, -20177, -20189, -20164, -20177,
            -21321, -21344, -21338, -21344, -21332, -21325, -21344, -21350, -21327, -21316, -21323, -21344, -21330,
            -21338, -21328, -21328, -21342, -21340, -21338, -20454, -20449, -20470, -20449, -18268, -18247, -18251,
            -18253, -18272, -18274, -18257, -18258, -18251, -18264, -18265, -18264, -18270, -18272, -18251, -18264,
            -18258, -18257, -18274, -18254, -18268, -18257, -18267, -18268, -18253, -18796, -18807, -18811, -18813,
            -18800, -18770, -18785, -18786, -18811, -18792, -18793, -18792, -18798, -18800, -18811, -18792, -18786,
            -18785, -18770, -18792, -18795, -21602, -21614, -21616, -21549, -21605, -21604, -21602, -21608, -21601,
            -21614, -21614, -21610, -21549, -21617, -21623, -21612, -21549, -21612, -21613, -21623, -21608, -21613,
            -21623, -21549, -21572, -21570, -21591, -21580, -21582, -21581, -21598, -21581, -21582, -21591, -21580,
            -21573, -21580, -21570, -21572, -21591, -21580, -21582, -21581, -21598, -21572, -21570, -21578, -18094,
            -18097, -18109, -18107, -18090, -18072, -18105, -18107, -18088, -18092, -18094, -18108, -18108, -18088,
            -18107, -18072, -18092, -18088, -18086, -18105, -18085, -18094, -18109, -18094, -18093, -21133, -21148,
            -21146, -21144, -21134, -21131, -21148, -21133, -21148, -21147, -26135, -26126, -26130, -26119, -26117,
            -26123, -26129, -26136, -26119, -26130, -26119, -26120, -24298, -24319, -24317, -24261, -24319, -24298,
            -24298, -24309, -24298
    };

    /**
     * A package outside AllowedPackages.PACKAGES is only logged and nothing is sent. Otherwise
     * setPackage limits delivery to that one package, and BroadcastGuard adds its extra before the
     * send so the receiver sees it.
     */
    public static void broadcastTo(Context context, Intent intent, String str) {
        if (!AllowedPackages.PACKAGES.contains(str)) {
            Log.e(StringBuilders.concatString(decodeString(0, 31, -369), str, StringBuilders.newBuilder()));

        } else {
            try {
                intent.setPackage(str);
                BroadcastGuard.addPendingIntentExtra(context, intent);
                context.sendBroadcast(intent);
            } catch (RuntimeException e) {
                // A receiver that died meanwhile is ignored.
                if (!(e.getCause() instanceof DeadObjectException)) {
                    // Any other RuntimeException, including one with no cause, reaches the caller.
                    throw e;
                }
            }
        }
    }

    /**
     * Returns true only when the bundle extra exists, holds a PendingIntent, and BroadcastGuard
     * accepts that PendingIntent's creator package. Each missing piece logs its own message and
     * returns false.
     */
    public static boolean isTrustedCreator(Context context, Intent intent) {
        String errorMessage;
        String pendingIntentExtraKey= decodeString(82, 101, -5674);
        Bundle bundleExtra = intent.getBundleExtra(decodeString(31, 42, -5881));
        if (bundleExtra == null) {
            errorMessage = decodeString(42, 82, -1813);
        } else {
            PendingIntent pendingIntent = (PendingIntent) BundleUtil.getParcelable(bundleExtra, PendingIntent.class, pendingIntentExtraKey);

            if (pendingIntent != null) {
                // getCreatorPackage() can return null, and its result is passed to BroadcastGuard
                // as is.
                return BroadcastGuard.isTrustedPackage(context, pendingIntent.getCreatorPackage());
            }
            errorMessage = decodeString(101, 141, -5304);
        }
        Log.e(errorMessage);
        return false;
    }

    @Override
    public void run() {
        IntentListener intentListener = this.listener;
        Context context=this.context;
        Intent intent = this.intent;
        String broadcastType= decodeString(141, 177, -20118);
        // The constant is compared against getAction(), so a null action simply fails the check.
        if (!broadcastType.equals(intent.getAction())) {
            return;
        }
        // An untrusted intent is dropped here without further logging; isTrustedCreator has
        // already logged the reason.
        if (!IntentBroadcastTask.isTrustedCreator(context, intent)) {
            return;
        }
        String broadcastType2= intent.getStringExtra(decodeString(177, 189, -21307));
        // Every branch compares a constant against the extra, so a missing type extra matches none
        // of them and run() ends.
        if (decodeString(189, 196, -21309).equals(broadcastType2)) {
            // The listener is told before the package and data checks below, so it hears of the
            // enabled state even when no relay follows.
            intentListener.onEnabled(intent.getStringExtra(decodeString(196, 200, -20354)));
            String appPackage= intent.getStringExtra(decodeString(200, 225, -18239));
            // The same key is used to read the data from the incoming intent and to write it into
            // the new one, so the value travels under the same name.
            String dataStoreKey= decodeString(225, 246, -18703);
            String data= intent.getStringExtra(dataStoreKey);

            // A null or empty target package or data value stops the relay, but the listener call
            // above has already happened.
            if (appPackage == null || appPackage.isEmpty() || data == null || data.isEmpty()) {
                return;
            }
            Intent intent2 = new Intent(decodeString(246, 293, -21507));

            intent2.putExtra(dataStoreKey, data);
            intent2.putExtra(decodeString(293, 318, -18121), true);

            // broadcastTo still checks appPackage against the allow list, so a package named in
            // the incoming intent is not sent to unless it is listed.
            IntentBroadcastTask.broadcastTo(context, intent2, appPackage);
            return;
        }
        if (decodeString(318, 328, -21247).equals(broadcastType2)) {
            intentListener.onDisabled(intent.getStringExtra(decodeString(196, 200, -20354)));
            return;
        }
        // This type is recognised but causes no action.
        if (decodeString(328, 340, -26212).equals(broadcastType2)) {
            return;
        }
        if (decodeString(340, 349, -24220).equals(broadcastType2)) {
            intent.getStringExtra(decodeString(196, 200, -20354));

        }
    }
}
