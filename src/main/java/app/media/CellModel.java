package app.media;

/**
 * One cell of a table model: the value it holds.
 */
public final class CellModel {
    private final Object value;

    public CellModel(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }
}
