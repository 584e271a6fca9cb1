package app.media;

import java.util.Collections;
import java.util.List;

/**
 * The shared empty list.
 */
public final class EmptyListHolder {
    public static final List INSTANCE = Collections.emptyList();

    private EmptyListHolder() {
    }
}
