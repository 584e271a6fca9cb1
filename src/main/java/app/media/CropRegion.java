package app.media;

/**
 * The handles that move a crop's edges, each an accessibility virtual view (value is its id): the
 * edge it moves (origin: 0 top, 1 right, 2 bottom, 3 left) and the way it moves it (direction: 0
 * up, 1 right, 2 down, 3 left).
 */
public enum CropRegion {
    TOP_LEFT(0, 0, 0),
    TOP_RIGHT(1, 0, 2),
    BOTTOM_LEFT(2, 2, 0),
    BOTTOM_RIGHT(3, 2, 2),
    CENTER(4, 3, 3),
    CORNER(5, 3, 1),
    EDGE(6, 1, 3),
    INNER(7, 1, 1);

    public final int value;
    public final int origin;
    public final int direction;

    CropRegion(int value, int origin, int direction) {
        this.value = value;
        this.origin = origin;
        this.direction = direction;
    }
}
