/*
 * Stores a private copy of an int array in ascending order, so two instances built from the same
 * numbers in any order compare equal. The class also offers two shared instances and an immutable
 * map from one int to another, all built when the class loads. equals, hashCode and toString all
 * work on the sorted copy.
 */
package app.media;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;

public final class SortedIntArray {
    public static final SortedIntArray TWO_FIVE_SIX;
    public static final SortedIntArray TWO_ONLY = new SortedIntArray(new int[]{2});
    public static final ImmutableMap UPGRADES;
    public final int[] values;

    static {
        // TWO_FIVE_SIX is built in the static block from the values 2, 5 and 6.
        int[] iArr = new int[3];
        iArr[0] = 2;
        iArr[1] = 5;
        iArr[2] = 6;
        TWO_FIVE_SIX = new SortedIntArray(iArr);
        // UPGRADES maps 5, 17, 7 and 18 to 6, and maps 6, 8 and 14 to 8. The keys are all
        // distinct, which matters because the builder's build() throws on duplicate keys.
        com.google.common.collect.ImmutableMap.Builder builder = new com.google.common.collect.ImmutableMap.Builder();
        builder.put(5, 6);
        builder.put(17, 6);
        builder.put(7, 6);
        builder.put(18, 6);
        Integer num = 6;
        Integer num2 = 8;
        builder.put(num, num2);
        builder.put(num2, num2);
        builder.put(14, num2);
        UPGRADES = builder.build();
    }

    private static final String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public SortedIntArray(int[] iArr) {
        // Copying means later changes to the caller's array do not affect this instance; a null
        // array throws at iArr.length, and an empty array is accepted.
        this.values = Arrays.copyOf(iArr, iArr.length);
        // Sorting makes {5, 2} and {2, 5} produce identical values, so Arrays.equals treats them
        // as equal.
        Arrays.sort(this.values);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SortedIntArray) && Arrays.equals(this.values, ((SortedIntArray) obj).values);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The array hash is multiplied by 31 and added to the constant 8, the same 8 that toString
        // prints.
        return 8 + Arrays.hashCode(this.values) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = CoreHelpers.newStringBuilder();
        builder.append(decode(0, 34, 28884));
        builder.append(8);
        builder.append(decode(34, 55, 24157));
        return AndroidUtils.appendSuffixed(Arrays.toString(this.values), builder);
    }

    private static short[] encoded = {28821, 28833, 28848, 28861, 28859, 28823, 28853, 28836, 28853, 28854, 28861, 28856, 28861, 28832, 28861, 28849, 28839, 28815, 28857, 28853, 28844, 28823, 28860, 28853, 28858, 28858, 28849, 28856, 28823, 28859, 28833, 28858, 28832, 28905, 24177, 24189, 24110, 24104, 24109, 24109, 24114, 24111, 24105, 24120, 24121, 24088, 24115, 24126, 24114, 24121, 24116, 24115, 24122, 24110, 24160};
}
