/*
 * Immutable holder of an Integer number, a title and a detail string, with equality, hashing and
 * text output all walking number, title, detail in that order. The hash starts from number's hash
 * times 31, folds in title through DataClassSupport and then detail through StringHashCombiner.
 * toString interleaves three decoded label pieces with the values before StringSupport.finish adds
 * detail.
 */
package app.media;

public final class LabelPair2 {
    
    private static short[] encoded = {30663,30693,30702,30703,30694,30667,30713,30713,30703,30718,30663,30703,30718,30699,30702,30699,30718,30699,30626,30696,30707,30718,30703,30697,30693,30702,30703,30684,30703,30712,30713,30691,30693,30692,30647,17365,17369,17311,17296,17301,17308,17335,17304,17300,17308,17348,24042,24038,23977,23990,23971,23988,23975,23986,23977,23988,23989,24059};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final String detail;
    
    public final Integer number;
    
    public final String title;
    
    public LabelPair2(Integer number, String title, String detail) {
        this.number = number;
        this.title = title;
        this.detail = detail;
    }
    
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LabelPair2)) return false;
        LabelPair2 that = (LabelPair2) o;
        if (!(SharedChecks.areEqual(this.number, that.number))) return false;
        if (!(SharedChecks.areEqual(this.title, that.title))) return false;
        if (!(SharedChecks.areEqual(this.detail, that.detail))) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // number is passed as an object to DataClassSupport.hashOf instead of being unboxed, and
        // the result is multiplied by 31 before title is folded in.
        int hash = DataClassSupport.hashOf(number) * 31;
        int combined = DataClassSupport.addFieldHash(title, hash);
        return StringHashCombiner.addLastHash(detail, combined);
    }
    
    @Override public String toString() {
        StringBuilder builder = DataClassSupport.newBuilder().append(decode(0, 35, 30602)).append(number).append(decode(35, 46, 17401)).append(title)
                .append(decode(46, 58, 24006));
        // detail is not appended to the builder here; it goes to StringSupport.finish together
        // with the builder, which returns the final string.
        return StringSupport.finish(detail, builder);
    }
}
