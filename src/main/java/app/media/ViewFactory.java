package app.media;

import android.content.Context;

/**
 * Makes the view that a component mounts (DrawableViewFactory.java).
 */
public interface ViewFactory {
    Object createView(Context context);
}
