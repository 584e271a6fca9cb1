/*
 * Manages one peer link over a datax Connection, keeping the active PeerEntry in a shared
 * PeerSessionState. Other entries are cached in two concurrent maps, one keyed by session UUID and
 * one by device UUID, and target requests go out over a LocalChannel opened on first use.
 * connectPeer is the entry point. It does nothing when both stored kinds already equal the
 * requested kind. Otherwise it either queues a pending switch through commitPending and
 * sendRequest, or, for SessionKind.NONE, swaps the context at once, tears the peer down and
 * republishes it. Listeners in stateListener receive state-change, added and removed events, and
 * all log and error text comes from slices of a static short table read through decodeString.
 */
package app.media;

import com.facebook.wearable.datax.Connection;
import com.facebook.wearable.datax.LocalChannel;
import com.facebook.wearable.datax.Service;

import java.nio.ByteBuffer;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

public final class PeerSession {

    /**
     * Each message is a fixed [start, end) slice read with its own key at the call site, so
     * inserting or removing values here shifts every later slice and breaks all the messages after
     * it.
     */
    private static short[] encodedStrings = {-5003, -5040, -5033, -5038, -5095, -5036, -5044, -5046, -5043, -5095, -5039, -5032,
            -5041, -5028, -5095, -5040, -5027, -5046, -6701, -6666, -6671, -6668, -6721, -6670, -6678, -6676, -6677,
            -6721, -6665, -6658, -6679, -6662, -6721, -6666, -6661, -6676, -6056, -6020, -6046, -6017, -6040, -6045,
            -6046, -6043, -6036, -6101, -6046, -6043, -6021, -6018, -6017, -6101, -6017, -6044, -6095, -6101, -1933,
            -1962, -1967, -1964, -1934, -1954, -1967, -1954, -1960, -1958, -1971, -1930, -1966, -1969, -1965, -9842,
            -9804, -9803, -9807, -9804, -9803, -9759, -9824, -9822, -9803, -9816, -9801, -9824, -9803, -9820, -9819,
            -5418, -5405, -5405, -5390, -5382, -5401, -5405, -5378, -5383, -5392, -5449, -5436, -5408, -5378, -5405,
            -5388, -5377, -5378, -5383, -5392, -5449, -5437, -5393, -5459, -5449, -8990, -8978, -9041, -9030, -9030,
            -9045, -9053, -9026, -9030, -8972, -8978, -1099, -1136, -1129, -1134, -1100, -1128, -1129, -1128, -1122,
            -1124, -1141, -1104, -1132, -1143, -1131, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575,
            -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575,
            -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575, -4575,
            -4575, -4575, -4575, -4575, -4575, -4575, -4575, -8521, -8558, -8555, -8560, -8536, -8564, -8558, -8561,
            -8552, -8557, -8485, -8531, -8550, -8553, -8562, -8546, -8568, -8511, -2455, -2465, -2472, -2472, -2481,
            -2492, -2466, -2550, -2434, -2446, -2550, -2490, -2493, -2492, -2495, -2550, -2466, -2477, -2470, -2481,
            -2550, -2553, -2540, -2550, -2287, -2265, -2272, -2272, -2249, -2244, -2266, -2190, -2298, -2294, -2190,
            -2242, -2245, -2244, -2247, -2190, -2245, -2250, -2190, -2177, -2196, -2190, -9335, -9281, -9288, -9288,
            -9297, -9308, -9282, -9238, -9320, -9326, -9238, -9306, -9309, -9308, -9311, -9238, -9282, -9293, -9286,
            -9297, -9238, -9241, -9228, -9238, -4963, -4949, -4948, -4948, -4933, -4944, -4950, -4866, -4980, -4986,
            -4866, -4942, -4937, -4944, -4939, -4866, -4937, -4934, -4866, -4877, -4896, -4866, -5788, -5805, -5794,
            -5797, -5802, -5805, -5818, -5797, -5795, -5796, -5870, -5788, -5805, -5794, -5817, -5801, -5823, -5880,
            -2869, -2873, -2881, -2826, -2821, -2881, -2894, -2911, -2881, -514, -524, -628, -571, -568, -628, -639,
            -622, -628, -7805, -7746, -7747, -7747, -7746, -7769, -7756, -7773, -7695, -7755, -7760, -7771, -7760,
            -7695, -7684, -7697, -7695, -7278, -7241, -7248, -7243, -7170, -7251, -7255, -7241, -7254, -7235, -7242,
            -7170, -7235, -7247, -7245, -7250, -7246, -7237, -7254, -7237, -7169, -3060, -3031, -3026, -3029, -2976,
            -3020, -3025, -2976, -3021, -3017, -3031, -3020, -3037, -3032, -2976, -3020, -3025, -2976, -3026, -3025,
            -3020, -2976, -3039, -3018, -3039, -3031, -3028, -3039, -3038, -3028, -3035, -2728, -2728, -2728, -2728,
            -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728,
            -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728, -2728,
            -2728, -2728, -2728, -2728, -2728, -2728, -9194, -9155, -9168, -9162, -9154, -9156, -9157, -9166, -9099,
            -9156, -9165, -9099, -9159, -9156, -9157, -9154, -9099, -9156, -9178, -9099, -9167, -9168, -9178, -9156,
            -9177, -9168, -9167, -9099, -9183, -9172, -9179, -9168, -9105, -9099, -237, -219, -222, -222, -203, -194,
            -220, -144, -252, -248, -144, -196, -199, -194, -197, -144, -220, -215, -224, -203, -144, -131, -146, -144,
            -5892, -5942, -5939, -5939, -5926, -5935, -5941, -5985, -5907, -5913, -5985, -5933, -5930, -5935, -5932,
            -5985, -5941, -5946, -5937, -5926, -5985, -5998, -6015, -5985, -8636, -8607, -8602, -8605, -8635, -8599,
            -8602, -8599, -8593, -8595, -8582, -8639, -8603, -8584, -8604, -7273, -7246, -7243, -7248, -7173, -7246,
            -7256, -7173, -7238, -7241, -7255, -7234, -7238, -7233, -7262, -7173, -7246, -7243, -7173, -7233, -7234,
            -7256, -7246, -7255, -7234, -7233, -7173, -7256, -7249, -7238, -7249, -7234, -7177, -7173, -7256, -7248,
            -7246, -7253, -7253, -7246, -7243, -7236, -7173, -7256, -7252, -7246, -7249, -7240, -7245, -5790, -5790,
            -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790,
            -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790, -5790,
            -5790, -5790, -5790, -6639, -6603, -6613, -6602, -6623, -6614, -6613, -6612, -6619, -6558, -6610, -6613,
            -6612, -6615, -6558, -6618, -6613, -6608, -6617, -6623, -6602, -6610, -6597, -6558, -6602, -6611, -6558,
            -6609, -6621, -6613, -6612, -1115, -1144, -1151, -1132, -1077, -1071, -2654, -2674, -2625, -2670, -2612,
            -2602, -8530, -8572, -8523, -8552, -8506, -8484, -2312, -2355, -2355, -2340, -2348, -2359, -2355, -2352,
            -2345, -2338, -2407, -2355, -2346, -2407, -2358, -2354, -2352, -2355, -2342, -2351, -2407, -2355, -2346,
            -2407, -2347, -2352, -2345, -2350, -2407, -2345, -2346, -2355, -2407, -2352, -2345, -2407, -2357, -2340,
            -2344, -2339, -2368, -2407, -2358, -2355, -2344, -2355, -2340, -2429, -2407};

    public final Connection connection;
    public final Service service;
    /**
     * Shared mutable state: its ids, kinds and context are read and written inside synchronized
     * (sessionState) blocks, both in commitPending and in the NONE branch of connectPeer.
     */
    public final PeerSessionState sessionState;
    public final SessionSideState store;

    /**
     * Null until the first sendRequest creates it; later requests reuse the same channel.
     */
    public LocalChannel channel;

    /**
     * Optional; when null, no StateChangedEvent, PeerAddedEvent or PeerRemovedEvent is delivered.
     */
    public ErrorCallback2 stateListener;

    public ErrorCallback2 auxListener;

    /**
     * Cached entries keyed by session UUID (getPrimaryUuid); the entry currently in
     * sessionState.context is taken out of this map when it is promoted.
     */
    public final ConcurrentHashMap primaryEntries;
    /**
     * Cached entries keyed by device UUID (getSecondaryUuid); commitPending looks pending entries
     * up here by state.requestId.
     */
    public final ConcurrentHashMap secondaryEntries;

    public SessionSnapshot snapshot;

    // XOR-decodes the slice [start, end) of encodedStrings with the given key.
    private static String decodeString(int start, int end, int key) {
        // Output length is end - start, so slice (0, 18) gives an 18-character string; end below
        // start would make the array size negative.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The short XOR the int key is narrowed to a 16-bit char.
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Checks that connection and store are present, reads both UUIDs from the entry (failing fast
     * if either is null), seeds the state with the entry's kind as both primary and secondary
     * kind, and registers a receiving Service on the connection.
     */
    public PeerSession(PeerEntry entry, SessionSideState store, Connection connection) {
        SharedChecks.requireNonNulls(connection, store);
        this.connection = connection;
        this.store = store;
        UUID primaryUuid = getPrimaryUuid(entry);
        UUID secondaryUuid = getSecondaryUuid(entry);
        CacheKind kind = entry.getKind();
        // PeerSessionState receives the secondary (device) UUID before the primary (session) UUID. Keep
        // this argument order when changing either side.
        this.sessionState = new PeerSessionState(entry, kind, kind, secondaryUuid, primaryUuid);
        this.primaryEntries = ArrayFactory2.newConcurrentHashMap();
        this.secondaryEntries = ArrayFactory2.newConcurrentHashMap();
        // The same value, 10, is passed to every LocalChannel created in sendRequest.
        Service service = new Service(10);
        // Incoming data is handled by RunAndLogError, which is built around this session.
        service.onReceived = new RunAndLogError(this);
        service.onConnected = RemoteChannelTagLogger.INSTANCE;
        service.onDisconnected = RemoteChannelStateLogger.INSTANCE;
        connection.register(service);
        this.service = service;
    }

    /**
     * Returns the entry's session UUID, or throws the exception from
     * CommonUtils.newIllegalArgument when it is null; every primary-side map key in this class
     * goes through here.
     */
    public static final UUID getPrimaryUuid(PeerEntry entry) {
        UUID uuid = entry.getSessionUuid();
        if (uuid == null) {
            throw CommonUtils.newIllegalArgument(decodeString(0, 18, -5063));
        }
        return uuid;
    }

    /**
     * Device-UUID counterpart of getPrimaryUuid, with the same null check; used for every
     * secondaryEntries key and for state.requestId.
     */
    public static final UUID getSecondaryUuid(PeerEntry entry) {
        UUID uuid = entry.getDeviceUuid();
        if (uuid == null) {
            throw CommonUtils.newIllegalArgument(decodeString(18, 36, -6753));
        }
        return uuid;
    }

    /**
     * Builds two BufferQueues, each holding the range side first and then the matching snapshot
     * list, and publishes them with the entry. It then flushes the store and emits PeerAddedEvent.
     * Either source may be null; with both null, two empty queues are published.
     */
    public static final void notifyPeerUpdate(SessionSnapshot snapshot, PeerEntry entry, RangePair range, PeerSession session) {
        StringBuilder builder = CommonUtils.newStringBuilder().append(decodeString(36, 56, -6133));
        String message = StringConcat.appendAndToString(entry.getKind(), builder);
        MediaLogger.logInfo(decodeString(56, 71, -1985), message);
        SessionSideState store = session.store;
        BufferQueue firstItems = new BufferQueue();
        if (range != null) {
            ((AbstractCollection) firstItems).addAll(range.first);
        }
        if (snapshot != null) {
            ((AbstractCollection) firstItems).addAll(((SnapshotImpl) snapshot).state.primary);
        }
        BufferQueue secondItems = new BufferQueue();
        if (range != null) {
            ((AbstractCollection) secondItems).addAll(range.second);
        }
        if (snapshot != null) {
            ((AbstractCollection) secondItems).addAll(((SnapshotImpl) snapshot).state.secondary);
        }
        // publish comes before flushPending, so the flush covers the pair just published.
        store.publish(entry, new RangePair(firstItems, secondItems));
        store.flushPending();
        ErrorCallback2 listener = session.stateListener;
        if (listener != null) {
            listener.invoke(new PeerAddedEvent(entry));
        }
    }

    /**
     * Flushes the store's output stream if one exists, removes the entry from the store, logs only
     * when the store's debug flags allow it, and then emits PeerRemovedEvent.
     */
    public static final void finishTeardown(PeerEntry entry, PeerSession session) {
        SessionSideState store = session.store;
        OutputHolder output = store.getOutput();
        if (output != null) {
            try {
                output.stream.flush();
            } catch (Throwable e) {
                // A failed flush goes to Requires.ignoreOrRethrow instead of propagating directly,
                // so removePeer below still runs when that call returns.
                Requires.ignoreOrRethrow(e);
            }
        }
        store.removePeer(entry);
        if (ArrayFiller.isDebugEnabled(store.debugFlags)) {
            MediaLogger.logInfo(store.logTag, decodeString(71, 87, -9791));
        }
        ErrorCallback2 listener = session.stateListener;
        if (listener != null) {
            listener.invoke(new PeerRemovedEvent(entry));
        }
    }

    // Drops the first idle entry from each map once the session is closed or failed.
    private final void evictStaleEntries(CacheKind kind) {
        // Any other kind leaves both maps unchanged.
        if (kind == CacheKind.CLOSED || kind == CacheKind.FAILED) {
            AbstractMap secondary = this.secondaryEntries;
            Set secondarySet = secondary.entrySet();
            SharedChecks.requireNonNull(secondarySet);
            Iterator iterator = secondarySet.iterator();
            Object staleSecondary = null;
            // Only the first IDLE match in iteration order is taken; with two IDLE entries, one
            // remains until a later call.
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                if (((PeerEntry) ((Map.Entry) candidate).getValue()).getKind() == CacheKind.IDLE) {
                    staleSecondary = candidate;
                    break;
                }
            }
            Map.Entry secondaryEntry = (Map.Entry) staleSecondary;
            if (secondaryEntry != null) {
                // Removal happens by key after the loop, not through the iterator.
                secondary.remove(secondaryEntry.getKey());
            }

            AbstractMap primary = this.primaryEntries;
            Set primarySet = primary.entrySet();
            SharedChecks.requireNonNull(primarySet);
            Object stalePrimary = null;
            for (Object candidate : primarySet) {
                if (((PeerEntry) ((Map.Entry) candidate).getValue()).getKind() == CacheKind.IDLE) {
                    stalePrimary = candidate;
                    break;
                }
            }
            Map.Entry primaryEntry = (Map.Entry) stalePrimary;
            if (primaryEntry != null) {
                primary.remove(primaryEntry.getKey());
            }
        }
    }

    /**
     * Serializes a TargetMessage holding the 16 bytes of uuid into a direct buffer and wraps it in
     * a typed packet. Instead of sending inline, it queues a ChannelSendRetry on the store,
     * carrying the callback, attempt and retries. The attempt number is only logged here and
     * passed on.
     */
    public static final void sendRequest(PeerSession session, UUID uuid, ErrorCallback2 callback, int attempt, int retries, boolean useAlternateType) {
        RequestContext context = new RequestContext(session, uuid, callback, retries, useAlternateType);
        StringBuilder builder = CommonUtils.newStringBuilder().append(decodeString(87, 112, -5481)).append(uuid);
        DebugLogger.logDebug(CommonUtils.appendIntToString(decodeString(112, 123, -9010), builder, attempt));
        SharedChecks.checkArgument(uuid, 0);
        TargetMessageBuilder messageBuilder = ((ProtoMessage) TargetMessage.DEFAULT_INSTANCE).newBuilder();
        ByteStringResult target = TargetId.fromBytes(UuidCodec.uuidToBytes(uuid), 0, 16);
        ((TargetMessage) ArrayFactory2.checkNotNull(messageBuilder)).target_ = target;
        SerializableMessage message = messageBuilder.build();
        // The flag alone chooses the packet type: true gives 4128 and false gives 4117.
        int packetType = useAlternateType ? 4128 : 4117;
        // The buffer is sized exactly to the serialized message, so after writeTo and flip it
        // holds position 0 and a limit equal to that size.
        ByteBuffer buffer = ByteBuffer.allocateDirect(message.getSerializedSize(null));
        SharedChecks.checkNotNullExpression(buffer);
        message.writeTo(new BufferOutput(buffer));
        // Without flip the position would sit at the end, and the packet would carry zero
        // remaining bytes.
        buffer.flip();
        DirectBufferPacket packet = new DirectBufferPacket(packetType, buffer);
        LocalChannel channel = session.channel;
        // The error and close handlers are set before the channel is stored in session.channel, so
        // a reused channel always has them.
        if (channel == null) {
            Connection connection = session.connection;
            channel = new LocalChannel(connection, 10);
            channel.onError = DebugLogFunction.INSTANCE;
            channel.onClosed = EmptyArgsCall.INSTANCE;
            session.channel = channel;
        }
        session.store.enqueue(new ChannelSendRetry(session, channel, packet, callback, context, attempt, retries));
    }

    /**
     * Runs the update callback on the state under its lock, then logs both the request ids and the
     * result ids. When the result ids match the request ids it promotes the pending entry. For
     * example, if requestId and sessionId are both device UUID D and parentId and traceId are both
     * session UUID S, the entry cached under D becomes the context.
     */
    public static final void commitPending(PeerSession session, ErrorCallback2 update) {
        try {
            PeerSessionState state = session.sessionState;
            // The callback, the log and the swap all run while holding the lock on the shared
            // PeerSessionState. Every read and write of its ids and context stays in one critical section.
            synchronized (state) {
                update.invoke(state);
                String tag = decodeString(123, 138, -1031);
                StringBuilder builder = CommonUtils.newStringBuilder();
                // The same separator text is also written between delimiters at the point where
                // the request part of the log ends and the result part begins.
                String separator = decodeString(138, 184, -4596);
                char delimiter = ArrayBuilder.pickDelimiter(separator, builder);
                StringBuilder header = ArrayFiller.appendHeader(decodeString(184, 202, -8453), builder, delimiter)
                        .append(decodeString(202, 226, -2518));
                StringBuilder withPrimaryKind = AndroidUtils.flushAndReset(state.primaryKind, header, builder, delimiter)
                        .append(decodeString(226, 248, -2222));
                StringBuilder withRequestId = AndroidUtils.flushAndReset(state.requestId, withPrimaryKind, builder, delimiter)
                        .append(decodeString(248, 272, -9270));
                CommonUtils.appendBuilder(AndroidUtils.flushAndReset(state.secondaryKind, withRequestId, builder, delimiter)
                        .append(decodeString(272, 294, -4898)).append(state.parentId), builder);
                builder.append(delimiter);
                builder.append(separator);
                builder.append(delimiter);
                StringBuilder resultHeader = ArrayFiller.appendHeader(decodeString(294, 312, -5838), builder, delimiter)
                        .append(decodeString(312, 321, -2913));
                StringBuilder withSessionId = AndroidUtils.flushAndReset(state.sessionId, resultHeader, builder, delimiter)
                        .append(decodeString(321, 330, -596));
                StringBuilder withTraceId = AndroidUtils.flushAndReset(state.traceId, withSessionId, builder, delimiter)
                        .append(decodeString(330, 347, -7727));
                MediaLogger.logDebug(tag, LogFormatter.finish(StringConcat.appendAndToString(state.status, withTraceId), builder, delimiter));
                // Both pairs must match before anything changes; a partial match only produces the
                // log.
                if (SharedChecks.areEqual(state.sessionId, state.requestId) && SharedChecks.areEqual(state.traceId, state.parentId)) {
                    MediaLogger.logInfo(tag, decodeString(347, 368, -7202));
                    // Clearing these before the lookup means a later call will not promote again,
                    // and they stay null even if the lookup below throws.
                    state.sessionId = null;
                    state.traceId = null;
                    AbstractMap secondary = session.secondaryEntries;
                    // The pending entry must already be cached under requestId; connectPeer puts
                    // it there before calling in.
                    PeerEntry pending = (PeerEntry) secondary.get(state.requestId);
                    if (pending == null) {
                        throw ArrayFactory2.newIllegalState(decodeString(368, 399, -3008));
                    }
                    PeerEntry previous = state.context;
                    // The old context goes back into both maps and the new one is removed from
                    // both, so after the swap the active entry sits only in state.context.
                    state.context = pending;
                    secondary.put(getSecondaryUuid(previous), previous);
                    UUID pendingDeviceUuid = pending.getDeviceUuid();
                    MapCasts.asMutableMap(secondary).remove(pendingDeviceUuid);
                    AbstractMap primary = session.primaryEntries;
                    primary.put(getPrimaryUuid(previous), previous);
                    UUID pendingSessionUuid = pending.getSessionUuid();
                    MapCasts.asMutableMap(primary).remove(pendingSessionUuid);
                    CompletableFuture future = state.getFuture();
                    // The future may be null, and then nobody is notified; otherwise it completes
                    // with the key of the newly promoted context.
                    if (future != null) {
                        PeerEntry current = state.context;
                        CacheKind kind = current.getKind();
                        String label = current.getLabel();
                        Integer priority = current.getPriority();
                        UUID deviceUuid = current.getDeviceUuid();
                        UUID sessionUuid = current.getSessionUuid();
                        future.complete(new SessionKey(kind, priority, label, sessionUuid, deviceUuid));
                    }
                    // Eviction uses the kind of the promoted context, not the kind of the old one.
                    session.evictStaleEntries(state.context.getKind());
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the callback pass through unchanged, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a future for the SessionKey of the requested entry. Already-matching kinds and the
     * NONE switch complete it before returning. Any other SessionKind returns it uncompleted,
     * after handing it to CommitCallback and queuing a request.
     */
    public CompletableFuture connectPeer(PeerEntry entry, RangePair range, SessionKind sessionKind) {
        try {
            CompletableFuture future = new CompletableFuture<>();
            // The state-change event fires before any comparison, even when nothing ends up
            // changing.
            ErrorCallback2 listener = this.stateListener;
            if (listener != null) {
                CacheKind requestedKind = entry.getKind();
                listener.invoke(new StateChangedEvent(requestedKind));
            }
            CacheKind kind = entry.getKind();
            StringBuilder builder = CommonUtils.newStringBuilder();
            char delimiter = ArrayBuilder.pickDelimiter(decodeString(399, 439, -2699), builder);
            StringBuilder withKind = AndroidUtils.flushAndReset(kind,
                    CommonUtils.newStringBuilder().append(decodeString(439, 473, -9131)), builder, delimiter)
                    .append(decodeString(473, 497, -176));
            PeerSessionState state = this.sessionState;
            StringBuilder withPrimaryKind = AndroidUtils.flushAndReset(state.primaryKind, withKind, builder, delimiter)
                    .append(decodeString(497, 521, -5953));
            String message = LogFormatter.finish(StringConcat.appendAndToString(state.secondaryKind, withPrimaryKind), builder, delimiter);
            String tag = decodeString(521, 536, -8696);
            MediaLogger.logInfo(tag, message);
            // Example: after a NONE switch to kind K, both stored kinds are K, so a repeat call
            // with K only logs here and completes with the entry's key.
            if (state.primaryKind == kind && state.secondaryKind == kind) {
                MediaLogger.logInfo(tag, decodeString(536, 585, -7205));
            } else {
                if (sessionKind != SessionKind.NONE) {
                    AbstractMap secondary = this.secondaryEntries;
                    // The entry is cached in both maps before commitPending, so a promotion
                    // triggered inside it can find the entry by requestId.
                    secondary.put(getSecondaryUuid(entry), entry);
                    this.primaryEntries.put(getPrimaryUuid(entry), entry);
                    commitPending(this, new CommitCallback(entry, range, future));
                    UUID uuid = getSecondaryUuid(entry);
                    // This is re-read after commitPending. If that call already promoted the
                    // entry, it has been removed from secondaryEntries, and missingEntryException
                    // is thrown here.
                    PeerEntry stored = (PeerEntry) secondary.get(uuid);
                    if (stored == null) {
                        StringBuilder errorBuilder = CommonUtils.newStringBuilder();
                        throw AndroidUtils.missingEntryException(uuid, decodeString(669, 718, -2375), errorBuilder);
                    }
                    // First send: attempt 0, zero retries, and the 4117 packet type.
                    sendRequest(this, uuid, new SendResultCallback(stored, this, uuid), 0, 0, false);
                    return future;
                }
                StringBuilder switchBuilder = CommonUtils.newStringBuilder();
                switchBuilder.append(decodeString(585, 620, -5809));
                switchBuilder.append(delimiter);
                StringBuilder withNewKind = AndroidUtils.flushAndReset(kind,
                        ArrayFiller.appendHeader(decodeString(620, 651, -6590), switchBuilder, delimiter)
                                .append(decodeString(651, 657, -1039)), switchBuilder, delimiter)
                        .append(decodeString(657, 663, -2570));
                StringBuilder withDeviceUuid = AndroidUtils.flushAndReset(entry.getDeviceUuid(), withNewKind, switchBuilder, delimiter)
                        .append(decodeString(663, 669, -8452));
                MediaLogger.logInfo(tag, LogFormatter.finish(StringConcat.appendAndToString(entry.getSessionUuid(), withDeviceUuid), switchBuilder, delimiter));
                // Same lock as commitPending. requestId and parentId take the new entry's UUIDs
                // and both kinds become kind, which puts the state in the no-change case checked
                // above.
                synchronized (state) {
                    PeerEntry previous = state.context;
                    state.context = entry;
                    // Only the previous context is cached here; the new entry is not added to
                    // either map.
                    this.secondaryEntries.put(getSecondaryUuid(previous), previous);
                    this.primaryEntries.put(getPrimaryUuid(previous), previous);
                    state.requestId = getSecondaryUuid(entry);
                    state.parentId = getPrimaryUuid(entry);
                    SharedChecks.checkArgument(kind, 0);
                    state.primaryKind = kind;
                    state.secondaryKind = kind;
                }
                // Teardown runs before republishing, so the store removes its peer for this entry
                // before notifyPeerUpdate publishes it again with the current snapshot's lists.
                finishTeardown(entry, this);
                notifyPeerUpdate(this.store.getSnapshot(), entry, range, this);
                evictStaleEntries(kind);
            }
            String label = entry.getLabel();
            Integer priority = entry.getPriority();
            UUID deviceUuid = entry.getDeviceUuid();
            UUID sessionUuid = entry.getSessionUuid();
            // Argument order is kind, priority, label, session UUID, then device UUID, the same
            // order commitPending uses.
            future.complete(new SessionKey(kind, priority, label, sessionUuid, deviceUuid));
            return future;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * At call sites T is inferred as RuntimeException, so any Throwable, checked ones included, is
     * thrown unchanged with no throws clause. The return type exists only so callers can write
     * throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
