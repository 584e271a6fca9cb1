/*
 * Immutable name/value pair of strings with equality over both fields. The hash is name's hash
 * times 31 combined with value by StringHashCombiner. The text form puts two decoded label pieces
 * around name and is finished by StringSupport.finish with value.
 */
package app.media;

public final class SourcedMessage {
    
    private static short[] encoded = {21861,21842,21842,21839,21842,21869,21829,21843,21843,21825,21831,21829,21768,21846,21825,21836,21845,21829,21789,23388,23376,23318,23313,23324,23324,23314,23313,23315,23323,23332,23305,23296,23317,23373};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final String name;
    
    public final String value;
    
    public SourcedMessage(String name, String value) {
        this.name = name;
        this.value = value;
    }
    
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SourcedMessage)) return false;
        SourcedMessage that = (SourcedMessage) o;
        if (!(SharedChecks.areEqual(this.name, that.name))) return false;
        if (!(SharedChecks.areEqual(this.value, that.value))) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // name is hashed through StringSupport.hashOf and multiplied by 31 here, before
        // StringHashCombiner adds value.
        int hash = StringSupport.hashOf(name) * 31;
        return StringHashCombiner.addLastHash(value, hash);
    }
    
    @Override public String toString() {
        // value is not appended here; StringSupport.finish receives it together with the builder
        // and returns the finished string.
        StringBuilder builder = DataClassSupport.newBuilder().append(decode(0, 19, 21792)).append(name).append(decode(19, 34, 23408));
        return StringSupport.finish(value, builder);
    }
}
