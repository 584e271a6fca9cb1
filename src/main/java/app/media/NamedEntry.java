/*
 * An immutable record of a title, an optional label, a FrameQueryState source and a visibility
 * flag. The constructor runs the not-null check on title only, so label and source may be null.
 * equals compares title, label, source and visible in that order. hashCode adds the title and
 * label hashes before multiplying, then folds in the source and finally visible. toString
 * interleaves four decoded labels with the fields, and the finisher appends visible.
 */
package app.media;

public final class NamedEntry extends BooleanQuad {
    private static short[] encodedChars = {23575, 23605, 23592, 23594, 23607, 23603, 23663, 23607, 23605, 23592, 23594, 23607, 23603, 23674, 19858, 19870, 19930, 19927, 19917, 19918, 19922, 19935, 19911, 19950, 19916, 19921, 19923, 19918, 19914, 19843, 24442, 24438, 24357, 24355, 24369, 24369, 24371, 24357, 24354, 24383, 24377, 24376, 24357, 24326, 24356, 24377, 24379, 24358, 24354, 24347, 24371, 24354, 24375, 24370, 24375, 24354, 24375, 24427, 17325, 17313, 17384, 17394, 17362, 17397, 17376, 17395, 17397, 17384, 17391, 17382, 17366, 17384, 17397, 17385, 17356, 17380, 17388, 17396, 17358, 17391, 17379, 17390, 17376, 17395, 17381, 17384, 17391, 17382, 17340};
    public final String label;
    public final String title;
    public final FrameQueryState source;
    public final boolean visible;

    /**
     * Four labels share this table, each under its own key: [0,14), [14,30), [30,58) and [58,89).
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[(endIndex - index)];
        for (int i = 0; i < (endIndex - index); i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            // Fields are compared title, label, source, visible, and the first mismatch stops the
            // chain.
            return (other instanceof NamedEntry) && SharedChecks.areEqual(this.title, ((NamedEntry) other).title) && SharedChecks.areEqual(this.label, ((NamedEntry) other).label) && SharedChecks.areEqual(this.source, ((NamedEntry) other).source) && this.visible == ((NamedEntry) other).visible;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Title and label hashes are summed before the first multiply. Example: hashes 3 and 4
        // with a source hash of 0 give ((3+4)*31+0)*31 = 6727, and then visible is combined in.
        return HashCodes.combineBoolean(((((CollectionFactory.hashOfString(this.title) + ValueUtil.hashOfString(this.label)) * 31) + CollectionFactory.hashOfObject(this.source)) * 31), this.visible);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 14, 23623)).append(this.title).append(decode(14, 30, 19902)).append(this.label).append(decode(30, 58, 24406)).append(this.source).append(decode(58, 89, 17281));
        return ToStringFinisher.finishWithFlag(sb, this.visible);
    }

    public NamedEntry(FrameQueryState source, String title, String label, boolean visible) {
        // Only title goes through the not-null check; label and source are stored as given.
        SharedChecks.checkNotNull(title, 1);
        super();
        this.title = title;
        this.label = label;
        this.source = source;
        this.visible = visible;
    }
}
