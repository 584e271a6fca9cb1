package app.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Hosts an Android view inside a composed layout; rootView is the node that the layout places.
 */
public abstract class ComposeHolderBase extends FrameLayout {
    public final Object rootView;

    public ComposeHolderBase(Context context) {
        super(context);
        this.rootView = this;
    }
}
