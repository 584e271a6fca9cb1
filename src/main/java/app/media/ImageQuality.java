package app.media;

/** How complete a decoded image is; a thumbnail decoded whole is the default. */
public enum ImageQuality {
    DEFAULT
}
