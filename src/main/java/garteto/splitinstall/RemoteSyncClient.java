/*
 * Opens a connection to a remote service only after checking that the target package is installed,
 * enabled and signed with an accepted certificate, and converts event batches into Bundles for
 * that service. The static intent names the action and package to bind to, and the static logger
 * is shared with SendBundlesTask. The constructor leaves connector null whenever a check fails.
 * SendBundlesTask later reads client.connector.service and clientKey to send its requests.
 */
package garteto.splitinstall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import garteto.splitservice.EventBatch;
import garteto.splitservice.EventSample;
import garteto.splitservice.LogTags;
import garteto.splitservice.SplitServiceLogger;
import garteto.splitservice.SplitServiceManager;

public final class RemoteSyncClient {
    private static final short[] ENCODED = {5787, 5816, 5796, 5793, 5820, 5761, 5798, 5819, 5820, 5801, 5796, 5796,
            5787, 5805, 5818, 5822, 5793, 5803, 5805, 3730, 3742, 3740, 3807, 3734, 3742, 3742, 3734, 3741, 3732, 3807,
            3728, 3743, 3733, 3715, 3742, 3736, 3733, 3807, 3713, 3741, 3728, 3720, 3807, 3730, 3742, 3715, 3732, 3807,
            3714, 3713, 3741, 3736, 3717, 3736, 3743, 3714, 3717, 3728, 3741, 3741, 3807, 3763, 3768, 3775, 3765, 3758,
            3746, 3745, 3773, 3768, 3749, 3758, 3768, 3775, 3746, 3749, 3760, 3773, 3773, 3758, 3746, 3764, 3747, 3751,
            3768, 3762, 3764, 11621, 11625, 11627, 11560, 11623, 11624, 11618, 11636, 11625, 11631, 11618, 11560,
            11632, 11619, 11624, 11618, 11631, 11624, 11617, 1379, 1391, 1389, 1326, 1377, 1390, 1380, 1394, 1391,
            1385, 1380, 1326, 1398, 1381, 1390, 1380, 1385, 1390, 1383, 979, 968, 961, 941, 946, 949, 950, 1223, 1199,
            1230, 1164, 1192, 1231, 1210, 1199, 1205, 1180, 1164, 1171, 1160, 1224, 1194, 1157, 1197, 1164, 1174, 1191,
            1203, 1225, 1227, 1160, 1234, 1200, 1226, 1231, 1210, 1179, 1234, 1197, 1213, 1206, 1212, 1163, 1182, 1158,
            1230, 1176, 1229, 1227, 1202, 3086, 3087, 3100, 3143, 3073, 3087, 3091, 3097, 9254, 9271, 9249, 9254, 9343,
            9273, 9271, 9259, 9249, 5326, 5329, 5342, 5360, 5297, 5329, 5327, 5306, 5375, 5312, 5348, 5349, 5306, 5334,
            5316, 5359, 5351, 5348, 5338, 5348, 5360, 5372, 5314, 5323, 5369, 5341, 5306, 5323, 5305, 5357, 5342, 5355,
            5313, 5339, 5339, 5334, 5309, 5354, 5358, 5368, 5284, 5358, 5320, 3157, 3181, 3178, 3179, 3168, 3190, 3182,
            3196, 3109, 3189, 3172, 3174, 3182, 3172, 3170, 3168, 3109, 3180, 3190, 3109, 3179, 3178, 3185, 3109, 3190,
            3180, 3170, 3179, 3168, 3169, 3109, 3112, 3112, 3109, 3189, 3178, 3190, 3190, 3180, 3175, 3177, 3196, 3109,
            3190, 3168, 3177, 3171, 3112, 3175, 3184, 3180, 3177, 3185, 3109, 3189, 3172, 3174, 3182, 3172, 3170, 3168,
            3115, 3109, 3142, 3178, 3184, 3177, 3169, 3109, 3179, 3178, 3185, 3109, 3187, 3168, 3191, 3180, 3171, 3196,
            3115, 4690, 4686, 4675, 4699, 4673, 4685, 4688, 4679, 4733, 4692, 4679, 4688, 4689, 4683, 4685, 4684, 4733,
            4673, 4685, 4678, 4679, 1526, 1509, 1526, 1533, 1511, 1484, 1511, 1514, 1507, 1526, 2576, 2563, 2576, 2587,
            2561, 2602, 2561, 2588, 2584, 2576, 2566, 2561, 2580, 2584, 2565, 119, 100, 119, 124, 102, 77, 102, 123,
            127, 119, 97, 102, 115, 127, 98, 97};
    public static final SplitServiceLogger logger = new SplitServiceLogger(decode(0, 19, 5832));
    public static final Intent serviceIntent = new Intent(decode(19, 87, 3825)).setPackage(decode(87, 106, 11526));
    /**
     * Passed with every request that SendBundlesTask sends.
     */
    public final String clientKey;
    /**
     * Set only by the constructor, and only when a signature matches; otherwise it stays null.
     */
    public SplitServiceManager connector;

    // Decodes an XOR-masked slice of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    // Connects only if the target package is installed, enabled and signed with an accepted key.
    public RemoteSyncClient(Context context, String clientKey) {
        this.clientKey = clientKey;
        SplitServiceLogger packageLogger = LogTags.logTag;
        String packageName = decode(106, 125, 1280);
        int index = 0;
        Signature[] signatures;
        try {
            PackageManager packageManager = context.getPackageManager();
            // A missing package and a disabled one both return here with connector null and no
            // warning logged.
            if (!packageManager.getApplicationInfo(packageName, 0).enabled) {
                return;
            }
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array read
            // below.
            signatures = context.getPackageManager().getPackageInfo(packageName, 64).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // The warning at the end is logged only when the array is null or empty; when signatures
        // exist but none match, the loop ends and the constructor returns without logging.
        if (signatures != null) {
            int length = signatures.length;
            if (length != 0) {
                while (index < length) {
                    byte[] signatureBytes = signatures[index].toByteArray();
                    String digest = "";
                    try {
                        MessageDigest messageDigest = MessageDigest.getInstance(decode(125, 132, 896));
                        messageDigest.update(signatureBytes);
                        // Flags 11 combine Base64.URL_SAFE, NO_WRAP and NO_PADDING, so the digest
                        // is a single line in the URL-safe alphabet with no trailing padding.
                        digest = Base64.encodeToString(messageDigest.digest(), 11);
                    } catch (NoSuchAlgorithmException e) {
                        digest = "";
                    }
                    if (!decode(132, 175, 1279).equals(digest)) {
                        // The second key is accepted only on builds carrying one of the given tags.
                        String tags = Build.TAGS;
                        // By operator precedence a signature is skipped when neither tag is
                        // present or the digest differs. It is accepted here only when a tag is
                        // present and the digest equals the second string; a matching digest on a
                        // build whose tags contain neither is still rejected.
                        if (!tags.contains(decode(175, 183, 3178)) && !tags.contains(decode(183, 192, 9298))
                                || !decode(192, 235, 5257).equals(digest)) {
                            ++index;
                            continue;
                        }
                    }
                    // The first accepted signature ends the loop; the application context is
                    // preferred, and the given context is used when it is null.
                    Context applicationContext = context.getApplicationContext();
                    this.connector = new SplitServiceManager(applicationContext == null ? context : applicationContext, RemoteSyncClient.logger);
                    return;
                }
                return;
            }
        }
        Object[] args = new Object[0];
        LogTags.logTag.logWarn(decode(235, 315, 3077), args);
    }

    /**
     * Builds the request payload: a fixed int under one key, then a list with one Bundle per
     * event, in list order, holding its type as an int and its timestamp as a long. An empty batch
     * still yields the int and an empty list.
     */
    public static Bundle toBundle(EventBatch batch) {
        Bundle bundle = new Bundle();
        bundle.putInt(decode(315, 336, 4642), 11004);
        ArrayList<Bundle> samples = new ArrayList<>();
        for (EventSample sample : (ArrayList<EventSample>) batch.events) {
            Bundle sampleBundle = new Bundle();
            sampleBundle.putInt(decode(336, 346, 1427), sample.type());
            sampleBundle.putLong(decode(346, 361, 2677), sample.timestamp());
            samples.add(sampleBundle);
        }

        // The list put into the bundle holds the same sample Bundle objects, not copies of them.
        ArrayList<Bundle> samplesCopy = new ArrayList<>(samples);
        bundle.putParcelableArrayList(decode(361, 377, 18), samplesCopy);
        return bundle;
    }
}
