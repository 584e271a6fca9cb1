package common;

import app.media.ModifierChain;

/**
 * The modifier that sizes a composable, in dp: with required set, the size holds even against the
 * bounds that the parent gives.
 */
public final class SizeElement implements ModifierChain {
    public final float width;
    public final float height;
    public final boolean required;

    public SizeElement(float width, float height, boolean required) {
        this.width = width;
        this.height = height;
        this.required = required;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SizeElement)) {
            return false;
        }
        SizeElement element = (SizeElement) other;
        return element.width == this.width && element.height == this.height && element.required == this.required;
    }

    @Override
    public int hashCode() {
        return (Float.hashCode(this.width) * 31 + Float.hashCode(this.height)) * 31 + (this.required ? 1 : 0);
    }
}
