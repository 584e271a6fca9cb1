/*
 * Immutable value pairing a list of items with the GroupLists owner they belong to, giving it
 * value equality, hashing and a readable text form. The constructor passes owner through
 * Checks.checkArgNotNull before any field is set; items gets no such check and is stored as given.
 * equals and hashCode both cover exactly items and owner, so two groups that compare equal also
 * hash alike.
 */
package app.media;

import java.util.List;

public final class AssetItemGroup {
    /**
     * Character data for toString; each fragment is a slice recovered by decode with its own key.
     */
    private static short[] encoded = new short[]{28831, 28844, 28858, 28825, 28859, 28842, 28819, 28849, 28858, 28859, 28850, 28819, 28859, 28842, 28863, 28858, 28863, 28842, 28863, 28814, 28863, 28844, 28863, 28851, 28845, 28918, 28851, 28849, 28858, 28859, 28850, 28812, 28859, 28847, 28843, 28859, 28845, 28842, 28819, 28859, 28842, 28863, 28858, 28863, 28842, 28863, 28845, 28899, 28948, 28952, 29019, 29012, 29009, 29021, 29014, 29004, 29051, 29017, 29000, 29017, 29018, 29009, 29012, 29009, 29004, 28993, 29045, 29021, 29004, 29017, 29020, 29017, 29004, 29017, 28933};

    /**
     * Builds a string from encoded[i..i2) by XOR-ing each element with i3 and narrowing it to
     * char; equal bounds give an empty string.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final List items;
    public final GroupLists owner;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Same-class check first, then items, then owner; the && chain stops at the first
            // field that differs.
            return other instanceof AssetItemGroup && Checks.areEqual(this.items, ((AssetItemGroup) other).items) && Checks.areEqual(this.owner, ((AssetItemGroup) other).owner);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Seeds the hash from items and then folds in owner, the same two fields equals compares.
        return CommonUtils.hashAppend(this.owner, CommonUtils.hashStart(this.items));
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 48, 28894));
        builder.append(this.items);
        builder.append(decode(48, 75, 28984));
        // Owner is appended last and the closing text is added by the helper.
        return ToStringHelper.closeWithObject(this.owner, builder);
    }

    public AssetItemGroup(GroupLists owner, List items) {
        // Only owner is checked here; items may be null as far as this constructor goes.
        Checks.checkArgNotNull(owner, 2);
        this.items = items;
        this.owner = owner;
    }
}
