/*
 * Builds a camera preview loader from values looked up in the host context. It picks a
 * surface-state holder depending on whether a view entry exists and requires a path entry. Both
 * are passed, with default quality, options and focus state, into a CameraPreview. A static
 * factory separately assembles a SessionConfig from default quality and range settings plus a
 * caller-supplied or default size selector.
 */
package app.media;

import android.content.Context;

import java.util.Map;

public class ImageLoaderComponent extends RequestBinder implements KindSource {
    private static short[] ENCODED = {1246, 1266, 1267, 1275, 1268, 1274, 1256, 1263, 1276, 1257, 1268, 1266, 1267, 1213,
            1268, 1262, 1213, 1267, 1266, 1257, 1213, 1276, 1259, 1276, 1268, 1265, 1276, 1279, 1265, 1272, 1191, 1213};
    public final LoadCallback loadCallback = new LoadCallbackImpl(this, 0);
    public final SurfaceEventListener eventListener = new ListenerFactory(this, 4);
    public final SurfaceStateHolder renderer;
    public final CameraPreview loader;
    public boolean ready;

    // XOR-decodes the characters [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ImageLoaderComponent(ComponentHostContext componentContext) {
        super(componentContext);
        // The full SurfaceCallbackState is used only when the context holds a VIEW entry,
        // otherwise the stub is used, so renderer is never null.
        renderer = super.dispatcher.find(SurfaceViewKey.VIEW) != null ? new SurfaceCallbackState() : new SurfaceCallbackStateStub();
        Context context = componentContext.getContext();
        ImageOptions options = new ImageOptions(0);
        Object value = super.dispatcher.find(PathKeys.PATH);
        // A missing path stops construction before any preview is built; the error carries the
        // PATH key and the text decoded from the first 32 entries of ENCODED.
        if (value == null) {
            StringBuilder builder = SharedHelpers.newBuilder();
            throw ContextErrors.missingValue(PathKeys.PATH, decode(0, 32, 1181), builder);
        }
        String path = (String) value;
        // find is used here rather than require, so source may be null, and the cast lets null
        // through unchanged.
        CameraSource source = (CameraSource) super.dispatcher.find(SurfaceViewKey.SOURCE);
        BitrateQuality quality = BitrateQuality.DEFAULT;
        FocusState focusState = new FocusState(0);
        loader = new CameraPreview(context, source, quality, quality, renderer, options, focusState, path, 0, false, false);
    }

    public static SessionConfig createSession(final SizeSelector selector) {
        final Map map = SessionConfig.SETTINGS;
        BitrateQuality quality = BitrateQuality.DEFAULT;
        // A null selector falls back to a fresh DefaultSizeSelector.
        SizeSelector sizeSelector = selector == null ? new DefaultSizeSelector(0) : selector;
        final RangeSelector rangeSelector = new RangeSelector(0);
        SessionConfig config = new SessionConfig(quality, quality, rangeSelector, sizeSelector, false, false, false);
        // Overrides the capabilities key with SharedHelpers's default value.
        config.putSetting(CameraSessionFeatures.KEY, SharedHelpers.defaultValue());
        return config;
    }

    @Override
    public ExportConfig getKind() {
        return KIND;
    }
}
