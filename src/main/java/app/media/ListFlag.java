/*
 * Immutable value made of a List reference and a boolean; both must match for equality. hashCode
 * mixes the list's hash with the flag, and toString prints each field behind its own decoded
 * label.
 */
package app.media;

import java.util.List;

/**
 * A list plus a boolean. Equal only when SharedChecks.areEqual accepts both lists and the flags
 * are identical.
 */
public final class ListFlag {

    private static short[] encodedChars = {29316, 29350, 29361, 29356, 29363, 29356, 29361, 29372, 29334, 29361, 29348, 29350, 29358, 29374, 29348, 29350, 29361, 29356, 29363, 29356, 29361, 29356, 29344, 29366, 29324, 29355, 29333, 29367, 29354, 29350, 29344, 29366, 29366, 29432, 29950, 29938, 29883, 29857, 29847, 29887, 29858, 29862, 29867, 29935};

    // Decodes a slice of encodedChars with the given XOR key.
    private static String dt(int i, int j, int i1)
    {
        char ac[] = new char[j - i];
        for (int k = 0; k < j - i; k++)
            ac[k] = (char) (encodedChars[i + k] ^ i1);

        return new String(ac);
    }

    public ListFlag(List list, boolean flag) {
        items = list;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            boolean result;
            if (obj instanceof ListFlag) {
                ListFlag other = (ListFlag) obj;
                // The lists are compared first, and flag is compared only when they match; a null
                // list on both sides is left to SharedChecks.areEqual.
                if (SharedChecks.areEqual(items, other.items) && flag == other.flag) {
                    result = true;
                } else result = false;
            } else result = false;
            return result;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Combines SharedHelpers.hashOf on the list with the flag, so values with equal lists but
        // different flags can still hash apart.
        return ArrayFactory.combineHash(SharedHelpers.hashOf(items), flag);
    }

    @Override
    public String toString() {
        StringBuilder stringbuilder =  SharedHelpers.newBuilder();
        // The labels come from slices 0 to 33 and 34 to 43, each decoded with its own key.
        stringbuilder.append(dt(0, 34, 29381));
        stringbuilder.append(items);
        stringbuilder.append(dt(34, 44, 29906));
        stringbuilder.append(flag);
        return SharedHelpers.build(stringbuilder);
    }


    /**
     * The list is stored as given, with no copy, so changes made through another reference alter
     * equals and hashCode afterward.
     */
    public final List items;

    public final boolean flag;
}
