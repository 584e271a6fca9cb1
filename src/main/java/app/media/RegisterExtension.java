package app.media;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Whether the window extensions' getWindowLayoutComponent() is public and returns the layout component. */
public final class RegisterExtension extends Lambda implements Function0 {
    public final WindowLayoutLoader loader;

    public RegisterExtension(WindowLayoutLoader loader) {
        super(0);
        this.loader = loader;
    }

    @Override
    public Object invoke() {
        try {
            SidecarLoader reflector = loader.reflector;
            Method method = reflector.windowExtensionsClass().getMethod("getWindowLayoutComponent");
            return Modifier.isPublic(method.getModifiers()) && ReflectionUtils.hasReturnType(reflector.windowLayoutComponentClass(), method);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
