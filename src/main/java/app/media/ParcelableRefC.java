package app.media;

/**
 * Layout of the creation screen; ALTERNATE takes the other output size and direction name.
 */
public enum ParcelableRefC {
    ALTERNATE
}
