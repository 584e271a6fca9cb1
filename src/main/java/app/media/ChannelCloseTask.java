/*
 * Runs as a no-argument callback that tears down the controller's channel side. It records a trace
 * mark when a tracer is set, then tells the channel holder's clear listener about the clear with a
 * null argument, and then hands off to ChannelController.finish. The tracer and listener steps are
 * each skipped when absent, but finish always runs last.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelCloseTask extends Lambda implements Function0 {
    private static short[] ENCODED = {18271, 18270, 18287, 18261, 18248, 18265, 18244, 18287, 18269, 18261, 18260, 18265,
            18257, 18287, 18243, 18244, 18242, 18261, 18257, 18269, 18287, 18243, 18261, 18242, 18246, 18265, 18259,
            18261, 18287, 18257, 18244, 18259, 18287, 18243, 18244, 18257, 18244, 18261};
    /**
     * Controller whose handler supplies the tracer and the channel holder that invoke reads.
     */
    public final ChannelController $controller;

    // XOR-decodes the slice [start, end) of ENCODED with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ChannelCloseTask(ChannelController controller) {
        this.$controller = controller;
        super(0);
    }

    @Override
    public final Object invoke() {
        EventTracer tracer = $controller.handler.tracer;
        if (tracer != null) {
            tracer.mark(decode(0, 38, 18224));
        }
        // The listener is reached through the BaseController view of the controller and is told
        // about the clear before finish runs.
        ClearListener listener = ((BaseController) $controller).handler.channelHolder.listener;
        if (listener != null) {
            listener.onCleared(null);
        }
        ChannelController.finish($controller);
        // Returns the Kotlin Unit singleton because Function0 must return an Object.
        return kotlin.Unit.INSTANCE;
    }
}
