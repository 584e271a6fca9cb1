/*
 * Holds immutable settings resolved by RequestConfigFactory: mode, depth, handler and settings,
 * plus the shared defaultLimits. The constructor enforces the mode/depth rule, so no instance can
 * exist with mode 1 and any other depth. createSession uses the stored mode to build a new
 * ItemLayoutImpl from the request's Android context.
 */
package app.media;

import android.content.Context;

public class ResolvedSettings implements SettingsApi {

    private static short[] ENCODED = {562, 531, 529, 516, 605, 526, 531, 540, 525, 605, 521, 530, 605, 526, 521, 540, 527,
            521, 605, 532, 526, 605, 532, 528, 525, 529, 536, 528, 536, 531, 521, 536, 537, 605, 539, 530, 527, 605,
            523, 536, 527, 521, 532, 542, 540, 529, 605, 529, 532, 526, 521, 526};

    public final int mode;
    public final int depth;
    public final RequestHandler handler;
    public final Settings settings;
    public final Limits limits;

    public ResolvedSettings(RequestHandler handler,
               Settings settings,
               int mode,
               int depth) {
        // Mode 1 allows only depth MIN_VALUE, -1 or MAX_VALUE. For example, mode 1 with depth 1
        // throws, while mode 2 accepts any depth.
        if (mode == 1 && (depth != Integer.MIN_VALUE) && (depth != -1) && (depth != Integer.MAX_VALUE)) {
            throw Errors.newError(decode(0, 52, 637));
        }
        this.mode = mode;
        this.depth = depth;
        this.handler = handler;
        this.settings = settings;
        // Always the static defaultLimits; no constructor argument sets it.
        this.limits = RequestConfigFactory.defaultLimits;
    }

    @Override
    public ItemLayout createSession(PathOrigin request) {
        Context context = request.context;
        // Builds a new ItemLayoutImpl on each call, and the layout gets only the request's context
        // and this mode.
        return new ItemLayoutImpl(context, this.mode);
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public RequestHandler getHandler() {
        return handler;
    }

    // Decodes a string from the XOR-encoded table.
    private static String decode(int n, int n2, int n3) {
        // The result holds n2 - n characters, each formed by XORing an entry with n3.
        char[] cArr = new char[n2 - n];
        for (int i = 0; i < n2 - n; i++) {
            cArr[i] = (char) (ENCODED[n + i] ^ n3);
        }
        return new String(cArr);
    }
}
