/*
 * Immutable pairing of an int count with an arbitrary Object item, compared on both fields. It is
 * hashed as count * 31 plus the item's hash, and printed as two decoded label pieces around count
 * before ToStringSupport.finish adds item.
 */
package app.media;

public final class TaggedValue2 {
    
    private static short[] encoded = {20368,20407,20413,20412,20385,20412,20413,20367,20408,20405,20396,20412,20465,20400,20407,20413,20412,20385,20452,22020,22024,22110,22089,22084,22109,22093,22037};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final int count;
    
    public final Object item;
    
    /**
     * item is stored as given, with no argument check, unlike the constructors that call
     * SharedChecks.checkArgs.
     */
    public TaggedValue2(int count, Object item) {
        this.count = count;
        this.item = item;
    }
    
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TaggedValue2)) return false;
        TaggedValue2 that = (TaggedValue2) o;
        if (!(this.count == that.count)) return false;
        if (!(SharedChecks.areEqual(this.item, that.item))) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // With count 2 and an item hash of 7, the result is 2 * 31 + 7 = 69; count is the
        // high-order term.
        return count * 31 + DataClassSupport.hashOf(item);
    }
    
    @Override public String toString() {
        StringBuilder builder = DataClassSupport.newBuilder().append(decode(0, 19, 20441)).append(count).append(decode(19, 27, 22056));
        return ToStringSupport.finish(item, builder);
    }
}
