package app.media;

import garteto.appcontext.AppContextHolder;

/**
 * The app-wide context of the media code: the running application's.
 */
public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static AppContext getAppContext() {
        return new AppContext(AppContextHolder.application());
    }
}
