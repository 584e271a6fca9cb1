package app.media;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of a response's expressions, with the type that its items are read as; iterating it gives the items
 * in order.
 */
public final class ExpressionList implements Iterable<WrapperBase> {
    public final Object listType;
    public final ArrayList<WrapperBase> items;

    public ExpressionList(Object listType, ArrayList<WrapperBase> items) {
        this.listType = listType;
        this.items = items;
    }

    @Override
    public Iterator<WrapperBase> iterator() {
        return this.items.iterator();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ExpressionList && Checks.areEqual(this.listType, ((ExpressionList) other).listType)
                && this.items.equals(((ExpressionList) other).items));
    }

    @Override
    public int hashCode() {
        return (this.listType == null ? 0 : this.listType.hashCode()) * 31 + this.items.hashCode();
    }

    @Override
    public String toString() {
        return "ExpressionList(listType=" + this.listType + ", items=" + this.items + ")";
    }
}
