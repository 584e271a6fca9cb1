/*
 * Tree node with a ChannelRef value, a parent link and an expanded flag, built around a
 * StateMachineHandler source. toString prints the value's description, the expanded flag, and
 * either the parent value's description or a fixed text for a root.
 */
package app.media;

public class ParentedNode {

    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {29118, 29113, 29100, 29113, 29096, 29168, 22310, 22379, 22377, 22398, 22371, 22396, 22383, 22327, 18568, 18644, 18629, 18646, 18625, 18634, 18640, 18585, 29678, 29685, 29676, 29676};

    /**
     * toString calls describe on this value, and on the parent's value when a parent exists, so
     * both must be set before printing.
     */
    public ChannelRef value;

    public ParentedNode parent;

    public boolean expanded;

    public final StateMachineHandler source;

    public ParentedNode(StateMachineHandler source)
    {
            this.source = source;
    }

    @Override
    public String toString()
    {

            StringBuilder builder = StringBuilders.newBuilder();
            builder.append(ParentedNode.decode(0, 6, 29133));
            builder.append(this.value.describe());
            builder.append(ParentedNode.decode(6, 14, 22282));
            builder.append(this.expanded);
            builder.append(ParentedNode.decode(14, 22, 18596));

            String parentText;

            ParentedNode parentNode = this.parent;
            // A root node, with a null parent, prints a fixed text instead of a parent
            // description.
            if(parentNode == null) {
                parentText = ParentedNode.decode(22, 26, 29568);
            } else {
                parentText = parentNode.value.describe();
            }

            return StringBuilders.appendAndBuild(parentText, builder);

    }
}
