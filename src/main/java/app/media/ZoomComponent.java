/*
 * Obtains a GlRenderPipeline and sets both its speed and its layer manager's zoom from one scale
 * setting. A pipeline supplied in the host context is reused, with its output sink pointed at the
 * required frame source. Otherwise a new one is built from the main handler, a named handler
 * thread, that frame source and an enabled flag. A scale of zero is rejected during construction.
 */
package app.media;

import android.content.Context;
import android.os.Handler;

public class ZoomComponent extends RequestBinder implements ZoomKindSource {
    private static short[] ENCODED = {133, 160, 189, 172, 228, 138, 153, 156, 228, 143, 187, 168, 164, 172, 186, 228, 157,
            161, 187, 172, 168, 173, 9833, 9849, 9851, 9846, 9855, 9820, 9851, 9849, 9838, 9845, 9832, 9786, 9849, 9851,
            9844, 9844, 9845, 9838, 9786, 9848, 9855, 9786, 9770};
    public final GlRenderPipeline engine;

    // XOR-decodes the characters [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ZoomComponent(ComponentHostContext componentContext) {
        super(componentContext);
        GlRenderPipeline pipeline = (GlRenderPipeline) super.dispatcher.find(ZoomSettings.ENGINE);

        if(pipeline == null) {
            Handler handler = MainHandlers.of(componentContext);
            Context context = super.dispatcher.getContext();
            HandlerThreadService registry = ContextExtensions.serviceRegistry(super.dispatcher);
            FrameSourceProvider frameSource = (FrameSourceProvider) super.dispatcher.require(FrameSourceProvider.KEY);
            // The enabled flag falls back to FlagDefaults when the setting is absent.
            boolean enabled = SharedHelpers.toBoolean(ContextExtensions.getOrDefault(ZoomKindSource.ENABLED, super.dispatcher, FlagDefaults.defaultValue()));
            ErrorKindLogger logger = new ErrorKindLogger();
            Handler frameHandler = registry.getHandler(decode(0, 22, 201));
            pipeline = new GlRenderPipeline(context, handler, frameHandler, TimeSource.INSTANCE, logger, frameSource, true, true, false, enabled);
        } else {
            FrameSourceProvider frameSource = (FrameSourceProvider) super.dispatcher.require(FrameSourceProvider.KEY);
            // Only the output sink is rebound on a supplied pipeline; its other settings stay as
            // they were.
            pipeline.outputSink = frameSource;
        }
        engine = pipeline;
        // Scale defaults to 1.0 when unset; a stored 0 throws just below, so speed and zoom only
        // receive non-zero values.
        float f = SharedHelpers.toFloat(ContextExtensions.getOrDefault(ZoomSettings.SCALE, super.dispatcher, 1.0f));

        if (f == 0.0f) {
            throw SharedHelpers.newException(decode(22, 45, 9754));
        } else {
            GlRenderPipeline stage = engine;
            float scale = f;
            if (scale == 0.0f) {
                ((ChildStage) stage).logger.log(ErrorKind.BAD_ZOOM);
            }
            // One value drives both fields: a scale of 2.0 sets speed to 2.0 and the layer zoom to
            // 2.0.
            stage.speed = scale;
            LayerManager layers = engine.layerManager;
            scale = f;
            if (scale == 0.0f) {
                layers.logger.log(ErrorKind.BAD_SCALE);
            }
            layers.zoom = scale;
        }

    }

    @Override
    public ExportConfig getKind() {
        return KIND;
    }
}
