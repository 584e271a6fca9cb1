/*
 * Pairs a label string with a byte array. Equality, hash and text form use the array's contents
 * through java.util.Arrays rather than its identity.
 */
package app.media;

import java.util.Arrays;

public final class NamedBytes {
    
    private static short[] encoded = {18436,18453,18452,18436,18481,18548,18455,18470,18478,18485,18478,18473,18464,18453,18466,18486,18482,18466,18484,18483,18543,18480,18466,18470,18485,18440,18484,18438,18487,18487,18449,18466,18485,18484,18478,18472,18473,18554,16857,16853,16773,16775,16794,16793,16794,16786,16768,16784,16805,16788,16780,16793,16794,16788,16785,16840};
    
    // XORs the table entries from offset up to (not including) length with salt.
    private static String decode(int offset, int length, int salt) {
        char[] buf = new char[length - offset];
        for (int i = 0; i < length - offset; i++) buf[i] = (char) (encoded[offset + i] ^ salt);
        return new String(buf);
    }
    
    public final String label;
    
    public final byte[] payload;
    
    public NamedBytes(String label, byte[] payload) {
        this.label = label;
        // The array reference is kept as passed, so later writes to the caller's array change
        // equals and hashCode results for this object.
        this.payload = payload;
    }
    
    @Override public boolean equals(Object o) {
        // There is no identity shortcut, so a self-comparison still passes through both field
        // checks.
        if (!(o instanceof NamedBytes)) return false;
        NamedBytes that = (NamedBytes) o;
        if (!(SharedChecks.areEqual(this.label, that.label))) return false;
        if (!(Arrays.equals(this.payload, that.payload))) return false;
        return true;
    }
    
    @Override public int hashCode() {
        // The label hash is added to Arrays.hashCode(payload), which is 0 for a null array.
        return DataClassSupport.firstFieldHash(label) + Arrays.hashCode(payload);
    }
    
    @Override public String toString() {
        StringBuilder builder = DataClassSupport.newBuilder().append(decode(0, 38, 18503)).append(label).append(decode(38, 56, 16885));
        return StringSupport.finish(Arrays.toString(payload), builder);
    }
}
