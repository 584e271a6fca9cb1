package app.media;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/**
 * An entry of the settings menu as its list shows it: its name and description, title and
 * subtitle, icon, view type and view, sub-items, and whether it is enabled, expandable and
 * dismissible.
 */
public interface Described {
    String getName();

    String getDescription();

    String getSubtitle();

    void setSubtitle(String subtitle);

    String getTitle();

    int getViewType();

    View findItemView(View view);

    boolean isExpandable();

    boolean isEnabled();

    List getSubItems();

    Drawable getIcon();

    boolean isDismissible();
}
