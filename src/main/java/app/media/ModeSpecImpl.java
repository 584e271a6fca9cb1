package app.media;

/**
 * A codec mode known by its number.
 */
public final class ModeSpecImpl implements ModeSpec {
    public final int mode;

    public ModeSpecImpl(int mode) {
        this.mode = mode;
    }

    @Override
    public int getMode() {
        return this.mode;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModeSpecImpl && ((ModeSpecImpl) other).mode == this.mode;
    }

    @Override
    public int hashCode() {
        return this.mode;
    }
}
