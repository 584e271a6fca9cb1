/*
 * Holds an optional `ChannelSession` and provides a static `stopPlayer` that stops and detaches
 * that session's transport. The context, host and loop flag are fixed at construction. As in the
 * other controllers, `start` and `stop` post tasks to the host, and those tasks reach the base
 * class behaviour through the static invoke helpers.
 */
package app.media;

import android.content.Context;

public final class PlaybackStopper extends BaseController {
    /**
     * May be null; `stopPlayer` checks for that before touching the session.
     */
    public ChannelSession player;
    public final Context context;
    public final ControllerHost handler;
    public final boolean loop;

    /**
     * The loop flag and context are stored here and are not read by any code in this class.
     */
    public PlaybackStopper(Context context, ControllerHost controllerHost, boolean z) {
        super(controllerHost);
        this.handler = controllerHost;
        this.loop = z;
        this.context = context;
    }

    /**
     * Always logs, then acts only when a session is present. A missing session or missing
     * transport is skipped, so the call can be repeated.
     */
    public static final void stopPlayer(PlaybackStopper playbackStopper) {
        AppLogger appLogger = LogRegistry.appLogger;
        appLogger.logDebug(decodeString(0, 24, -2139), decodeString(24, 67, -7779));
        ChannelSession channelSession = playbackStopper.player;
        if (channelSession != null) {
            appLogger.logVerbose(decodeString(67, 94, -7895), decodeString(94, 119, -1906));
            // The transport is read once into a local, so the stop call and the later null
            // assignment act on the same object.
            SessionTransport sessionTransport = channelSession.transport;
            if (sessionTransport != null) {
                sessionTransport.stop();
            }
            // Clearing the transport makes a second `stopPlayer` call skip `stop`. The session
            // itself stays assigned to `player`.
            channelSession.transport = null;
        }
    }

    // Lets the posted tasks run the base class behaviour on the handler thread.
    public static final void invokeSuperStart(PlaybackStopper playbackStopper) {
        playbackStopper.superStart();
    }

    /**
     * Counterpart of `invokeSuperStart` for the base class `stop`.
     */
    public static final void invokeSuperStop(PlaybackStopper playbackStopper) {
        playbackStopper.superStop();
    }

    @Override // app.media.BaseController
    public void start() {
        // Posting defers the base class `start` until the host runs the task.
        this.handler.post(new PlaybackStartTask(this));
    }

    @Override // app.media.BaseController
    public void stop() {
        // Stopping is deferred in the same way through a posted task.
        this.handler.post(new PlaybackStopTask(this));
    }

    private void superStart() {
        super.start();
    }

    private void superStop() {
        super.stop();
    }

    /**
     * XORs the table values in `[i, i2)` with `i3` and narrows each to a char, giving a string of
     * length `i2 - i`.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (decodeTable[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    private static short[] decodeTable = {-2090, -2096, -2091, -2145, -2068, -2101, -2100, -2095, -2100, -2108, -2103, -2058, -2095, -2108, -2095, -2112, -2079, -2112, -2103, -2112, -2110, -2108, -2095, -2112, -7738, -7724, -7725, -7724, -7735, -7724, -7716, -7727, -7744, -7769, -7747, -7730, -7703, -7694, -7699, -7699, -7688, -7687, -7747, -7687, -7688, -7701, -7692, -7682, -7688, -7747, -7687, -7692, -7698, -7682, -7694, -7701, -7688, -7697, -7708, -7747, -7696, -7684, -7693, -7684, -7686, -7688, -7697, -7846, -7844, -7847, -7917, -7827, -7860, -7841, -7872, -7862, -7860, -7827, -7872, -7846, -7862, -7866, -7841, -7860, -7845, -7856, -7827, -7860, -7867, -7860, -7858, -7864, -7843, -7860, -1827, -1798, -1823, -1794, -1794, -1817, -1824, -1815, -1874, -1846, -1813, -1800, -1817, -1811, -1813, -1874, -1846, -1817, -1795, -1811, -1823, -1800, -1813, -1796, -1801};
}
