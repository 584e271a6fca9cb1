package garteto.viewbinding;

import android.view.View;

/**
 * A layout's views looked up once; getRoot gives the layout's top view.
 */
public interface ViewBinding {
    View getRoot();
}
