package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Loads the window extensions' provider class; throws ClassNotFoundException when the device has none. */
public final class SidecarProbeComponent extends Lambda implements Function0 {
    public final SidecarLoader reflector;

    public SidecarProbeComponent(SidecarLoader reflector) {
        super(0);
        this.reflector = reflector;
    }

    @Override
    public Object invoke() {
        try {
            return reflector.windowExtensionsProviderClass();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
