/*
 * Captures one install update as five final values and serves them through the Play Core
 * InstallState accessors, so it can be used wherever an InstallState is expected. The constructor
 * sets every field once and refuses a null name, so instances cannot change after creation. equals
 * and hashCode cover the same five values. Text for toString and for the null-name error is
 * rebuilt from a masked static char table on each call.
 */
package garteto.install;

import com.facebook.appevents.u;
import com.google.android.play.core.install.InstallState;

public final class InstallStateSnapshot extends InstallState {
    public final int status;
    public final long amount;
    public final long total;
    public final int code;
    public final String name;

    // Decodes a string stored XOR-masked in encodedChars.
    private static String decodeString(int start, int end, int key) {
        // The result has end - start chars, with end exclusive, and each char is the table entry
        // XORed with key and kept to 16 bits. A range past the table, or an end below start,
        // throws at runtime.
        int len = end - start;
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            buf[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(buf);
    }

    /**
     * The slices in use are 0-16, 16-43, 43-61, 61-84, 84-103, 103-117 and 117-118. They run back
     * to back and each has its own key, so editing an entry alters only the piece that covers it.
     */
    private static short[] encodedChars = new short[]{
            4917, 4878, 4887, 4887, 4955, 4875, 4890, 4888,
            4880, 4890, 4892, 4894, 4917, 4890, 4886, 4894,
            22349, 22378, 22391, 22384, 22373, 22376, 22376, 22359,
            22384, 22373, 22384, 22369, 22399, 22381, 22378, 22391,
            22384, 22373, 22376, 22376, 22359, 22384, 22373, 22384,
            22385, 22391, 22329, 18051, 18063, 18125, 18134, 18139,
            18122, 18140, 18155, 18112, 18136, 18113, 18115, 18112,
            18126, 18123, 18122, 18123, 18066, 22251, 22247, 22195,
            22184, 22195, 22182, 22187, 22149, 22206, 22195, 22178,
            22196, 22163, 22184, 22147, 22184, 22192, 22185, 22187,
            22184, 22182, 22179, 22266, 24093, 24081, 24152, 24159,
            24130, 24133, 24144, 24157, 24157, 24180, 24131, 24131,
            24158, 24131, 24178, 24158, 24149, 24148, 24076, 21883,
            21879, 21799, 21814, 21812, 21820, 21814, 21808, 21810,
            21785, 21814, 21818, 21810, 21866, 28973};

    /**
     * a() gives amount, b() code, c() status, d() name and e() total. equals reads any other
     * InstallState through this same mapping.
     */
    @Override
    public final long a() {
        return this.amount;
    }

    @Override
    public final int b() {
        return this.code;
    }

    @Override
    public final int c() {
        return this.status;
    }

    @Override
    public final String d() {
        return this.name;
    }

    @Override
    public final long e() {
        return this.total;
    }

    public InstallStateSnapshot(String name, long amount, int status, int code, long total) {
        this.status = status;
        this.amount = amount;
        this.total = total;
        this.code = code;
        // The numeric fields are already set when a null name throws, but the exception leaves the
        // constructor, so no object is returned and name is never null afterwards.
        if (name != null) {
            this.name = name;
            return;
        }
        throw new NullPointerException(decodeString(0, 16, 4987));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any InstallState whose accessors return matching values counts as equal, not only this
        // class. name.equals cannot throw here because name is never null.
        if (obj instanceof InstallState) {
            InstallState installState = (InstallState) obj;
            if (this.status == installState.c() && this.amount == installState.a() && this.total == installState.e() && this.code == installState.b() && this.name.equals(installState.d())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next value; longs are folded to int by
        // XORing their high and low halves. For status 2 the seed is 2 ^ 1000003 = 1000001, and an
        // amount of 0x100000005 folds to 5 ^ 1 = 4.
        int hashCode = this.status ^ 1000003;
        long amount = this.amount;
        int partial = (hashCode * 1000003) ^ ((int) (amount ^ (amount >>> 32)));
        long total = this.total;
        return (((((partial * 1000003) ^ ((int) (total ^ (total >>> 32)))) * 1000003) ^ this.code) * 1000003) ^ this.name.hashCode();
    }

    @Override
    public final String toString() {
        // A fixed piece precedes each of status, amount, total and code. name and the closing
        // piece go to u.r, whose result is returned.
        StringBuilder stringBuilder = new StringBuilder(decodeString(16, 43, 22276));
        stringBuilder.append(this.status);
        stringBuilder.append(decodeString(43, 61, 18095));
        stringBuilder.append(this.amount);
        stringBuilder.append(decodeString(61, 84, 22215));
        stringBuilder.append(this.total);
        stringBuilder.append(decodeString(84, 103, 24113));
        stringBuilder.append(this.code);
        stringBuilder.append(decodeString(103, 117, 21847));
        return u.r(stringBuilder, this.name, decodeString(117, 118, 29008));
    }
}
