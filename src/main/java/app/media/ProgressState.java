/*
 * Mutable progress record for a TransferRequest, whose total, current and active fields are read
 * and written directly by its users. toString prints the owner, total, current and active, in that
 * order, each after a fixed label.
 */
package app.media;

public class ProgressState {

    // Decodes enc[start..end) by XOR with key.
    private static final String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char) (enc[i + start] ^ key);
        }
        return new String(chars);
    }

    private static final short[] enc = {21138, 21173, 21167, 21182, 21161, 21173, 21178, 21175, 21143, 21172, 21178, 21183, 21129, 21182, 21162, 21166, 21182, 21160, 21167, 21152, 21174, 21129, 21182, 21162, 21166, 21182, 21160, 21167, 21146, 21160, 21160, 21182, 21167, 21222, 30392, 30388, 30457, 30404, 30438, 30449, 30450, 30449, 30432, 30455, 30460, 30406, 30449, 30450, 30449, 30438, 30449, 30458, 30455, 30449, 30439, 30377, 21355, 21351, 21290, 21257, 21288, 21289, 21271, 21301, 21282, 21281, 21282, 21299, 21284, 21295, 21269, 21282, 21281, 21282, 21301, 21282, 21289, 21284, 21282, 21300, 21370, 20112, 20124, 20177, 20216, 20179, 20171, 20178, 20176, 20179, 20189, 20184, 20185, 20184, 20211, 20174, 20216, 20179, 20171, 20178, 20176, 20179, 20189, 20184, 20181, 20178, 20187, 20097};

    public final TransferRequest owner;

    /**
     * Defaults are false and 0; nothing here keeps current within total or keeps either one
     * non-negative.
     */
    public boolean active;
    public int current;
    public int total;

    public ProgressState(TransferRequest owner)
    {
        this.owner = owner;
    }

    @Override
    public String toString()
    {
            // The order of the appends fixes the field order in the output; the owner is printed
            // through its own toString.
            String prefix = ProgressState.decode(0, 34, 21211);
            StringBuilder builder = StringBuilders.newBuilder();
            builder.append(prefix);
            builder.append(this.owner);
            builder.append(ProgressState.decode(34, 56, 30356));
            builder.append(this.total);
            builder.append(ProgressState.decode(56, 81, 21319));
            builder.append(this.current);
            builder.append(ProgressState.decode(81, 108, 20156));
            builder.append(this.active);
            String result = StringBuilders.asString(builder);
            return result;
    }
}
