/*
 * Combines an ImageResult with a Rect of bounds into a key whose equality, hash and text form all
 * use both fields.
 */
package app.media;

import android.graphics.Rect;

public final class LayoutKey {
    public final Rect bounds;
    public final ImageResult owner;

    public LayoutKey(Rect rect, ImageResult imageResult) {
        this.owner = imageResult;
        // The Rect is kept by reference and android.graphics.Rect is mutable, so moving or
        // resizing it after the key is put in a hash-based map changes its hash and makes the
        // entry unreachable.
        this.bounds = rect;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LayoutKey) {
            LayoutKey layoutKey = (LayoutKey) obj;
            // Rect equality compares its four edges, so two separate Rect objects with the same
            // coordinates give equal keys.
            return SharedChecks.areEqual(this.owner, layoutKey.owner) && SharedChecks.areEqual(this.bounds, layoutKey.bounds);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The owner's hash is the seed that the bounds are mixed into.
        return SharedHelpers.combineHash(this.bounds, SharedHelpers.hashCodeOf(this.owner));
    }

    @Override
    public String toString() {
        return ComposeChanges.appendAndClose(this.bounds, SharedHelpers.newBuilder().append(decodeString(0, 26, 29432)).append(this.owner).append(decodeString(26, 39, 21786)));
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
        29371, 29337, 29339, 29328, 29341, 29340, 29354, 29341, 29321, 29325,
        29341, 29323, 29324, 29372, 29337, 29324, 29337, 29392, 29322, 29341,
        29321, 29325, 29341, 29323, 29324, 29381, 21814, 21818, 21886, 21875,
        21879, 21887, 21876, 21865, 21875, 21877, 21876, 21865, 21799
    };
}
