/*
 * Immutable reference combining an Owner, a QuerySchema entry and an int slot, with equality over
 * all three. The hash sums the owner and entry hashes before scaling by 31 and adding slot.
 * toString lays out owner, entry and slot between decoded label pieces, ending with
 * ToStringSupport.finishWithInt on slot.
 */
package app.media;

public final class IndexedRef2 {
    
    private static short[] encoded = {24249,24215,24212,24208,24200,24247,24210,24200,24203,24194,24242,24213,24207,24222,24201,24203,24201,24222,24207,24222,24201,24232,24207,24218,24216,24208,24253,24201,24218,24214,24222,24275,24218,24201,24220,24206,24214,24222,24213,24207,24200,24262,20779,20775,20852,20840,20850,20853,20836,20834,20810,20838,20855,20809,20840,20835,20834,20794,29467,29463,29531,29534,29508,29511,29518,29560,29521,29521,29508,29522,29507,29450};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final Owner owner;
    
    public final QuerySchema entry;
    
    public final int slot;
    
    /**
     * The constructor takes entry before owner, while equals, hashCode and toString all treat
     * owner first.
     */
    public IndexedRef2(QuerySchema entry, Owner owner, int slot) {
        this.owner = owner;
        this.entry = entry;
        this.slot = slot;
    }
    
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IndexedRef2)) return false;
        IndexedRef2 that = (IndexedRef2) o;
        if (!(SharedChecks.areEqual(this.owner, that.owner))) return false;
        if (!(SharedChecks.areEqual(this.entry, that.entry))) return false;
        if (!(this.slot == that.slot)) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // If the two helper results sum to 10 and slot is 4, the hash is 10 * 31 + 4 = 314; int
        // overflow wraps silently.
        return (DataClassSupport.firstFieldHash(owner) + DataClassSupport.hashOf(entry)) * 31 + slot;
    }
    
    @Override public String toString() {
        return ToStringSupport.finishWithInt(DataClassSupport.newBuilder().append(decode(0, 42, 24315)).append(owner).append(decode(42, 58, 20743)).append(entry)
                .append(decode(58, 72, 29495)), slot);
    }
}
