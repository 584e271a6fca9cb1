package app.media;

/** Told of an update of what it watches. */
public interface UpdateListener {
}
