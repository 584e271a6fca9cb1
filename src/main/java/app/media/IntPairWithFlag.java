package app.media;

/** Two ints and a flag, as ParcelFactory's type 3 reads them. The int argument only tells this constructor apart. */
public final class IntPairWithFlag {
    public int firstInt;
    public int secondInt;
    public boolean flag;

    public IntPairWithFlag(int unused) {
    }
}
