package app.media;

/**
 * Renders one element of an ObjectArrayHolder for its toString: the holder itself as "(this Collection)", any other
 * element as its own string.
 */
public final class ToStringAction implements ErrorCallback2 {
    public final ObjectArrayHolder holder;

    public ToStringAction(ObjectArrayHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke(Object element) {
        return element == this.holder ? "(this Collection)" : String.valueOf(element);
    }
}
