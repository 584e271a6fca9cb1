package app.media;

/**
 * Steps the screens of the media edit flow: resume returns to the current screen, back leaves it.
 */
public interface ScreenController {
    void resume();

    void back();
}
