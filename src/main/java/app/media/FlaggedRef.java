package app.media;

/**
 * Pairs an optional FlaggedItem target with a boolean and compares, hashes and prints the two
 * together. equals needs the targets to match through the shared helper and the flags to be equal.
 * hashCode multiplies the target hash by 31 before folding in the flag. The no-argument
 * constructor gives a null target with flag false.
 */
public final class FlaggedRef extends BaseHolder {
    private static short[] encodedChars = {29479, 29446, 29451, 29462, 29514, 29455, 29447, 29446, 29451, 29443, 29479, 29446, 29451, 29462, 29490, 29443, 29456, 29443, 29455, 29457, 29535, 20905, 20901, 20981, 20983, 20972, 20968, 20964, 20983, 20988, 20932, 20966, 20977, 20972, 20970, 20971, 20940, 20982, 20950, 20964, 20979, 20960, 20920};
    public final FlaggedItem target;
    public final boolean flag;

    /**
     * One table holds two labels under different keys, so each range must be paired with its own
     * key: [0,21) with 29538 and [21,43) with 20869.
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[endIndex - index];
        for (int i = 0; i < endIndex - index; i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FlaggedRef) {
                FlaggedRef other = (FlaggedRef) obj;
                // The target is compared first, and the flag only when the targets match.
                if (!SharedChecks.areEqual(this.target, other.target) || this.flag != other.flag) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The target hash times 31, then the flag combined in by the shared helper, mirroring the
        // two fields equals checks.
        return HashCodes.combineBoolean(SharedHelpers.hashOf(this.target) * 31, this.flag);
    }

    public FlaggedRef() {
        this(null, false);
    }

    public FlaggedRef(FlaggedItem target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder();
        // Output order is the first label, the target, the second label, then the flag appended by
        // the finisher.
        sb.append(decode(0, 21, 29538));
        sb.append(this.target);
        sb.append(decode(21, 43, 20869));
        return ToStringFinisher.finishWithFlag(sb, this.flag);
    }
}
