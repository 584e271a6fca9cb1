/*
 * Turns a session-state Bundle from the service into an InstallSessionState that completes a
 * pending task. The constructor passes the ProviderClient and a logger with a fixed tag to the
 * base class, which drops the task from the connection's tracking on each result. onStateResult
 * fails the task with an InstallException when the error code is non-zero. Otherwise it gathers a
 * state value, a reported long, a locally measured size, four PendingIntents, and four integer
 * sets keyed by those intents' bundle keys.
 */
package garteto.util2;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.install.InstallException;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import garteto.callbacks.TaggedLogger;

public final class SessionStateCallback
        extends InstallStatusCallback {
    private static short[] encoded = {8683, 8650, 8694, 8641, 8661, 8657, 8641, 8663, 8656, 8685, 8650, 8663, 8656, 8645,
            8648, 8648, 8679, 8645, 8648, 8648, 8646, 8645, 8647, 8655, 8374, 8353, 8353, 8380, 8353, 8445, 8368, 8380,
            8375, 8374, 8020, 8007, 8016, 8017, 8011, 8013, 8012, 7948, 8001, 8013, 8006, 8007, 6215, 6210, 6230, 6227,
            6214, 6231, 6172, 6227, 6212, 6227, 6235, 6238, 6227, 6224, 6235, 6238, 6235, 6214, 6219, 7841, 7846, 7867,
            7868, 7849, 7844, 7844, 7910, 7867, 7868, 7849, 7868, 7869, 7867, 2835, 2844, 2841, 2837, 2846, 2820, 2910,
            2822, 2837, 2818, 2819, 2841, 2847, 2846, 2910, 2819, 2820, 2833, 2844, 2837, 2846, 2837, 2819, 2819, 8439,
            8432, 8368, 8447, 8430, 8430, 8368, 8427, 8430, 8442, 8447, 8426, 8443, 8368, 8430, 8428, 8439, 8433, 8428,
            8439, 8426, 8423, 1559, 1548, 1537, 1552, 1542, 1627, 1553, 1562, 1538, 1563, 1561, 1562, 1556, 1553, 1552,
            1553, 4608, 4635, 4608, 4629, 4632, 4698, 4630, 4621, 4608, 4625, 4615, 4698, 4608, 4635, 4698, 4624, 4635,
            4611, 4634, 4632, 4635, 4629, 4624, 3149, 3144, 3144, 3141, 3160, 3141, 3139, 3138, 3149, 3136, 3074, 3167,
            3141, 3158, 3145, 3074, 3166, 3145, 3165, 3161, 3141, 3166, 3145, 3144, 9357, 9375, 9375, 9353, 9368, 9372,
            9357, 9359, 9351, 9375, 7816, 7814, 7813, 7817, 7809, 7811, 7812, 7821, 7876, 7811, 7812, 7838, 7823, 7812,
            7838, 539, 538, 539, 535, 537, 538, 534, 542, 540, 539, 530, 603, 540, 539, 513, 528, 539, 513, 6506, 6500,
            6503, 6507, 6499, 6497, 6502, 6511, 6438, 6508, 6509, 6523, 6524, 6522, 6525, 6507, 6524, 6497, 6526, 6509,
            6438, 6497, 6502, 6524, 6509, 6502, 6524, 6879, 6878, 6879, 6867, 6877, 6878, 6866, 6874, 6872, 6879, 6870,
            6815, 6869, 6868, 6850, 6853, 6851, 6852, 6866, 6853, 6872, 6855, 6868, 6815, 6872, 6879, 6853, 6868, 6879,
            6853, 5854, 5851, 5839, 5834, 5855, 5838, 5765, 5851, 5849, 5838, 5832, 5828, 5829, 5839, 5826, 5855, 5826,
            5828, 5829, 5765, 5837, 5834, 5826, 5831, 5854, 5849, 5838, 5848, 5777, 5833, 5831, 5828, 5832, 5824, 5826,
            5829, 5836, 5765, 5839, 5838, 5848, 5855, 5849, 5854, 5832, 5855, 5826, 5853, 5838, 5765, 5826, 5829, 5855,
            5838, 5829, 5855, 4971, 4974, 4986, 4991, 4970, 4987, 4912, 4974, 4972, 4987, 4989, 4977, 4976, 4986, 4983,
            4970, 4983, 4977, 4976, 4912, 4984, 4991, 4983, 4978, 4971, 4972, 4987, 4973, 4900, 4976, 4977, 4976, 4988,
            4978, 4977, 4989, 4981, 4983, 4976, 4985, 4912, 4986, 4987, 4973, 4970, 4972, 4971, 4989, 4970, 4983, 4968,
            4987, 4912, 4983, 4976, 4970, 4987, 4976, 4970, 4077, 4072, 4092, 4089, 4076, 4093, 4022, 4072, 4074, 4093,
            4091, 4087, 4086, 4092, 4081, 4076, 4081, 4087, 4086, 4022, 4094, 4089, 4081, 4084, 4077, 4074, 4093, 4075,
            4002, 4090, 4084, 4087, 4091, 4083, 4081, 4086, 4095, 4022, 4081, 4086, 4076, 4093, 4086, 4076, 3150, 3147,
            3167, 3162, 3151, 3166, 3093, 3147, 3145, 3166, 3160, 3156, 3157, 3167, 3154, 3151, 3154, 3156, 3157, 3093,
            3165, 3162, 3154, 3159, 3150, 3145, 3166, 3144, 3073, 3157, 3156, 3157, 3161, 3159, 3156, 3160, 3152, 3154,
            3157, 3164, 3093, 3154, 3157, 3151, 3166, 3157, 3151};
    /**
     * Refers to the same ProviderClient that the base class stores as manager, and here it
     * supplies the StorageHelper used for the local size.
     */
    public final ProviderClient manager2;

    // Decodes a slice of the obfuscated character table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public SessionStateCallback(ProviderClient codeModuleInstaller, TaskCompletionSource taskCompletionSource, String packageName) {
        super(codeModuleInstaller, new TaggedLogger(decode(0, 24, 8612)), taskCompletionSource);
        this.manager2 = codeModuleInstaller;
    }

    @Override
    public final void onStateResult(Bundle bundle) throws RemoteException {
        // Called first so the task leaves the connection's tracked set before any result or
        // exception is applied to it.
        super.onStateResult(bundle);
        String errorCodeKey = decode(24, 34, 8403);
        int errorCode = bundle.getInt(errorCodeKey, -2);
        TaskCompletionSource taskCompletionSource = this.completionSource;
        // As in the install callback, an absent key reads as -2 and fails the task with that code.
        if (errorCode != 0) {
            taskCompletionSource.trySetException(new InstallException(bundle.getInt(errorCodeKey, -2)));
            return;
        }
        bundle.getInt(decode(34, 46, 7970), -1);
        // No default is given, so Bundle.getInt returns 0 when the key is missing.
        int stateValue = bundle.getInt(decode(46, 65, 6194));
        bundle.getInt(decode(65, 79, 7880), 0);
        String optionalKey = decode(79, 103, 2928);
        if (bundle.getInt(optionalKey, -1) != -1) {
            bundle.getInt(optionalKey);
        }
        bundle.getInt(decode(103, 125, 8350), 0);
        bundle.getLong(decode(125, 141, 1653));
        bundle.getLong(decode(141, 164, 4724));
        // Bundle.getLong yields 0 when the key is absent.
        long reportedValue = bundle.getLong(decode(164, 188, 3116));
        StorageHelper storage = this.manager2.callback;
        // The size comes from the local file system rather than the bundle: StorageHelper.sizeOf
        // is given a File under the app's files directory, named by a fixed key string.
        long localSize = StorageHelper.sizeOf(new File(storage.context.getFilesDir(), decode(188, 198, 9452)));
        String firstIntentKey = decode(198, 213, 7914);
        // getParcelable returns null for an absent key, so any of the four intents may be null and
        // is passed on as such.
        PendingIntent firstIntent = (PendingIntent) bundle.getParcelable(firstIntentKey);
        String secondIntentKey = decode(213, 231, 629);
        PendingIntent secondIntent = (PendingIntent) bundle.getParcelable(secondIntentKey);
        String thirdIntentKey = decode(231, 258, 6408);
        PendingIntent thirdIntent = (PendingIntent) bundle.getParcelable(thirdIntentKey);
        String fourthIntentKey = decode(258, 288, 6833);
        PendingIntent fourthIntent = (PendingIntent) bundle.getParcelable(fourthIntentKey);
        // Maps each intent's bundle key string to the set of ids read for it, so ids are looked up
        // with the same key used to fetch the matching PendingIntent.
        HashMap map = new HashMap<>();
        // getIntegerArrayList returns null when the key is absent or holds another type, and the
        // null check below handles that.
        ArrayList<Integer> thirdIds = bundle.getIntegerArrayList(decode(288, 344, 5803));
        // Copying into a HashSet drops duplicates and order, so a list [3, 3, 5] becomes {3, 5}. A
        // missing list leaves the set empty rather than null, so every key in the map has a
        // non-null set.
        AbstractCollection thirdIdSet = new HashSet<>();
        if (thirdIds != null) {
            thirdIdSet.addAll(thirdIds);
        }
        map.put(thirdIntentKey, thirdIdSet);
        ArrayList<Integer> fourthIds = bundle.getIntegerArrayList(decode(344, 403, 4894));
        AbstractCollection fourthIdSet = new HashSet<>();
        if (fourthIds != null) {
            fourthIdSet.addAll(fourthIds);
        }
        map.put(fourthIntentKey, fourthIdSet);
        ArrayList<Integer> firstIds = bundle.getIntegerArrayList(decode(403, 447, 3992));
        AbstractCollection firstIdSet = new HashSet<>();
        if (firstIds != null) {
            firstIdSet.addAll(firstIds);
        }
        map.put(firstIntentKey, firstIdSet);
        ArrayList<Integer> secondIds = bundle.getIntegerArrayList(decode(447, 494, 3131));
        AbstractCollection secondIdSet = new HashSet<>();
        if (secondIds != null) {
            secondIdSet.addAll(secondIds);
        }
        map.put(secondIntentKey, secondIdSet);
        // trySetResult drops the result without an exception if the task was already settled, and
        // the map and all values go straight to the constructor.
        taskCompletionSource.trySetResult(new InstallSessionState(stateValue, reportedValue, localSize, firstIntent, secondIntent, thirdIntent, fourthIntent, map));
    }
}
