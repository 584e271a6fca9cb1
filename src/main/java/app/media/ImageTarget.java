package app.media;

/**
 * Where a capture's image goes: its bytes with the crop and preview rectangles, or the failure.
 */
public interface ImageTarget {
    void onImage(RectPair rects, byte[] bytes);

    void onError(Exception error);
}
