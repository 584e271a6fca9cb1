package app.media;

/**
 * The policy part of SyncSettings: a value (null by default) and three flags (false by default),
 * compared and hashed by all four.
 */
public final class SyncPolicy {
    public final Object value;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public SyncPolicy(Object value, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        this.value = value;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncPolicy)) {
            return false;
        }
        SyncPolicy other = (SyncPolicy) obj;
        return SharedChecks.areEqual(this.value, other.value) && this.firstFlag == other.firstFlag
                && this.secondFlag == other.secondFlag && this.thirdFlag == other.thirdFlag;
    }

    @Override
    public int hashCode() {
        return BooleanHasher.combine(BooleanHasher.combine(BooleanHasher.combine(StringBuilders.hashOf(this.value), this.firstFlag), this.secondFlag), this.thirdFlag);
    }

    @Override
    public String toString() {
        return "SyncPolicy(value=" + this.value + ", firstFlag=" + this.firstFlag + ", secondFlag=" + this.secondFlag
                + ", thirdFlag=" + this.thirdFlag + ")";
    }
}
