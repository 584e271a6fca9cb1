package app.media;

import android.app.Activity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Whether the layout component takes a layout listener for an activity as a java.util.function.Consumer,
 * and lets it go again (vendor API level 1).
 */
public final class SetInfoCallback extends Lambda implements Function0 {
    public final WindowLayoutLoader loader;

    public SetInfoCallback(WindowLayoutLoader loader) {
        super(0);
        this.loader = loader;
    }

    @Override
    public Object invoke() {
        try {
            Class component = loader.reflector.windowLayoutComponentClass();
            Method add = component.getMethod("addWindowLayoutInfoListener", Activity.class, Consumer.class);
            Method remove = component.getMethod("removeWindowLayoutInfoListener", Consumer.class);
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
