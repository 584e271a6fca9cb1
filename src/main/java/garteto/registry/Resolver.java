package garteto.registry;

/**
 * Loads a native library by its name for the Registry; true when it was loaded.
 */
public interface Resolver {
    boolean resolve(String name);
}
