/*
 * Manages DRM sessions for one scheme UUID. The constructor rejects the common PSSH UUID and
 * registers a listener on the host. `selectDrmInit` chooses which scheme's init data to use.
 * `activeSessions` is kept as an ordered queue in which only the head has its provisioning request
 * sent. A release lowers the reference count, tears the session down at zero, hands provisioning
 * to the next session, and drops the handle from the shared `SessionRegistry` cache when
 * `mediaDrm` is set.
 */
package app.media;

import android.os.Build;
import android.os.Looper;
import android.util.LruCache;

import androidx.media3.common.C;

import com.facebook.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class DrmSessionManager {
    private static short[] encoded = {5110, 5072, 5062, 4995, 5088, 5005, 5088, 5103, 5094, 5090, 5105, 5096, 5094,
            5114, 5116, 5110, 5110, 5098, 5095, 4995, 5066, 5069, 5072, 5079, 5062, 5058, 5063};
    public volatile SessionCache sessionCache;
    public final UUID uuid;
    public final DrmSessionHost callbackHost;
    public final KeyRequestHandler keyRequester;
    public final DrmEventDispatcher eventHandler;
    public final int[] schemeTypes;
    public final List pendingSessions;
    public final List activeSessions;
    public Looper looper;
    public DrmInstance mediaDrm;

    public DrmSessionManager(DrmSessionHost host, KeyRequestHandler keyRequester, UUID uuid, int[] schemeTypes) {
        Checks.checkNotNull(uuid);
        Checks.checkNotNull(host);
        // Every UUID except the common PSSH one is accepted as the scheme UUID.
        boolean allowed = !C.COMMON_PSSH_UUID.equals(uuid);
        String message = decode(0, 27, 5027);
        if (!allowed) {
            throw SharedHelpers.throwIllegalArgumentException(String.valueOf(message));
        }
        this.uuid = uuid;
        this.callbackHost = host;
        this.keyRequester = keyRequester;
        eventHandler = new DrmEventDispatcher();
        this.schemeTypes = schemeTypes;
        pendingSessions = SharedHelpers.newArrayList();
        activeSessions = SharedHelpers.newArrayList();
        host.addListener(new HostListener(this));
    }

    /**
     * Returns null when no scheme matches. A non-Widevine UUID takes the first match. For
     * Widevine, the first match whose PSSH version is 1 on API 23 and above, or 0 below it, wins;
     * otherwise the first match is returned.
     */
    public static SchemeEntry selectDrmInit(SchemeDataSet initData, UUID uuid) {
        ArrayList candidates = ArrayFactory.newArrayListWithCapacity(initData.schemeCount);
        for (int i = 0; i < initData.schemeCount; i++) {
            SchemeEntry entry = initData.schemes[i];
            UUID nilUuid = C.UUID_NIL;
            UUID entryUuid = entry.uuid;
            // A scheme matches if its UUID is nil or equals `uuid`; for ClearKey, common PSSH
            // entries also match. Entries without data are skipped.
            if (nilUuid.equals(entryUuid) || uuid.equals(entryUuid) || (C.CLEARKEY_UUID.equals(uuid)
                    && (nilUuid.equals(entryUuid) || C.COMMON_PSSH_UUID.equals(entryUuid)))) {
                if (entry.data != null) {
                    candidates.add(entry);
                }
            }
        }
        if (candidates.isEmpty()) {
            return null;
        }
        if (!C.WIDEVINE_UUID.equals(uuid)) {
            return (SchemeEntry) candidates.get(0);
        }
        for (int i2 = 0; i2 < candidates.size(); i2++) {
            SchemeEntry candidate = (SchemeEntry) candidates.get(i2);
            byte[] data = candidate.data;
            // Stays -1 when data is missing or the box can't be parsed, so such a candidate is
            // never preferred.
            int version = -1;
            if (data != null) {
                UuidBox box = UuidBoxParser.parseUuidBox(data);
                version = -1;
                if (box != null) {
                    version = box.version;
                }
            }
            // Example: candidates with versions [0, 1] give the second on API 23 and the first on
            // API 21.
            if (Util.SDK_INT >= Build.VERSION_CODES.M) {
                if (version == 1) {
                    return candidate;
                }
            } else if (version == 0) {
                return candidate;
            }
        }
        return (SchemeEntry) candidates.get(0);
    }

    public void addSession(ManagedSession session) {
        activeSessions.add(session);
        // Only the first session in the list sends its request; later ones wait until earlier ones
        // are released.
        if (this.activeSessions.size() == 1) {
            ProvisionRequest request = session.drm.getProvisionRequest();
            // Message what=0, arg1=1, carrying the request, goes to the session's request handler.
            session.requestHandler.obtainMessage(0, 1, 0, request).sendToTarget();
        }
    }

    public void releaseSession(DrmSessionHandle handle) {
        // `FailedSession` handles skip both the reference counting and the registry cleanup.
        if (!(handle instanceof FailedSession)) {
            ManagedSession session = (ManagedSession) handle;
            session.referenceCount--;
            if (session.referenceCount == 0) {
                session.state = 0;
                // Queued messages on both handlers are dropped before the request thread quits and
                // the references are cleared.
                session.responseHandler.removeCallbacksAndMessages(null);
                session.requestHandler.removeCallbacksAndMessages(null);
                session.requestHandler = null;
                session.requestThread.quit();
                session.requestThread = null;
                session.crypto = null;
                session.lastError = null;
                byte[] sessionId = session.sessionId;
                if (sessionId != null) {
                    session.drm.closeSession(sessionId);
                    session.sessionId = null;
                }
                this.pendingSessions.remove(session);
                List list = this.activeSessions;
                // If the released session heads a longer queue, the second session gets its
                // provisioning request before the head is removed.
                if (list.size() > 1 && StringBuilders.firstElement(list) == session) {
                    ManagedSession next = (ManagedSession) this.activeSessions.get(1);
                    ProvisionRequest request = next.drm.getProvisionRequest();
                    next.requestHandler.obtainMessage(0, 1, 0, request).sendToTarget();
                }
                this.activeSessions.remove(session);
            }
            // Registry cleanup runs on every release of a non-failed handle once `mediaDrm` is
            // set, not only when the count reaches zero.
            if (this.mediaDrm == null) {
                return;
            }
            SessionRegistry registry;
            // The singleton is read under the class lock, then the registry itself is locked for
            // the cache work.
            synchronized (SessionRegistry.class) {
                registry = SessionRegistry.instance;
            }
            synchronized (registry) {
                LruCache cache = registry.cache;
                if (cache != null) {
                    // Walks the keys of a snapshot and stops at the first key whose cached value
                    // is this handle by identity; the key stays null when none matches.
                    Iterator it = IteratorHelper.iterateKeys(cache.snapshot());
                    SchemeEntry key;
                    do {
                        key = null;
                        if (!it.hasNext()) {
                            break;
                        }
                        key = (SchemeEntry) it.next();
                    } while (registry.cache.get(key) != handle);
                    if (key != null) {
                        registry.cache.remove(key);
                    }
                }
            }
        }
    }

    private static String decode(int start, int end, int key) {
        int length = end - start;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
