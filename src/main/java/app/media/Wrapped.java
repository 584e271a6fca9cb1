package app.media;

/** An image of the AI image creation: a made or given picture that refs and keys point at. */
public final class Wrapped {
}
