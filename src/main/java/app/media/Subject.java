package app.media;

/** What a media status event is about: logged with the event and put in its extras. */
public interface Subject {
}
