/*
 * Returns the Handler stored on a ComponentHostContext, or else gets one from the context's
 * HandlerFactory on a named thread. Two context properties choose the name. The high-priority flag
 * picks one of two decoded base names, and only that base name goes to
 * ThreadHandlerRegistry.configure with -8. The per-instance flag then replaces the name with one
 * built from the context and configures it with 0. The new handler is checked non-null and
 * returned, but this method does not store it back on the context.
 */
package app.media;

import android.os.Handler;

public abstract class HandlerResolver {
    private static short[] encodedStrings = {
            (short) -6306, (short) -6277, (short) -6298, (short) -6281,
            (short) -6337, (short) -6329, (short) -6304, (short) -6283,
            (short) -6281, (short) -6276, (short) -6298, (short) -6337,
            (short) -6335, (short) -6297, (short) -6304, (short) -6284,
            (short) -6285, (short) -6287, (short) -6281, (short) -6334,
            (short) -6277, (short) -6302, (short) -6281, (short) -6337,
            (short) -6330, (short) -6278, (short) -6304, (short) -6281,
            (short) -6285, (short) -6282, (short) -6287, (short) -6275,
            (short) -6381, (short) -10133, (short) -10162, (short) -10157,
            (short) -10174, (short) -10230, (short) -10124, (short) -10158,
            (short) -10155, (short) -10175, (short) -10170, (short) -10172,
            (short) -10174, (short) -10121, (short) -10162, (short) -10153,
            (short) -10174, (short) -10230, (short) -10125, (short) -10161,
            (short) -10155, (short) -10174, (short) -10170, (short) -10173
    };

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        int i = 0;
        while (i < end - start) {
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    public static final Handler resolveHandler(ComponentHostContext composite) {
        // A handler already set on the context is returned at once, and none of the naming or
        // configure calls below run.
        Handler handler = (Handler) composite.getProperty(SurfaceFeatureFlags.HANDLER);
        if (handler == null) {
            HandlerFactory handlerFactory = ArrayAppender.getHandlerFactory(composite);
            Object highPriority = composite.getProperty(SurfaceFeatureFlags.HIGH_PRIORITY_THREAD);
            Boolean enabled = StringBuilders.boxedTrue();
            String threadName;
            // The high-priority name is used only when the property compares equal to the enabled
            // value. In every other case the second decoded name is used, and no configure call is
            // made for it.
            if (SharedChecks.areEqual(highPriority, enabled)) {
                threadName = decodeString(0, 30, -6382);
                ThreadHandlerRegistry.getInstance().configure(threadName, -8);
            } else {
                threadName = decodeString(33, 56, -10201);
            }
            // This check runs after the priority choice and overrides it. With both flags set, the
            // high-priority name is still configured with -8, but the handler is created on the
            // per-instance name, which is configured with 0.
            if (SharedChecks.areEqual(composite.getProperty(SurfaceFeatureFlags.PER_INSTANCE_THREAD), enabled)) {
                StringBuilder builder = StringBuilders.newBuilder();
                ArgIntPusher.appendContext(composite, decodeString(30, 33, -6338), builder);
                threadName = builder.toString();
                ThreadHandlerRegistry.getInstance().configure(threadName, 0);
            }
            // The factory gets whichever name survived both checks.
            handler = handlerFactory.createHandler(threadName);
            SharedChecks.checkNotNull(handler);
        }
        return handler;
    }
}
