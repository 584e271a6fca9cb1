package app.media;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * Orders items by the value that its selector picks from each (a comparable, nulls first).
 */
public final class SelectorComparator implements Comparator {
    public final Function1 selector;
    public final int kind;

    public SelectorComparator(Function1 selector, int kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        Comparable firstValue = (Comparable) selector.invoke(first);
        Comparable secondValue = (Comparable) selector.invoke(second);
        if (firstValue == secondValue) {
            return 0;
        }
        if (firstValue == null) {
            return -1;
        }
        if (secondValue == null) {
            return 1;
        }
        return firstValue.compareTo(secondValue);
    }
}
