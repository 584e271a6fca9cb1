package app.media;

/**
 * The shared empty {@link ImmutableList2}.
 */
public final class EmptyImmutableList extends ImmutableList2 {
    public static final EmptyImmutableList instance = new EmptyImmutableList();

    @Override
    public Object get(int index) {
        Preconditions2.checkElementIndex(index, 0);
        return null;
    }

    @Override
    public int size() {
        return 0;
    }
}
