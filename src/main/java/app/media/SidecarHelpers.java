package app.media;

import android.graphics.Rect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Whether a fold reports its bounds, type and state through public getBounds(), getType() and getState(). */
public final class SidecarHelpers extends Lambda implements Function0 {
    public final WindowLayoutLoader loader;

    public SidecarHelpers(WindowLayoutLoader loader) {
        super(0);
        this.loader = loader;
    }

    @Override
    public Object invoke() {
        try {
            Class foldingFeature = loader.reflector.foldingFeatureClass();
            Method getBounds = foldingFeature.getMethod("getBounds");
            Method getType = foldingFeature.getMethod("getType");
            Method getState = foldingFeature.getMethod("getState");
            return isPublicReturning(getBounds, Rect.class) && isPublicReturning(getType, int.class)
                    && isPublicReturning(getState, int.class);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static boolean isPublicReturning(Method method, Class type) {
        return Modifier.isPublic(method.getModifiers()) && ReflectionUtils.hasReturnType(type, method);
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
