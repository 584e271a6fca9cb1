/*
 * Immutable value holding a Registry context, a RequestOptions target and an active flag, compared
 * and hashed over all three fields. equals, hashCode and toString each walk the fields as target,
 * active, context. The text form interleaves three decoded label pieces with those values, and
 * ToStringSupport then finishes the builder.
 */
package app.media;

public final class FlaggedRef2 {
    
    private static short[] encoded = {29941,29904,29901,29905,29910,29946,29910,29911,29919,29904,29918,29900,29899,29912,29901,29904,29910,29911,29841,29914,29910,29908,29897,29910,29911,29916,29911,29901,29898,29946,29910,29911,29919,29904,29918,29828,19498,19494,19559,19572,19555,19538,19572,19559,19560,19573,19567,19570,19567,19561,19560,19573,19523,19560,19559,19556,19562,19555,19554,19515,17355,17351,17301,17282,17289,17283,17282,17301,17330,17289,17294,17299,17326,17283,17312,17282,17289,17282,17301,17286,17299,17288,17301,17370};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final boolean active;
    
    public final Registry context;
    
    public final RequestOptions target;
    
    /**
     * The parameter order (context, target, active) differs from the target, active, context order
     * that equals, hashCode and toString use.
     */
    public FlaggedRef2(Registry context, RequestOptions target, boolean active) {
        this.target = target;
        this.active = active;
        this.context = context;
    }
    
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FlaggedRef2)) return false;
        FlaggedRef2 that = (FlaggedRef2) o;
        // Reference fields go through SharedChecks.areEqual, while the flag is compared with ==.
        if (!(SharedChecks.areEqual(this.target, that.target))) return false;
        if (!(this.active == that.active)) return false;
        if (!(SharedChecks.areEqual(this.context, that.context))) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // target seeds the hash and BooleanHasher mixes in active. context's hash is then combined
        // by plain addition rather than a further multiply.
        return BooleanHasher.hashBoolean(DataClassSupport.firstFieldHash(target), active) + DataClassSupport.hashOf(context);
    }
    
    @Override public String toString() {
        StringBuilder builder = DataClassSupport.newBuilder().append(decode(0, 36, 29881)).append(target).append(decode(36, 60, 19462)).append(active)
                .append(decode(60, 84, 17383));
        return ToStringSupport.finish(context, builder);
    }
}
