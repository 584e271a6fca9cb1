package app.media;

import java.util.List;

/**
 * The catalog category groups are loading: the list shows these items, none of them with children yet.
 */
public final class LoadingEvent extends UpdateEvent {
    public LoadingEvent(List items) {
        super(items);
    }
}
