/*
 * Holds an Owner together with a list of items as a value pair. Two groups are equal when both the
 * owner and the list compare equal through SharedChecks.areEqual, and the hash and text form are
 * built from the same two fields.
 */
package app.media;

import java.util.List;

public final class ItemGroup {
    public final List items;
    public final Owner owner;

    public ItemGroup(Owner owner, List list) {
        this.owner = owner;
        // The list is stored by reference, so later changes to it by the caller change equals and
        // hashCode; a group used as a hash key must not have its list modified.
        this.items = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ItemGroup) {
            ItemGroup itemGroup = (ItemGroup) obj;
            return SharedChecks.areEqual(this.owner, itemGroup.owner) && SharedChecks.areEqual(this.items, itemGroup.items);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The owner's hash is the seed that combineHash mixes the list into.
        return SharedHelpers.combineHash(this.items, SharedHelpers.hashCodeOf(this.owner));
    }

    @Override
    public String toString() {
        // Prefix, owner and a separator go in here; appendAndClose then adds the list and finishes
        // the string.
        StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(0, 45, 17292)).append(this.owner).append(decodeString(45, 54, 30406));
        return ComposeChanges.appendAndClose(this.items, builder);
    }

    // Decodes an XOR-obfuscated string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] strings = {
        17349, 17377, 17389, 17387, 17381, 17378, 17385, 17368, 17379, 17404,
        17381, 17391, 17389, 17376, 17355, 17385, 17378, 17385, 17406, 17389,
        17400, 17385, 17374, 17385, 17407, 17404, 17379, 17378, 17407, 17385,
        17316, 17407, 17404, 17379, 17400, 17376, 17381, 17387, 17380, 17400,
        17349, 17400, 17385, 17377, 17329, 30442, 30438, 30383, 30379, 30375,
        30369, 30371, 30389, 30459
    };
}
