package app.media;

/**
 * The file that declares the view-tag properties: owner of their property references.
 */
public final class ViewTagOwner {
    private ViewTagOwner() {
    }
}
