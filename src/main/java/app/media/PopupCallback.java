package app.media;

import androidx.appcompat.view.menu.MenuPresenter;

/** Told when a popup menu closes and when one of its submenus opens. */
public interface PopupCallback extends MenuPresenter.Callback {
}
