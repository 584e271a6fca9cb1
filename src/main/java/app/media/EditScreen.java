package app.media;

/**
 * The edit screen as its retry and cancel actions read it: its configuration and the handler that
 * resumes an edit in progress, both set once the screen is set up.
 */
public class EditScreen extends EditScreenBase {
    public Object config;
    public NavigationHandler handler;
}
