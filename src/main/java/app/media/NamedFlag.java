/*
 * Binds a title and a ValueTypeDescriptor to an enabled flag, validating them at construction and
 * comparing over title, source and enabled. The hash seeds from title, folds in source, and adds
 * enabled last through BooleanHashing. toString places the three values between decoded label
 * pieces and finishes with ToStringEndings.finishWithBoolean on enabled.
 */
package app.media;

/**
 * A titled on/off flag tied to a ValueTypeDescriptor source.
 */
public final class NamedFlag {
    
    private static short[] encoded = {22231,22244,22257,22265,22224,22271,22259,22266,22258,22209,22271,22244,22259,22210,22255,22246,22259,22206,22264,22263,22267,22259,22187,18518,18522,18453,18460,18503,23848,23844,23915,23913,23917,23920,23920,23909,23910,23912,23905,23865};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final boolean enabled;
    
    public final String title;
    
    public final ValueTypeDescriptor source;
    
    public NamedFlag(ValueTypeDescriptor source, String title, boolean enabled) {
        // SharedChecks.checkArgs runs on title and source before any field is assigned, so if it
        // throws, no partly built object results. enabled is a primitive and is not passed to the
        // check.
        SharedChecks.checkArgs(title, source);
        this.title = title;
        this.source = source;
        this.enabled = enabled;
    }
    
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NamedFlag)) return false;
        NamedFlag that = (NamedFlag) o;
        if (!(SharedChecks.areEqual(this.title, that.title))) return false;
        if (!(SharedChecks.areEqual(this.source, that.source))) return false;
        if (!(this.enabled == that.enabled)) return false;
        return true;
    }
    
    @Override public int hashCode() {
        int hash = DataClassSupport.firstFieldHash(title);
        return BooleanHashing.addLastHash(DataClassSupport.addFieldHash(source, hash), enabled);
    }
    
    @Override public String toString() {
        return ToStringEndings.finishWithBoolean(DataClassSupport.newBuilder().append(decode(0, 23, 22166)).append(title).append(decode(23, 28, 18554)).append(source)
                .append(decode(28, 40, 23812)), enabled);
    }
}
