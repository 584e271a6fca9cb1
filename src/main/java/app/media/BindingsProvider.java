package app.media;

import java.util.Map;

/** A screen that offers its bindings, by key. */
public interface BindingsProvider {
    Map getBindings();
}
