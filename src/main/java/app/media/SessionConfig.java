package app.media;

/** The host of a player session's callbacks, which the player pool serves. */
public class SessionConfig {
}
