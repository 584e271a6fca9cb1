package app.media;

/**
 * Common base of the nodes that make up an effect's JSON configuration (NamedJsonValue.java
 * TimedFlag.java); each writes itself through JsonConvertible.
 */
public abstract class JsonNode {
}
