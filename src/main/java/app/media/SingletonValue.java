package app.media;

/**
 * Base of the media code's marker values (none, absent, unknown, placeholders): every instance of
 * one subclass equals every other.
 */
public abstract class SingletonValue {
    public SingletonValue() {
    }
}
