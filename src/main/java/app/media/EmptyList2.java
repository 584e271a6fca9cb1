package app.media;

/**
 * The shared empty {@link ImmutableList2}.
 */
public final class EmptyList2 extends ImmutableList2 {
    public static final EmptyList2 instance = new EmptyList2();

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
