package app.media;

import android.content.Context;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Whether the layout component takes a layout listener for any context as the extensions' own
 * consumer, and lets it go again (vendor API level 2 and up).
 */
public final class HandleAddActivity extends Lambda implements Function0 {
    public final WindowLayoutLoader loader;

    public HandleAddActivity(WindowLayoutLoader loader) {
        super(0);
        this.loader = loader;
    }

    @Override
    public Object invoke() {
        try {
            SidecarLoader reflector = loader.reflector;
            Class component = reflector.windowLayoutComponentClass();
            Class consumer = reflector.extensionsConsumerClass();
            Method add = component.getMethod("addWindowLayoutInfoListener", Context.class, consumer);
            Method remove = component.getMethod("removeWindowLayoutInfoListener", consumer);
            return Modifier.isPublic(add.getModifiers()) && Modifier.isPublic(remove.getModifiers());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
