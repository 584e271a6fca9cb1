package app.media;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Whether the provider's getWindowExtensions() is public and returns the window extensions. */
public final class LoadExtensions extends Lambda implements Function0 {
    public final SidecarLoader reflector;

    public LoadExtensions(SidecarLoader reflector) {
        super(0);
        this.reflector = reflector;
    }

    @Override
    public Object invoke() {
        try {
            Method method = reflector.windowExtensionsProviderClass().getDeclaredMethod("getWindowExtensions");
            return Modifier.isPublic(method.getModifiers()) && ReflectionUtils.hasReturnType(reflector.windowExtensionsClass(), method);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
