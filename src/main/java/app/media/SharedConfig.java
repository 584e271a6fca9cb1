package app.media;

/**
 * The image pipeline that AnimatedFactoryProvider keeps for all its users (its static sharedConfig); no compiled
 * caller asks it for anything.
 */
public class SharedConfig {
}
