package app.media;

/** A camera capture's settings and results as they pass between the camera, its preview and its callbacks. */
public class Payload {
}
