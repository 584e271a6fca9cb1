/*
 * Handles the two kinds of DRM result messages delivered to one DrmSession on the handler's
 * looper. Message 1 carries a key response or the exception from fetching it, and is ignored
 * unless the session is in state 3 or 4. Bytes are passed to provideKeyResponse; a
 * NotProvisionedException goes to the manager's onSessionReady, and any other exception goes to
 * notifyFailure. Message 0 carries an exception or bytes for restoreKeys, and its outcome is
 * applied to every session the manager has queued, after which that list is emptied. Other message
 * codes do nothing.
 */
package app.media;

import android.media.NotProvisionedException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.media3.common.C;

import java.util.Iterator;
import java.util.List;

public class DrmResponseHandler extends Handler {
    private static short[] encodedStrings = {32369, 32372, 32366, 32361, 32376, 32371, 32376, 32367};
    public final DrmSession session;

    // XOR-decodes the slice [i, i2) of encodedStrings with key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public DrmResponseHandler(Looper looper, DrmSession drmSession) {
        super(looper);
        this.session = drmSession;
    }

    @Override
    public void handleMessage(Message message) {
        Message message2 = message;
        int i = message2.what;
        if (i != 0) {
            if (i == 1) {
                DrmSession drmSession = this.session;
                Object obj = message2.obj;
                int i2 = drmSession.state;
                // A response that arrives after the session has left state 3 or 4 is dropped
                // without touching the session.
                if (i2 != 3 && i2 != 4) {
                    return;
                }
                if (obj instanceof Exception) {
                    Exception exc = (Exception) obj;
                    // Missing provisioning is handed to the session manager instead of being
                    // reported as a failure.
                    if (exc instanceof NotProvisionedException) {
                        drmSession.sessionManager.onSessionReady(drmSession);
                        return;
                    } else {
                        DrmSession.notifyFailure(drmSession, exc, 1);
                        return;
                    }
                } else {
                    try {
                        byte[] bArr = (byte[]) obj;
                        // Responses for the ClearKey scheme go through KeyUnwrapper.unwrap before
                        // reaching the DRM object; other schemes pass the bytes as received.
                        if (C.CLEARKEY_UUID.equals(drmSession.uuid)) {
                            bArr = KeyUnwrapper.unwrap(bArr);
                        }
                        byte[] provideKeyResponse = drmSession.mediaDrm.provideKeyResponse(drmSession.sessionId, bArr);
                        // The stored keySetId is replaced only when the session already had one
                        // and the DRM returned non-empty bytes; a null or zero-length return keeps
                        // the old value.
                        boolean z = drmSession.keySetId != null && provideKeyResponse != null && provideKeyResponse.length != 0;
                        if (z) {
                            drmSession.keySetId = provideKeyResponse;
                        }
                        drmSession.state = 4;
                        Iterator it = drmSession.keyRequestQueue.items.iterator();
                        if (it.hasNext()) {
                            it.next();
                            throw SharedHelpers.createRuntimeException(decodeString(0, 8, 32285));
                        }
                        return;
                    } catch (Exception e) {
                        // Same routing as for a delivered exception, so failures of
                        // provideKeyResponse also reach onSessionReady or notifyFailure.
                        if (e instanceof NotProvisionedException) {
                            drmSession.sessionManager.onSessionReady(drmSession);
                        } else {
                            DrmSession.notifyFailure(drmSession, e, 1);
                        }
                    }
                }
            }
        } else {
            DrmSession drmSession2 = this.session;
            Object obj2 = message2.obj;
            int i3 = drmSession2.state;
            // Message 0 also accepts state 2, unlike message 1.
            if (i3 != 2 && i3 != 3 && i3 != 4) {
                return;
            }
            if (obj2 instanceof Exception) {
                Exception exc2 = (Exception) obj2;
                Iterator<DrmSession> it2 = drmSession2.sessionManager.sessions.iterator();
                // A delivered exception fails every queued session with code 3, not just this one.
                while (it2.hasNext()) {
                    DrmSession.notifyFailure(it2.next(), exc2, 3);
                }
            } else {
                try {
                    drmSession2.mediaDrm.restoreKeys((byte[]) obj2);
                } catch (Exception e2) {
                    // A restoreKeys failure fails every queued session with code 1 and clears the
                    // list here, because the return skips the clear at the end.
                    Iterator<DrmSession> it3 = drmSession2.sessionManager.sessions.iterator();
                    while (it3.hasNext()) {
                        DrmSession.notifyFailure(it3.next(), e2, 1);
                    }
                    drmSession2.sessionManager.sessions.clear();
                    return;
                }
                // After a successful restore, only sessions for which canRetry(…, false) holds are
                // marked retryable.
                for (DrmSession drmSession3 : (List<DrmSession>) drmSession2.sessionManager.sessions) {
                    if (DrmSession.canRetry(drmSession3, false)) {
                        DrmSession.setRetryable(drmSession3, true);
                    }
                }
            }
            // Emptying the list means each queued session is handled by a single message 0.
            drmSession2.sessionManager.sessions.clear();
        }
    }
}
