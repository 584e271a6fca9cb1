package app.media;

/**
 * A named marker value, one instance a meaning, compared by reference.
 */
public final class Marker {
    public final String name;

    public Marker(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return '<' + this.name + '>';
    }
}
