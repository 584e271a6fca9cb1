package app.media;

/**
 * A trace entry's context, as ParcelFactory's type 29 reads it: two longs, a text, five ints and its
 * TraceParams. The two references are not parcelled. The int argument only tells this constructor apart.
 */
public final class TraceContext {
    public long firstLong;
    public String text;
    public int firstInt;
    public Object firstReference;
    public Object secondReference;
    public long secondLong;
    public int secondInt;
    public int thirdInt;
    public int fourthInt;
    public int fifthInt;
    public TraceParams params;

    public TraceContext(int unused) {
    }
}
