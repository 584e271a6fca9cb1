package garteto.streamio;

/**
 * The settings that storage readers are built with.
 */
public class StorageConfig {
}
