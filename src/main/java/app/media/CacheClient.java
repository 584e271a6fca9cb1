/*
 * Client for a remote cache service. The constructor stores the app's cache directory in a static
 * holder, and each service connection creates a fresh StreamRegistry. Stopping with reason 1, or
 * disconnecting, runs one teardown that notifies subscribers, releases registered resources and
 * closes the registry's open streams and file descriptors. Service failure codes become Status
 * objects through a static lookup whose messages are built at runtime from the short table.
 * Disconnect asks the service to release its side first, then runs the teardown, then hands over
 * to the base class.
 */
package app.media;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.google.android.gms.common.api.Status;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;

/**
 * Each instance holds its own sets and registry, but the constructor also writes a static
 * directory that every instance shares.
 */
public final class CacheClient extends BaseServiceClient {
    /**
     * Character data for the $ helper. Each message is a contiguous slice of this table, chosen by
     * start and end index and unmasked with its own key, so every index and key in the calls below
     * must match this table's layout.
     */
    private static short[] $ = {6578, 6553, 6557, 6542, 6558, 6533, 6591, 6547, 6546, 6546, 6553, 6559, 6536, 6549, 6547, 6546, 6543, 9348, 9382, 9385, 9385, 9384, 9395, 9447, 9396, 9378, 9395, 9447, 9385, 9394, 9387, 9387, 9447, 9395, 9378, 9386, 9399, 9447, 9379, 9390, 9397, 9378, 9380, 9395, 9384, 9397, 9406, -1702, -1698, -1724, -1724, -1698, -1703, -1712, -1720, -1721, -1710, -1723, -1702, -1698, -1724, -1724, -1698, -1704, -1703, -1720, -1707, -1701, -1726, -1710, -1725, -1704, -1704, -1725, -1697, -1720, -1708, -1704, -1703, -1703, -1710, -1708, -1725, -10135, -10131, -10121, -10121, -10131, -10134, -10141, -10117, -10124, -10143, -10122, -10135, -10131, -10121, -10121, -10131, -10133, -10134, -10117, -10138, -10136, -10127, -10143, -10128, -10133, -10133, -10128, -10132, -10117, -10139, -10144, -10126, -10143, -10122, -10128, -10131, -10121, -10143, -531, -535, -525, -525, -535, -530, -537, -513, -528, -539, -526, -531, -535, -525, -525, -535, -529, -530, -513, -542, -532, -523, -539, -524, -529, -529, -524, -536, -513, -525, -541, -543, -530, -7117, -7113, -7123, -7123, -7113, -7120, -7111, -7135, -7122, -7109, -7124, -7117, -7113, -7123, -7123, -7113, -7119, -7120, -7135, -7105, -7107, -7107, -7109, -7123, -7123, -7135, -7112, -7113, -7120, -7109, -7135, -7118, -7119, -7107, -7105, -7126, -7113, -7119, -7120, -513, -517, -543, -543, -517, -516, -523, -531, -542, -521, -544, -513, -517, -543, -543, -517, -515, -516, -531, -544, -521, -527, -515, -544, -522, -531, -525, -537, -522, -517, -515, -465, -469, -463, -463, -469, -468, -475, -451, -462, -473, -464, -465, -469, -463, -463, -469, -467, -468, -451, -477, -479, -479, -473, -463, -463, -451, -479, -467, -477, -464, -463, -473, -451, -466, -467, -479, -477, -458, -469, -467, -468, -953, -957, -935, -935, -957, -956, -947, -939, -934, -945, -936, -953, -957, -935, -935, -957, -955, -956, -939, -951, -958, -949, -956, -947, -945, -939, -931, -957, -948, -957, -939, -935, -930, -949, -930, -945, -299, -303, -309, -309, -303, -298, -289, -313, -312, -291, -310, -299, -303, -309, -309, -303, -297, -298, -313, -295, -293, -293, -291, -309, -309, -313, -305, -303, -290, -303, -313, -309, -308, -295, -308, -291, -722, -726, -720, -720, -726, -723, -732, -708, -717, -730, -719, -722, -726, -720, -720, -726, -724, -723, -708, -735, -721, -714, -730, -713, -724, -724, -713, -725, -708, -734, -729, -722, -726, -723, -877, -873, -883, -883, -873, -880, -871, -895, -882, -869, -884, -877, -873, -883, -883, -873, -879, -880, -895, -868, -878, -885, -869, -886, -879, -879, -886, -874, -1971, -1975, -1965, -1965, -1975, -1970, -1977, -1953, -1968, -1979, -1966, -1971, -1975, -1965, -1965, -1975, -1969, -1970, -1953, -1970, -1979, -1983, -1966, -1982, -1959, -1953, -1961, -1975, -1978, -1975, -1953, -1980, -1979, -1962, -1975, -1981, -1979, -1965, -671, -666, -653, -666, -665, -671, -659, -653, -665, -666, -646, -659, -649, -672, -672, -643, -672, -1197, -1196, -1215, -1196, -1195, -1197, -1185, -1215, -1204, -1198, -1211, -1215, -1212, -1191, -1185, -1204, -1207, -1197, -1196, -1211, -1202, -1207, -1202, -1209, -3837, -3836, -3823, -3836, -3835, -3837, -3825, -3840, -3823, -3831, -3812, -3809, -3823, -3820, -3825, -3835, -3810, -3813, -3810, -3809, -3833, -3810, -6908, -6909, -6890, -6909, -6910, -6908, -6904, -6905, -6890, -6898, -6885, -6888, -6890, -6893, -6904, -6882, -6888, -6904, -6894, -6907, -6907, -6888, -6907, -10030, -10027, -10048, -10027, -10028, -10030, -10018, -10044, -10033, -10043, -10031, -10034, -10040, -10033, -10027, -10018, -10040, -10034, -10018, -10044, -10029, -10029, -10034, -10029, -3638, -3635, -3624, -3635, -3636, -3638, -3642, -3620, -3625, -3619, -3639, -3626, -3632, -3625, -3635, -3642, -3636, -3625, -3630, -3625, -3626, -3634, -3625, -8051, -8054, -8033, -8054, -8053, -8051, -8063, -8053, -8048, -8051, -8053, -8050, -8050, -8047, -8052, -8054, -8037, -8038, -8063, -8050, -8033, -8057, -8046, -8047, -8033, -8038, -8063, -8054, -8057, -8050, -8037, -8063, -8040, -8047, -8052, -8063, -8051, -8054, -8052, -8033, -8054, -8037, -8039, -8057, -999, -994, -1013, -994, -993, -999, -1003, -1019, -993, -994, -1003, -1019, -1012, -1003, -1019, -1000, -1010, -1009, -1000, -1003, -1013, -998, -1021, -1003, -1015, -1013, -1018, -1018, -8074, -8079, -8092, -8079, -8080, -8074, -8070, -8092, -8087, -8073, -8096, -8092, -8095, -8068, -8070, -8083, -8092, -8077, -8096, -8070, -8092, -8090, -8079, -8084, -8077, -8096, -8070, -8074, -8079, -8073, -8092, -8079, -8096, -8094, -8068, -2196, -2197, -2178, -2197, -2198, -2196, -2208, -2195, -2178, -2181, -2186, -2192, -2208, -2182, -2195, -2195, -2192, -2195, -6702, -6699, -6720, -6699, -6700, -6702, -6690, -6705, -6706, -6699, -6690, -6718, -6706, -6705, -6705, -6716, -6718, -6699, -6716, -6715, -6690, -6699, -6706, -6690, -6716, -6705, -6715, -6703, -6706, -6712, -6705, -6699, -6816, -6809, -6798, -6809, -6810, -6816, -6804, -6800, -6788, -6787, -6787, -6794, -6800, -6809, -6790, -6788, -6787, -6804, -6815, -6794, -6791, -6794, -6800, -6809, -6794, -6793, -5394, -5399, -5380, -5399, -5400, -5394, -5406, -5380, -5391, -5393, -5384, -5380, -5383, -5404, -5406, -5378, -5390, -5389, -5389, -5384, -5378, -5399, -5384, -5383, -5406, -5399, -5390, -5406, -5384, -5389, -5383, -5395, -5390, -5388, -5389, -5399, -5375, -5370, -5357, -5370, -5369, -5375, -5363, -5357, -5346, -5376, -5353, -5357, -5354, -5365, -5363, -5354, -5349, -5375, -5359, -5347, -5372, -5353, -5376, -5349, -5348, -5355, -4845, -4844, -4863, -4844, -4843, -4845, -4833, -4863, -4852, -4846, -4859, -4863, -4860, -4839, -4833, -4863, -4860, -4842, -4859, -4846, -4844, -4855, -4845, -4855, -4850, -4857, -4587, -4590, -4601, -4590, -4589, -4587, -4583, -4600, -4605, -4590, -4591, -4599, -4588, -4595, -4583, -4600, -4599, -4590, -4583, -4603, -4599, -4600, -4600, -4605, -4603, -4590, -4605, -4606, -7982, -7997, -7974, -7988, -7984, -7972, -7971, -7971, -7978, -7984, -7993, -7974, -7972, -7971, -7988, -7979, -7982, -7974, -7969, -7978, -7977, -7988, -7982, -7969, -7999, -7978, -7982, -7977, -7990, -7988, -7974, -7971, -7988, -7994, -8000, -7978, -9393, -9397, -9391, -9391, -9397, -9396, -9403, -9379, -9391, -9401, -9386, -9386, -9397, -9396, -9403, -9379, -9394, -9395, -9407, -9405, -9386, -9397, -9395, -9396, -9379, -9393, -9385, -9391, -9386, -9379, -9408, -9401, -9379, -9395, -9396, 1599, 1556, 1552, 1539, 1555, 1544, 1586, 1566, 1567, 1567, 1556, 1554, 1541, 1560, 1566, 1567, 1538, 1586, 1565, 1560, 1556, 1567, 1541, 7108, 7139, 7147, 7150, 7143, 7142, 7074, 7158, 7149, 7074, 7148, 7149, 7158, 7147, 7140, 7163, 7074, 7137, 7150, 7147, 7143, 7148, 7158, 7074, 7142, 7147, 7153, 7137, 7149, 7148, 7148, 7143, 7137, 7158, 7084};
    public long cacheSizeBytes;
    /**
     * Null until onServiceConnected runs and null again after releaseAll, so code using it must
     * expect null between connections.
     */
    public StreamRegistry streamHolder;
    /**
     * Holds ObserverStub objects; releaseAll sends each of their subscribers a SubscriberEvent
     * before clearing the set.
     */
    public final Set callbackHolders = new ArraySet(0);
    public final Set unexpectedEntries = new ArraySet(0);
    /**
     * This set and the three below hold Releasable objects, which releaseAll releases in
     * declaration order, first through fourth.
     */
    public final Set firstReleasables = new ArraySet(0);
    public final Set secondReleasables = new ArraySet(0);
    public final Set thirdReleasables = new ArraySet(0);
    public final Set fourthReleasables = new ArraySet(0);

    /**
     * Builds a string of length i2 - i by XORing each table entry from index i up to, but not
     * including, i2 with key i3 and casting the result to char. For example, $(0, 17, k) yields 17
     * characters from entries 0 through 16. Equal bounds give an empty string, and reversed bounds
     * throw NegativeArraySizeException.
     */
    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ($[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public CacheClient(Context context, Looper looper, ConnectionHintListener connectionHintListener, ConnectionErrorCodeListener connectionErrorCodeListener, ClientSettings clientSettings) {
        super(context, looper, connectionHintListener, connectionErrorCodeListener, clientSettings, 54);
        // getCacheDir can return null; in that case an error is logged and the shared static
        // directory keeps whatever value it already held.
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            Log.e($(0, 17, 6652), $(17, 47, 9415));
        } else {
            // This is a static assignment, so each CacheClient construction overwrites the
            // directory for all users of TempDirHolder, and the most recently built client's
            // context wins.
            TempDirHolder.directory = cacheDir;
        }
    }

    /**
     * Maps a service status code to a Status carrying that code and a message. Listed codes take a
     * fixed message from the table, while 8006 and any unlisted code fall through to the name
     * lookup. Example: 8020 has no case, so the message is StatusCodeNames.getName(8020) and the
     * result is new Status(8020, that name).
     */
    public static Status statusForCode(int code) {
        String msg;
        switch (code) {
            case 8000:
                msg = $(841, 869, -4538);
                break;
            case 8001:
                msg = $(815, 841, -4800);
                break;
            case 8002:
                msg = $(789, 815, -5294);
                break;
            case 8003:
                msg = $(753, 789, -5443);
                break;
            case 8004:
                msg = $(727, 753, -6861);
                break;
            case 8005:
                msg = $(695, 727, -6783);
                break;
            case 8006:
            // 8006 shares the default branch, so it gets the generic name lookup instead of a
            // table message; the cases below still match, because switch dispatch does not depend
            // on case order.
            default:
                msg = StatusCodeNames.getName(code);
                break;
            case 8007:
                msg = $(677, 695, -2241);
                break;
            case 8008:
                msg = $(642, 677, -8155);
                break;
            case 8009:
                msg = $(614, 642, -950);
                break;
            case 8010:
                msg = $(570, 614, -7970);
                break;
            case 8011:
                msg = $(547, 570, -3687);
                break;
            case 8012:
                msg = $(523, 547, -10111);
                break;
            case 8013:
                msg = $(500, 523, -6825);
                break;
            case 8014:
                msg = $(478, 500, -3760);
                break;
            case 8015:
                msg = $(454, 478, -1280);
                break;
            case 8016:
                msg = $(437, 454, -718);
                break;
            // The listed codes skip from 8016 to 8025, 8029 to 8039 and 8050, so any code in those
            // gaps takes the default branch.
            case 8025:
                msg = $(905, 940, -9470);
                break;
            case 8029:
                msg = $(399, 437, -2048);
                break;
            case 8030:
                msg = $(371, 399, -802);
                break;
            case 8031:
                msg = $(337, 371, -669);
                break;
            case 8032:
                msg = $(301, 337, -360);
                break;
            case 8033:
                msg = $(265, 301, -1014);
                break;
            case 8034:
                msg = $(224, 265, -414);
                break;
            case 8035:
                msg = $(193, 224, -590);
                break;
            case 8036:
                msg = $(154, 193, -7042);
                break;
            case 8037:
                msg = $(121, 154, -608);
                break;
            case 8038:
                msg = $(83, 121, -10204);
                break;
            case 8039:
                msg = $(47, 83, -1769);
                break;
            case 8050:
                msg = $(869, 905, -8045);
                break;
        }
        return new Status(code, msg);
    }

    /**
     * Tears down all client-side state in a fixed order: notify subscribers, check that the
     * unexpected set is empty, release the four Releasable sets, clear all six sets, then shut
     * down and drain the stream registry. Both onStopping and disconnect call it, and it handles
     * empty sets and a null registry without error.
     */
    private final void releaseAll() {
        for (ObserverStub holder : (Set<ObserverStub>) this.callbackHolders) {
            // Each holder is locked while its subscribers are notified and cleared, so the set is
            // not changed through the same monitor during delivery. Every subscriber name receives
            // one SubscriberEvent, and then the set is emptied.
            synchronized (holder) {
                Set subscribers = holder.subscribers;
                Iterator subscriberIterator = subscribers.iterator();
                while (subscriberIterator.hasNext()) {
                    String subscriber = IteratorUtils.nextString(subscriberIterator);
                    holder.callback.deliver(new SubscriberEvent(subscriber));
                }
                // Clearing after the loop rather than inside it avoids changing the set while its
                // iterator is still in use.
                subscribers.clear();
            }
        }
        Set set2 = this.unexpectedEntries;
        Iterator it = set2.iterator();
        // This set is expected to stay empty; any entry is an error.
        if (it.hasNext()) {
            it.next();
            // This throw comes before the release loops and the clears, so when it fires none of
            // the later sets and not the registry are touched.
            throw ArrayAppender.newException();
        }
        // All four release loops finish before any set is cleared, so a release call that throws
        // leaves every set and the registry as they were.
        for (Releasable releasable : (Set<Releasable>) this.firstReleasables) {
            releasable.release();
        }
        for (Releasable releasable : (Set<Releasable>) this.secondReleasables) {
            releasable.release();
        }
        for (Releasable releasable : (Set<Releasable>) this.thirdReleasables) {
            releasable.release();
        }
        for (Releasable releasable : (Set<Releasable>) this.fourthReleasables) {
            releasable.release();
        }
        this.callbackHolders.clear();
        set2.clear();
        this.firstReleasables.clear();
        this.secondReleasables.clear();
        this.thirdReleasables.clear();
        this.fourthReleasables.clear();
        // The registry is shut down under its own lock, so the flag, the executor and the three
        // maps change together.
        StreamRegistry registry = this.streamHolder;
        if (registry != null) {
            synchronized (registry) {
                // The flag is set and the executor stopped before any stream is closed.
                // shutdownNow attempts to stop running tasks and discards tasks still queued.
                registry.shutDown = true;
                registry.executor.shutdownNow();
                // Walks the map values by index, skipping null values and swallowing any
                // IOException from close, so one failing stream does not stop the rest. The map is
                // cleared once the index reaches its size: with 3 entries, indexes 0, 1 and 2 are
                // closed and then clear runs.
                int i = 0;
                while (true) {
                    SimpleArrayMap kVS = registry.primaryCloseables;
                    if (i < kVS.size()) {
                        Closeable closeable = (Closeable) kVS.valueAt(i);
                        if (closeable != null) {
                            try {
                                closeable.close();
                            } catch (IOException e) {
                            }
                        }
                        i++;
                    } else {
                        kVS.clear();
                        break;
                    }
                }
                // Runs the same close-then-clear pass over the secondary map.
                int i2 = 0;
                while (true) {
                    SimpleArrayMap kVS2 = registry.secondaryCloseables;
                    if (i2 < kVS2.size()) {
                        Closeable closeable2 = (Closeable) kVS2.valueAt(i2);
                        if (closeable2 != null) {
                            try {
                                closeable2.close();
                            } catch (IOException e2) {
                            }
                        }
                        i2++;
                    } else {
                        kVS2.clear();
                        break;
                    }
                }
                // Each transfer entry may hold two descriptors, and each is closed on its own, so
                // a null or failing primary does not prevent closing the secondary.
                int i3 = 0;
                while (true) {
                    SimpleArrayMap kVS3 = registry.transfers;
                    if (i3 < kVS3.size()) {
                        TransferEntry entry = (TransferEntry) kVS3.valueAt(i3);
                        ParcelFileDescriptor parcelFileDescriptor = entry.primaryDescriptor;
                        if (parcelFileDescriptor != null) {
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e3) {
                            }
                        }
                        ParcelFileDescriptor parcelFileDescriptor2 = entry.secondaryDescriptor;
                        if (parcelFileDescriptor2 != null) {
                            try {
                                parcelFileDescriptor2.close();
                            } catch (IOException e4) {
                            }
                        }
                        i3++;
                    } else {
                        kVS3.clear();
                        break;
                    }
                }
            }
            // Nulling the field makes a later teardown skip this block; a new registry is created
            // only on the next onServiceConnected.
            this.streamHolder = null;
        }
    }

    @Override
    public final void onStopping(int i) {
        // Only a stop reason of 1 triggers the local teardown; any other value goes straight to
        // the base class.
        if (i == 1) {
            releaseAll();
            i = 1;
        }
        super.onStopping(i);
    }

    @Override
    public final void onServiceConnected(IInterface iInterface) {
        // Base handling runs first, then a fresh registry is created for this connection's
        // streams.
        super.onServiceConnected(iInterface);
        this.streamHolder = new StreamRegistry();
    }

    @Override
    public final void disconnect() {
        // The release request goes out only while connected; the local teardown and the base
        // disconnect run either way.
        if (isConnected()) {
            try {
                CacheServiceProxy proxy = (CacheServiceProxy) getService();
                // Sends transaction 2011 with a request built from ClientRequest(0). A
                // RemoteException is logged as a warning rather than thrown, so a failed remote
                // call does not stop the local teardown.
                proxy.transact(2011, CacheServiceProxy.obtainRequest(new ClientRequest(0), proxy));
            } catch (RemoteException e) {
                Log.w($(940, 963, 1649), $(963, 998, 7042), e);
            }
        }
        // Local teardown runs before the base disconnect.
        releaseAll();
        super.disconnect();
    }

    @Override
    public final int getMinApkVersion() {
        // Fixed minimum version reported to the base class.
        return 12451000;
    }

    @Override
    public final boolean isEnabled() {
        // Availability depends only on DeviceChecks for this client's context.
        return DeviceChecks.isSupported(this.context);
    }
}
