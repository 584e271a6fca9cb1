package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries that a configurator adds, in order; joined into one line by StringListJoiner. The list
 * is also named entries, the name the entry adders use.
 */
public final class ConfigList {
    public final List items = new ArrayList();
    /** The same list as items. */
    public final List entries = this.items;
}
