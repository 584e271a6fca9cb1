/*
 * Wraps a shared BinderHolder, built over the Bluetooth system service, and uses it to ask a peer
 * for link information and to resolve a link from entries cached for a peer session. The
 * constructor looks up the BluetoothManager, creates a counter state starting at zero and hands
 * both, with the other inputs, to the holder that both public methods work through.
 * requestLinkInfo builds and schedules a LINK_INFO request only while the holder reports ready,
 * and flushes the holder either way. resolveFromCache finds the session by UUID and picks a cache
 * kind and handler pair from the event. It then searches both entry maps for that kind, checks
 * that the chosen entry's stream is readable, and loads it, reporting the outcome through the
 * handlers or the error callback.
 */
package app.media;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.facebook.wearable.applinks.AppLinkLinkInfoRequest;
import com.meta.common.monad.railway.Result;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function0;

public final class BleLinkController {
    /**
     * Character table read by decode: each string is a slice given by a start and end index, XORed
     * with a key chosen at the call site, so inserting or removing values shifts every later
     * slice.
     */
    private static short[] encodedStrings = {1569, 1583, 1590, 1574, 1591, 1580, 1580, 1591, 1579, 4260, 4287, 4262, 4262, 4330,
            4265, 4267, 4260, 4260, 4261, 4286, 4330, 4264, 4271, 4330, 4265, 4267, 4281, 4286, 4330, 4286, 4261, 4330,
            4260, 4261, 4260, 4327, 4260, 4287, 4262, 4262, 4330, 4286, 4275, 4282, 4271, 4330, 4267, 4260, 4270, 4280,
            4261, 4259, 4270, 4324, 4264, 4262, 4287, 4271, 4286, 4261, 4261, 4286, 4258, 4324, 4232, 4262, 4287, 4271,
            4286, 4261, 4261, 4286, 4258, 4231, 4267, 4260, 4267, 4269, 4271, 4280, -6904, -6907, -6903, -6818, -6872,
            -6899, -6902, -6897, -6911, -6912, -6875, -6892, -6892, -6871, -6907, -6902, -6907, -6909, -6911, -6890,
            -5047, -5042, -5035, -5046, -5120, -756, -741, -750, -741, -737, -755, -741, -717, -759, -737, -724, -741,
            -755, -751, -757, -756, -739, -741, -755, -7190, -7186, -7184, -7187, -7174, -7183, -7211, -7184, -7177,
            -7182, -7261, -7239, -7179, -7184, -7177, -7182, -7172, -7171, -7203, -7172, -7185, -7184, -7174, -7172,
            -7212, -7176, -7177, -7176, -7170, -7172, -7189, -7239, -7184, -7190, -7239, -7177, -7188, -7179, -7179,
            -7239, -7169, -7178, -7189, -7239, -7190, -7172, -7189, -7185, -7184, -7174, -7172, -7220, -7220, -7216,
            -7203, -7260, -2304, -2291, -2303, -2218, -2272, -2299, -2302, -2297, -2295, -2296, -2259, -2276, -2276,
            -2271, -2291, -2302, -2291, -2293, -2295, -2274, -2353, -2357, -2347, -2360, -2337, -2348, -2320, -2347,
            -2350, -2345, -2404, -2360, -2354, -2339, -2350, -2353, -2356, -2349, -2354, -2360, -2328, -2363, -2356,
            -2343, -2431, -8232, -8235, -8231, -8306, -8200, -8227, -8230, -8225, -8239, -8240, -8208, -8239, -8254,
            -8227, -8233, -8239, -8199, -8235, -8230, -8235, -8237, -8239, -8250, -5042, -5013, -5012, -5015, -5041,
            -5021, -5012, -5021, -5019, -5017, -5008, -5045, -5009, -5006, -5010, -5427, -5400, -5393, -5398, -5471,
            -5400, -5390, -5471, -5388, -5393, -5408, -5385, -5408, -5400, -5395, -5408, -5405, -5395, -5404, -5471,
            -5401, -5394, -5389, -5471, -5387, -5384, -5391, -5404, -5445, -5471, -7879, -7908, -7909, -7906, -7851,
            -7908, -7930, -7851, -7916, -7933, -7916, -7908, -7911, -7916, -7913, -7911, -7920, -7851, -7917, -7910,
            -7929, -7851, -7935, -7924, -7931, -7920, -7857, -7851, -4533, -4529, -4527, -4532, -4517, -4528, -4492,
            -4527, -4522, -4525, -4606, -4584, -4501, -4529, -4527, -4532, -4517, -4528, -4527, -4522, -4513, -4584,
            -4532, -4521, -4584, -4524, -4527, -4522, -4525, -4500, -4543, -4536, -4515, -4603, -6884, -6895, -6883,
            -6838, -6852, -6887, -6882, -6885, -6891, -6892, -6860, -6891, -6906, -6887, -6893, -6891, -7343, -7308,
            -7309, -7306, -7344, -7300, -7309, -7300, -7302, -7304, -7313, -7363, -7308, -7314, -7363, -7309, -7320,
            -7311, -7311};
    /**
     * Holds the sessions map and the ready flag that both public methods read; it is created once
     * here and never replaced.
     */
    public final BinderHolder binderHolder;
    public final Context context;
    public final Executor executor;
    public final LinkStore linkStore;
    public final Setting linkConfig;

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        // The output has end minus start characters; an end past the table length throws
        // ArrayIndexOutOfBoundsException, and an end below start throws
        // NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The XOR is done in int and narrowed to char, keeping the low 16 bits, so negative
            // table values and negative keys still yield one char each.
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    public BleLinkController(Context context, LinkStore linkStore, Setting linkConfig, Executor executor) {
        // The service is looked up by name and passed to a null check with a message before the
        // cast to BluetoothManager.
        Object systemService = context.getSystemService(decode(0, 9, 1603));
        NullChecks.checkNotNull(systemService, decode(9, 80, 4298));
        BluetoothManager manager = (BluetoothManager) systemService;
        // A fresh counter starting at zero is created per controller and owned by its holder, so
        // two controllers never share a count.
        CounterState counterState = new CounterState(0);
        // The holder receives every constructor input; the controller also keeps the context,
        // executor, store and config in its own fields.
        this.binderHolder = new BinderHolder(manager, context, linkStore, counterState, linkConfig, executor);
        this.context = context;
        this.executor = executor;
        this.linkStore = linkStore;
        this.linkConfig = linkConfig;
    }

    public void requestLinkInfo() {
        BinderHolder binderHolder = this.binderHolder;
        String tag = decode(80, 100, -6812);
        Logger.d(tag, decode(100, 105, -5062));
        Logger.d(tag, decode(105, 124, -642));
        // Only a ready holder gets a request scheduled; when it is not ready nothing is queued,
        // but the flush below still runs.
        if (binderHolder.ready) {
            // The builder comes from the default message instance, and requestType_ is written
            // through the editing instance before build, so the built message carries the enum's
            // numeric value.
            LinkInfoMessageBuilder newBuilder = ((ProtoMessage) LinkInfoMessage.DEFAULT_INSTANCE).newBuilder();
            RequestType requestType = RequestType.LINK_INFO;
            ((LinkInfoMessage) CommonUtil.editingInstance(newBuilder)).requestType_ = requestType.value();
            LinkInfoMessage message = (LinkInfoMessage) newBuilder.build();
            AppLinkLinkInfoRequest request = new AppLinkLinkInfoRequest(message);
            // schedule is static, so the target holder travels inside the task together with the
            // request.
            BinderHolder.schedule(new LinkInfoTask(request, binderHolder));
        }
        // Runs on both branches, whether or not a task was just scheduled.
        BinderHolder.flush(binderHolder);
    }

    /**
     * An unknown UUID ends with a warning and one errorCallback2 call; a known session ends with
     * exactly one success or failure handler call, or an exception when its store has no cache.
     */
    public void resolveFromCache(LinkEvent linkEvent, UUID uuid, ErrorCallback2 errorCallback2) {
        NullChecks.checkParameterNotNull(uuid, 0);
        BinderHolder binderHolder = this.binderHolder;
        // A missing session skips everything below and falls through to the warning at the end of
        // the method.
        PeerSession peerSession = (PeerSession) binderHolder.sessions.get(uuid);
        if (peerSession != null) {
            CacheKind cacheKind;
            ResultHandler successHandler;
            ResultHandler failureHandler;
            // Event ordinal 1 selects the SECONDARY kind with the string logger and failure
            // notifier; any other ordinal, for example 0, selects PRIMARY with the trace logger
            // and the retry handler.
            if (linkEvent.ordinal() != 1) {
                cacheKind = CacheKind.PRIMARY;
                successHandler = ObjectTraceLogger.INSTANCE;
                failureHandler = new ServiceFailureRetry(binderHolder, linkEvent, uuid, errorCallback2);
            } else {
                cacheKind = CacheKind.SECONDARY;
                successHandler = ObjectToStringLogger.INSTANCE;
                failureHandler = new ServiceFailureNotifier(binderHolder, linkEvent, uuid, errorCallback2);
            }
            // Both failure handler classes must implement Function0, or this cast throws.
            Function0 onFailure = (Function0) failureHandler;
            StringBuilder builder = Util.newStringBuilder();
            String message = Util.concatObject(cacheKind, decode(200, 225, -2372), builder);
            Logger.d(decode(225, 248, -8268), message);
            WearableSessionHolder store = peerSession.store;
            // A session without a store skips the cache search and goes straight to onFailure.
            if (store != null) {
                DeviceSuccessHandler deviceSuccessHandler = new DeviceSuccessHandler(store, peerSession, successHandler);
                // Wrapping onFailure lets the no-entry path and a failed load end in the same
                // handler.
                FailureForwarder failureForwarder = new FailureForwarder(onFailure);
                EntryCache cache = store.cache;
                if (cache == null) {
                    // A store whose cache is null throws the exception from Util.illegalState
                    // instead of reporting through either handler.
                    throw Util.illegalState(decode(371, 390, -7395));
                }
                AbstractMap primaryEntries = cache.primaryEntries;
                Collection primaryValues = primaryEntries.values();
                NullChecks.checkExpressionNotNull(primaryValues);
                Iterator iterator = primaryValues.iterator();
                PeerEntry entry;
                Object primaryMatch;
                // Linear scan of the primary values for the first entry whose kind equals
                // cacheKind; when the iterator runs out, primaryMatch is null, and entry is reset
                // to null on every pass.
                do {
                    boolean hasNext = iterator.hasNext();
                    entry = null;
                    if (!hasNext) {
                        primaryMatch = null;
                        break;
                    }
                    primaryMatch = iterator.next();
                } while (((PeerEntry) primaryMatch).getKind() != cacheKind);
                PeerEntry primaryEntry = (PeerEntry) primaryMatch;
                AbstractMap secondaryEntries = cache.secondaryEntries;
                Collection secondaryValues = secondaryEntries.values();
                NullChecks.checkExpressionNotNull(secondaryValues);
                Iterator secondaryIterator = secondaryValues.iterator();
                Object secondaryMatch;
                // Same scan over the secondary map.
                do {
                    if (!secondaryIterator.hasNext()) {
                        secondaryMatch = null;
                        break;
                    }
                    secondaryMatch = secondaryIterator.next();
                } while (((PeerEntry) secondaryMatch).getKind() != cacheKind);
                // An entry is only used when both caches hold one of the requested kind.
                if (primaryEntry != null && secondaryMatch != null) {
                    // The primary map's entry is the one kept; the secondary match is only tested
                    // for null and never read.
                    entry = primaryEntry;
                }
                String readTag = decode(248, 263, -5118);
                // A readable entry leaves this block early and keeps its value; every other case
                // falls through to logging, removal and clearing entry.
                checkEntry: {
                    if (entry != null) {
                        InputStream stream = entry.openStream();
                        Object available;
                        try {
                            // The available() count is kept as a boxed Integer, or as the failure
                            // object built from whatever it threw.
                            available = stream.available();
                        } catch (Throwable e) {
                            available = Failures.create(e);
                        } finally {
                            // The availability result above is kept either way.
                            StreamCloser.closeQuietly(stream);
                        }
                        Integer missing = -1;
                        // A failed call is mapped to -1; any other count, including 0 for an empty
                        // but open stream, counts as readable.
                        if (Util.intValue(available instanceof FailedCall ? missing : available) != -1) {
                            StringBuilder readBuilder = Util.newStringBuilder();
                            Logger.d(readTag, Util.concatObject(cacheKind, decode(293, 321, -7819), readBuilder));
                            break checkEntry;
                        }
                    }
                    // Reached when no entry was chosen or its stream reported -1 or failed.
                    StringBuilder readBuilder = Util.newStringBuilder();
                    Logger.d(readTag, Util.concatObject(cacheKind, decode(263, 293, -5503), readBuilder));
                    // Drop an unreadable entry from both caches.
                    if (entry != null) {
                        // Both keys are derived from the entry itself, so a later call for the
                        // same kind will not find this entry again.
                        primaryEntries.remove(EntryCache.primaryKey(entry));
                        secondaryEntries.remove(EntryCache.secondaryKey(entry));
                    }
                    // Clearing entry sends the code below to the failure path.
                    entry = null;
                }
                StringBuilder resultBuilder = Util.newStringBuilder().append(decode(321, 355, -4552));
                // Logs the kind of the entry that survived the check, or null when none did.
                String resultMessage = StringHelper.appendValue(entry != null ? entry.getKind() : null, resultBuilder);
                Logger.d(decode(355, 371, -6800), resultMessage);
                if (entry != null) {
                    // Loads from the cache in FROM_CACHE mode; the boolean A01 decides which
                    // handler runs, and A00 is passed to it.
                    Result result = WearableSessionHolder.load(entry, null, cache, store, LoadMode.FROM_CACHE);
                    SuccessResultHandler onSuccess = new SuccessResultHandler(deviceSuccessHandler);
                    boolean success = result.A01;
                    // Exactly one of the two handlers runs, because the second test is the
                    // negation of this one.
                    if (success) {
                        onSuccess.invoke(result.A00);
                    }
                    FailureResultHandler onError = new FailureResultHandler(failureForwarder);
                    if (!success) {
                        onError.invoke(result.A00);
                        return;
                    }
                    return;
                }
                // No usable entry: the forwarder is called without arguments and passes control to
                // onFailure.
                failureForwarder.invoke();
                return;
            }
            onFailure.invoke();
            return;
        }
        StringBuilder builder = Util.newStringBuilder();
        String message = Util.concatObject(uuid, decode(124, 180, -7271), builder);
        Logger.w(decode(180, 200, -2196), message, null);
        // The unavailable state follows the same ordinal test as the cache kind: ordinal 1 gives
        // SECONDARY_UNAVAILABLE, any other gives PRIMARY_UNAVAILABLE.
        errorCallback2.invoke(linkEvent.ordinal() != 1 ? LinkState.PRIMARY_UNAVAILABLE : LinkState.SECONDARY_UNAVAILABLE);
    }
}
