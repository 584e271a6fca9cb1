/*
 * Pairs an int position with an ArrayList of items as a Describable value, compared and hashed on
 * both fields so equal instances also share a hash. toString joins table text, the index and the
 * rendered list, and leaves list formatting to ModelStringHelpers.
 */
package garteto.model;

import java.util.ArrayList;

import garteto.text.ModelStringHelpers;

import org.jetbrains.annotations.NotNull;

public final class IndexedList implements Describable {
    private static short[] $ = {19488, 19479, 19457, 19482, 19475, 19458, 19479, 19489, 19479, 19462, 19462, 19483,
            19484, 19477, 19457, 19490, 19475, 19456, 19475, 19487, 19511, 19484, 19462, 19483, 19462, 19467, 19546,
            19457, 19479, 19486, 19479, 19473, 19462, 19479, 19478, 19518, 19479, 19484, 19457, 19490, 19485, 19457,
            19483, 19462, 19483, 19485, 19484, 19535, 30645, 30649, 30698, 30700, 30715, 30669, 30710, 30710, 30709,
            30698, 30628, 21829};
    public final int index;
    /**
     * Stored by reference as passed in, so later changes to the caller's list show up in equals,
     * hashCode and toString; it must be non-null for those three.
     */
    public final ArrayList items;

    // Decodes an XOR-masked entry of the string table.
    private static String $(int start, int end, int key) {
        // Each char is the table entry XORed with key, for entries start through end - 1, so the
        // result has end - start chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public IndexedList(int i, ArrayList arrayList) {
        this.index = i;
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof IndexedList)) {
                return false;
            }
            IndexedList indexedList = (IndexedList) obj;
            if (this.index != indexedList.index || !this.items.equals(indexedList.items)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: index 2 with an items hash of 10 gives 10 + 2 * 31 = 72.
        return this.items.hashCode() + (this.index * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb = new StringBuilder($(0, 48, 19570)).append(this.index).append($(48, 59, 30617));
        // The last table entry is handed over as the suffix written after the list.
        return ModelStringHelpers.appendListAndSuffix($(59, 60, 21868), sb, this.items);
    }
}
