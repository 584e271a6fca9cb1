package app.media;

/**
 * A screen that moves between the screens of its flow with a navigator.
 */
public interface NavigationHost {
    ScreenNavigator getNavigator();
}
