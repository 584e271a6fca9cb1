package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * The state entries a tree's renders share, with one lock per key so that a key's value is created once.
 */
public final class SharedStore {
    public final Map locks = new HashMap();
    public final Map entries = new HashMap();
}
