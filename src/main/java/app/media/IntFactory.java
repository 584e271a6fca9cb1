package app.media;

/** Makes the same number every time. */
public final class IntFactory implements Factory {
    public final int value;

    public IntFactory(int value) {
        this.value = value;
    }

    @Override
    public Object create() {
        return value;
    }
}
