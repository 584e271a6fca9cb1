/*
 * Supplies a RenderEngine bound to a named handler thread. The constructor requires the
 * handler-thread service from the host context, fetches the handler for a name decoded from
 * ENCODED, and wraps it in a HandlerRenderEngine that getDispatcher returns.
 */
package app.media;

import android.os.Handler;

public class MainThreadDispatcher extends RequestBinder implements DispatcherKindSource {
    private static short[] ENCODED = {7582, 7611, 7590, 7607, 7679, 7553, 7591, 7584, 7604, 7603, 7601, 7607, 7554, 7611,
            7586, 7607, 7679, 7558, 7610, 7584, 7607, 7603, 7606};
    public final RenderEngineListener frameListener = new RenderEngineListenerFactory(this, 1);
    public final RenderEngine dispatcher2;

    // XOR-decodes the characters [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public MainThreadDispatcher(ComponentHostContext componentContext) {
        super(componentContext);
        // Unlike find, whose results are null-checked elsewhere, the result of require is used
        // directly, so the service must be registered before this component is built.
        Handler handler = ((HandlerThreadService) super.dispatcher.require(HandlerThreadService.SERVICE_KEY)).getHandler(decode(0, 23, 7634));
        dispatcher2 = new HandlerRenderEngine(handler);
    }

    @Override
    public ExportConfig getKind() {
        return KIND;
    }

    @Override
    public RenderEngine getDispatcher() {
        return dispatcher2;
    }
}
