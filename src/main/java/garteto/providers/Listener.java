package garteto.providers;

/**
 * Gives the value that it provides when asked.
 */
public interface Listener {
    Object get();
}
