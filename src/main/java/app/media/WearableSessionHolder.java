package app.media;

import com.facebook.wearable.datax.Connection;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One wearable device session: the device, its connection and secure channel, the link its last handshake bound, the
 * main and auxiliary session states, and the callbacks told when it is ready and when it closes.
 */
public final class WearableSessionHolder {
    public final UUID deviceUuid;
    public final Connection connection;
    public final SessionSideState mainState;
    public final SessionSideState auxState;
    public final ErrorCallback2 readyCallback;
    public final ErrorCallback2 onClose;
    public final List listeners = new CopyOnWriteArrayList();
    public SecureChannel channel;
    public FlagsHolder flags;

    /** The link of the last handshake; null until one is bound. */
    public PeerEntry currentLink;

    public WearableSessionHolder(UUID deviceUuid, Connection connection, SessionSideState mainState, SessionSideState auxState,
            ErrorCallback2 readyCallback, ErrorCallback2 onClose) {
        this.deviceUuid = deviceUuid;
        this.connection = connection;
        this.mainState = mainState;
        this.auxState = auxState;
        this.readyCallback = readyCallback;
        this.onClose = onClose;
    }

    /** A handshake has bound a link to this session. */
    public boolean isReady() {
        return this.currentLink != null;
    }

    /** The session's secure channel is open. */
    public boolean isActive() {
        SecureChannel secureChannel = this.channel;
        return secureChannel != null && !secureChannel.closed.get();
    }
}
