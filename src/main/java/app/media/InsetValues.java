package app.media;

/** Insets on the four sides of a box, in dp. */
public interface InsetValues {
    float getLeft();

    float getTop();

    float getRight();

    float getBottom();
}
