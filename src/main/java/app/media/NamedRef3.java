/*
 * Immutable reference made of a Kind source plus a key and a label string, validated on
 * construction and compared over key, label and source. The hash seeds from key, folds in label,
 * then adds source last. toString prints the same three fields in that order between decoded label
 * pieces, and ToStringSupport.finish appends source.
 */
package app.media;

public final class NamedRef3 {
    
    private static short[] encoded = {16606,16636,16619,16616,16619,16634,16621,16614,16589,16614,16609,16615,16621,16619,16550,16621,16623,16634,16619,16617,16609,16636,16631,16583,16618,16563,20029,20017,20082,20089,20094,20088,20082,20084,20056,20085,20012,30497,30509,30589,30591,30564,30562,30591,30564,30585,30580,30512};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final String key;
    
    public final String label;
    
    public final Kind source;
    
    public NamedRef3(Kind source, String key, String label) {
        // Only key and label go to SharedChecks.checkArgs; source is assigned without passing
        // through it.
        SharedChecks.checkArgs(key, label);
        this.key = key;
        this.label = label;
        this.source = source;
    }
    
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NamedRef3)) return false;
        NamedRef3 that = (NamedRef3) o;
        if (!(SharedChecks.areEqual(this.key, that.key))) return false;
        if (!(SharedChecks.areEqual(this.label, that.label))) return false;
        // source is matched by reference identity with ==, not through SharedChecks.areEqual.
        if (!(this.source == that.source)) return false;
        return true;
    }
    
    @Override public int hashCode() {
        int hash = DataClassSupport.firstFieldHash(key);
        int combined = DataClassSupport.addFieldHash(label, hash);
        return DataClassSupport.addLastHash(source, combined);
    }
    
    @Override public String toString() {
        StringBuilder builder = DataClassSupport.newBuilder().append(decode(0, 26, 16526)).append(key).append(decode(26, 37, 19985)).append(label)
                .append(decode(37, 48, 30477));
        return ToStringSupport.finish(source, builder);
    }
}
