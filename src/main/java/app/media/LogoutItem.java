package app.media;

/**
 * The settings menu's log-out entry, enabled while its controller allows logging out.
 */
public final class LogoutItem extends SettingsMenuItem {
    public final Controller controller;

    public LogoutItem(AppContext appContext, Controller controller) {
        super(appContext);
        this.controller = controller;
    }

    /** Says whether logging out is turned off. */
    public interface Controller {
        boolean isDisabled();
    }
}
