package app.media;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** The menu that a popup menu shows: appcompat's menu model, its items and their actions. */
public class MenuData extends MenuBuilder {
    public MenuData(Context context) {
        super(context);
    }
}
