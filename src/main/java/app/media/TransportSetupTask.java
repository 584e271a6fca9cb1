/*
 * Builds a session transport for a playback stopper and starts it. invoke picks LocalTransport or
 * ActiveTransport from the handler config's mode, makes sure the stopper has a ChannelSession, and
 * binds that session to the new transport. It then moves the session into StartingState and starts
 * the transport with a DevicesDiscoveredHandler that wraps a StopperCallback. Finally, for an
 * ActiveTransport only, the transport's session is published on the handler's channel holder.
 */
package app.media;

import android.content.Context;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TransportSetupTask extends Lambda implements Function0 {
    private static short[] ENCODED = {24154, 24156, 24153, 24083, 24160, 24135, 24128, 24157, 24128, 24136, 24133, 24186,
            24157, 24136, 24157, 24140, 24173, 24140, 24133, 24140, 24142, 24136, 24157, 24140, 26269, 26255, 26248,
            26255, 26258, 26255, 26247, 26250, 26267, 26364, 26342, 26261, 26290, 26279, 26292, 26290, 26287, 26280,
            26273, 26342, 26274, 26275, 26288, 26287, 26277, 26275, 26342, 26274, 26287, 26293, 26277, 26281, 26288,
            26275, 26292, 26303, 18250, 18264, 18271, 18264, 18245, 18264, 18256, 18269, 18252, 18219, 18225, 18256,
            18277, 18277, 18292, 18300, 18273, 18277, 18225, 18293, 18292, 18279, 18296, 18290, 18292, 18225, 18293,
            18296, 18274, 18290, 18302, 18279, 18292, 18275, 18280, 18225, 18278, 18296, 18277, 18297, 18225, 18300,
            18288, 18303, 18288, 18294, 18292, 18275, 18225, 19939, 19941, 19936, 19882, 19924, 19957, 19942, 19961,
            19955, 19957, 19924, 19961, 19939, 19955, 19967, 19942, 19957, 19938, 19945, 19924, 19957, 19964, 19957,
            19959, 19953, 19940, 19957, 25871, 25896, 25917, 25902, 25896, 25909, 25906, 25915, 25980, 25880, 25913,
            25898, 25909, 25919, 25913, 25980, 25880, 25909, 25903, 25919, 25907, 25898, 25913, 25902, 25893};
    /**
     * Stopper that supplies the loop flag, the context and the handler, and holds the
     * ChannelSession that this task creates or reuses.
     */
    public final PlaybackStopper $stopper;

    // XOR-decodes the slice [start, end) of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public TransportSetupTask(PlaybackStopper stopper) {
        this.$stopper = stopper;
        super(0);
    }

    @Override
    public final Object invoke() {
        AppLogger logger = LogRegistry.logger;
        String tag = decode(0, 24, 24105);
        logger.logDebug(tag, decode(24, 60, 26310));
        PlaybackStopper stopper = $stopper;
        boolean loop = stopper.loop;
        Context context = stopper.context;
        SessionHandler handler = stopper.handler;
        Integer mode = handler.config.mode;
        Device device = SessionHandler.DEVICE;
        EventCallback callback = handler.callback;
        // Device and callback are checked together before either transport is built; both are
        // later passed to the ActiveTransport constructor.
        Preconditions.checkNotNull(device, callback);
        // Only LOCAL mode gets a LocalTransport. Every other mode value gets an ActiveTransport.
        SessionTransport transport = mode == TransportModes.LOCAL
                ? new LocalTransport(device)
                : new ActiveTransport(context, device, callback, loop);
        PlaybackStopper owner = $stopper;
        ChannelSession player = owner.player;
        // An existing player is kept. A new ChannelSession is built only when none is set, from
        // the handler's config, the shared device, the new transport and the handler's error
        // callback.
        if (player == null) {
            SessionHandler ownerHandler = owner.handler;
            EventCallback errorCallback = ownerHandler.errorCallback;
            HandlerConfig config = ownerHandler.config;
            player = new ChannelSession(config, device, transport, errorCallback);
        }
        owner.player = player;
        // Even a reused player gets the freshly built transport assigned here, so its earlier
        // transport is replaced.
        ChannelSession currentPlayer = $stopper.player;
        if (currentPlayer != null) {
            currentPlayer.transport = transport;
        }
        StringBuilder builder = StringUtils.newBuilder();
        logger.logDebug(tag, StringUtils.appendLabeled(transport, decode(60, 109, 18193), builder));
        PlaybackStopper target = $stopper;
        ChannelSession activePlayer = target.player;
        if (activePlayer != null) {
            // The callback is created for the stopper with the argument 2 and handed to
            // DevicesDiscoveredHandler below.
            StopperCallback stopCallback = new StopperCallback(target, 2);
            logger.logInfo(decode(109, 136, 19856), decode(136, 161, 25948));
            // The state listener receives StartingState before the transport null check, so the
            // start is announced even when the player has no transport.
            activePlayer.stateListener.invoke(StartingState.INSTANCE);
            SessionTransport activeTransport = activePlayer.transport;
            if (activeTransport != null) {
                DevicesDiscoveredHandler devicesDiscoveredHandler = new DevicesDiscoveredHandler(activePlayer, stopCallback);
                DefaultOptions options = DefaultOptions.INSTANCE;
                // start receives the player's params, the discovery handler wrapping the player
                // and the callback, and the default options singleton.
                activeTransport.start(activePlayer.params, devicesDiscoveredHandler, options);
            }
        }
        // Only an ActiveTransport exposes a session to publish on the channel holder. A
        // LocalTransport leaves the holder's session unchanged.
        if (transport instanceof ActiveTransport) {
            ActiveTransport activeTransport = (ActiveTransport) transport;
            // This runs after start, so the holder receives the ActiveTransport's session as it
            // stands once start has returned.
            $stopper.handler.channelHolder.transportSession = activeTransport.session;
        }
        return kotlin.Unit.INSTANCE;
    }
}
