/*
 * Base for read-only random-access lists built on size() and get(int). The index-based mutators
 * all throw, and subList returns views that point straight at the underlying list. equals and
 * hashCode compare element by element, so any List with the same elements in the same order
 * compares equal. Iteration always goes through listIterator, which hands out one shared iterator
 * for empty lists.
 */
package app.media;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList2 extends AbstractImmutableList implements List, RandomAccess {
    private static short[] encodedStrings = {-1685, -1684, -1690, -1689, -1670};
    /**
     * Shared by every empty list; an empty list only accepts position 0, so one iterator over the
     * empty instance serves them all.
     */
    public static final ListIteratorBase emptyIterator;
    static {
        emptyIterator = new ArrayListIterator(EmptyImmutableList.instance, 0);
    }

    @Override
    public ImmutableList2 subList(int fromIndex, int toIndex) {
        // A view of a view is mapped back onto the parent by adding the offset. Example: a view
        // with offset 3 and size 4 given subList(1, 3) becomes parent.subList(4, 6).
        if (this instanceof SubList) {
            SubList subList = (SubList) this;
            Preconditions2.checkPositionIndexes(fromIndex, toIndex, subList.size);
            int offset = subList.offset;
            return subList.parent.subList(fromIndex + offset, toIndex + offset);
        }
        Preconditions2.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // Asking for the full range returns this list itself, and an empty range returns the
        // shared empty list, so no view is created in either case.
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return EmptyImmutableList.instance;
        }
        return new SubList(this, fromIndex, length);
    }

    @Override
    @Deprecated
    public final void add(int i, Object obj) {
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    @Deprecated
    public final boolean addAll(int i, Collection collection) {
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    public final boolean contains(Object obj) {
        return SharedHelpers.isPresent(indexOf(obj));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // For RandomAccess lists elements are compared by index; two elements match when they are
        // the same reference or the first is non-null and equals the second.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                Object element = get(i);
                Object otherElement = list.get(i);
                if (element != otherElement && (element == null || !element.equals(otherElement))) {
                    return false;
                }
            }
            return true;
        }
        // Otherwise both iterators are walked together, and the lists are equal only if the other
        // one runs out at the same time.
        Iterator it = iterator();
        Iterator otherIterator = list.iterator();
        while (it.hasNext()) {
            if (!otherIterator.hasNext()) {
                return false;
            }
            Object next = it.next();
            Object otherNext = otherIterator.next();
            if (next != otherNext && (next == null || !next.equals(otherNext))) {
                return false;
            }
        }
        return !otherIterator.hasNext();
    }

    @Override
    public final int hashCode() {
        int size = size();
        int hash = 1;
        for (int index = 0; index < size; index++) {
            // The running hash is multiplied by 31 before each element is folded in by
            // combineHash; an empty list hashes to 1.
            hash = SharedHelpers.combineHash(get(index), hash * 31);
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        // A null argument returns -1 without scanning; lastIndexOf does the same.
        if (obj != null) {
            int size = size();
            for (int i = 0; i < size; i++) {
                if (ArrayBuilder.elementEquals(obj, this, i)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj != null) {
            // Scanning from the end makes the first match the highest matching index.
            for (int index = size() - 1; index >= 0; index--) {
                if (ArrayBuilder.elementEquals(obj, this, index)) {
                    return index;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final ListIteratorBase listIterator(int i) {
        int size = size();
        // Position size is valid and places the iterator after the last element; anything outside
        // 0..size throws with a message from badPositionIndex.
        if (i >= 0 && i <= size) {
            if (isEmpty()) {
                return emptyIterator;
            }
            return new ArrayListIterator(this, i);
        }
        throw ExceptionFactory2.indexOutOfBounds(Preconditions2.badPositionIndex(i, size, decode(0, 5, -1790)));
    }

    @Override
    @Deprecated
    public final Object remove(int i) {
        throw ArrayFactory2.unsupportedOperation();
    }

    @Override
    @Deprecated
    public final Object set(int i, Object obj) {
        throw ArrayFactory2.unsupportedOperation();
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }
}
