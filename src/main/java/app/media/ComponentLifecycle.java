package app.media;

/**
 * A component of a host: the host calls it through its lifecycle; each step does nothing unless the component
 * needs it.
 */
public interface ComponentLifecycle extends Bindable {
    default void setUp() {
    }

    default void registerCallbacks() {
    }

    default void connect() {
    }

    default void onStart() {
    }

    default void resume() {
    }

    default void pause() {
    }

    default void onStop() {
    }

    default void teardown() {
    }

    default void release() {
    }
}
