package app.media;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function0;

/**
 * The app-link service's state: one device session for each linked device's uuid, and the uuids
 * whose link is still pending.
 */
public final class BinderHolder {
    public final ConcurrentHashMap sessions = new ConcurrentHashMap();
    public final ConcurrentHashMap pending = new ConcurrentHashMap();
    /** Told of a link request's error code, when set. */
    public volatile ErrorCallback2 errorCallback;
    /** Told of each linked device's state change (a DeviceStateEvent), when set. */
    public volatile ErrorCallback2 stateListener;
    /** Run once, at the next state change that says a device is connected, then cleared. */
    public volatile Function0 connectedCallback;
}
