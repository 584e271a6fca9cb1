package app.media;

import java.util.Collection;

/**
 * An expression of a response's tree that holds a set of value nodes.
 */
public final class SetWrapper extends WrapperBase {
    public final Collection<GraphQlValueNode> value;

    public SetWrapper(Collection<GraphQlValueNode> value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SetWrapper && Checks.areEqual(this.value, ((SetWrapper) other).value));
    }

    @Override
    public int hashCode() {
        return this.value == null ? 0 : this.value.hashCode();
    }

    @Override
    public String toString() {
        return "SetWrapper(value=" + this.value + ")";
    }
}
