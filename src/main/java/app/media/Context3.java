package app.media;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of a response's expressions, with the type that its items are read as; iterating it gives the items
 * in order.
 */
public final class Context3 implements Iterable<WrapperBase> {
    public final Object listType;
    public final ArrayList<WrapperBase> items;

    public Context3(Object listType, ArrayList<WrapperBase> items) {
        this.listType = listType;
        this.items = items;
    }

    @Override
    public Iterator<WrapperBase> iterator() {
        return this.items.iterator();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Context3 && Checks.areEqual(this.listType, ((Context3) other).listType)
                && this.items.equals(((Context3) other).items));
    }

    @Override
    public int hashCode() {
        return (this.listType == null ? 0 : this.listType.hashCode()) * 31 + this.items.hashCode();
    }

    @Override
    public String toString() {
        return "Context3(listType=" + this.listType + ", items=" + this.items + ")";
    }
}
