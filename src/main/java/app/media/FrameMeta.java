/*
 * Immutable value of descriptive strings (name, label, tag, title and summary), an optional
 * enabled flag, a count and an owner. equals and hashCode cover all eight fields. toString prints
 * the seven fields from name through owner, each after its own label, and then ends with a fixed
 * run of decoded text. Every label is a slice of the static ENCODED table, XORed with a key given
 * at each call.
 */
package app.media;

public final class FrameMeta {
    // XOR-encoded string table, read through decode()
    private static short[] ENCODED = {20414, 20379, 20356, 20375, 20407, 20374, 20379, 20358, 20379, 20380, 20373, 20406,
            20371, 20358, 20371, 20415, 20381, 20374, 20375, 20382, 20442, 20358, 20371, 20368, 20390, 20363, 20354,
            20375, 20431, 20162, 20174, 20103, 20125, 20128, 20107, 20121, 20155, 20125, 20107, 20124, 20179, 19805,
            19793, 19730, 19737, 19742, 19736, 19730, 19732, 19768, 19733, 19788, 29524, 29528, 29467, 29465, 29452,
            29469, 29471, 29463, 29450, 29441, 29489, 29468, 29509, 17235, 17247, 17164, 17178, 17165, 17174, 17182,
            17171, 17174, 17157, 17178, 17179, 17214, 17161, 17182, 17163, 17182, 17165, 17212, 17168, 17169, 17177,
            17174, 17176, 17218, 22906, 22902, 22820, 22835, 22823, 22819, 22835, 22821, 22818, 22815, 22834, 22891,
            20708, 20712, 20665, 20664, 20644, 20609, 20646, 20667, 20668, 20649, 20646, 20651, 20653, 20611, 20653,
            20657, 20725, 23015, 23019, 22971, 22954, 22969, 22954, 22950, 22958, 22975, 22969, 22946, 22952, 22920,
            22948, 22949, 22957, 22946, 22956, 22927, 22954, 22975, 22954, 22918, 22948, 22959, 22958, 22951, 23030,
            22849, 22861, 22787, 22792, 22809, 22810, 22786, 22815, 22790, 22841, 22804, 22813, 22792, 22864, 23989,
            23993, 24056, 24043, 24026, 24053, 24056, 24042, 24042, 23972, 29928, 29924, 29856, 29857, 29864, 29869,
            29874, 29857, 29878, 29885, 29847, 29876, 29857, 29863, 29837, 29856, 29945, 24351, 24339, 24415, 24412,
            24402, 24407, 24419, 24410, 24413, 24413, 24406, 24407, 24434, 24389, 24402, 24391, 24402, 24385, 24334,
            19211, 19207, 19275, 19272, 19270, 19267, 19319, 19278, 19273, 19273, 19266, 19267, 19302, 19281, 19270,
            19283, 19270, 19285, 19312, 19278, 19283, 19279, 19319, 19270, 19285, 19270, 19274, 19266, 19283, 19285,
            19278, 19268, 19284, 19226, 30518, 30522, 30587, 30572, 30587, 30574, 30587, 30568, 30543, 30568, 30582,
            30503, 20111, 20099, 20160, 20162, 20160, 20171, 20166, 20200, 20166, 20186, 20126, 29696, 29708, 29790,
            29769, 29762, 29768, 29769, 29790, 29816, 29781, 29788, 29769, 29713, 22869, 22852, 22852, 22859, 22855,
            22848, 22869, 22854, 22848, 22333, 22321, 22392, 22370, 22354, 22341, 22339, 22341, 22392, 22396, 22388,
            22398, 22372, 22373, 22356, 22399, 22384, 22387, 22397, 22388, 22389, 22316};
    public final String label;
    public final int count;
    public final String tag;
    public final String name;
    public final MetaOwner owner;
    public final String summary;
    public final Boolean enabled;
    public final String title;

    /**
     * Builds end minus start characters, each being ENCODED[start + i] XOR key; start is inclusive
     * and end exclusive, and the slices that toString reads run from 0 to 308.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * No argument is checked, so any of the reference fields, enabled among them, may be null;
     * equals and hashCode handle null through areEqual and hashOrZero.
     */
    public FrameMeta(MetaOwner owner, Boolean enabled, String name, String label, String tag, String title, String summary, int count) {
        this.name = name;
        this.enabled = enabled;
        this.label = label;
        this.tag = tag;
        this.title = title;
        this.summary = summary;
        this.count = count;
        this.owner = owner;
    }

    /**
     * Returns true only when all eight fields match; the reference fields go through
     * Preconditions.areEqual and count compares by value, while null or any other type gives
     * false.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FrameMeta) {
                FrameMeta frameMeta = (FrameMeta) obj;
                if (Preconditions.areEqual(this.name, frameMeta.name) && Preconditions.areEqual(this.enabled, frameMeta.enabled) && Preconditions.areEqual(this.label, frameMeta.label) && Preconditions.areEqual(this.tag, frameMeta.tag) && Preconditions.areEqual(this.title, frameMeta.title) && Preconditions.areEqual(this.summary, frameMeta.summary) && this.count == frameMeta.count && Preconditions.areEqual(this.owner, frameMeta.owner)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // name, enabled, label and tag are folded in with a multiply by 31 after each; enabled
        // goes through hashOrZero, so a null flag adds zero.
        int hash = (((ValueUtil.hashOf(this.name) * 31 + SharedHelpers.hashOrZero(this.enabled)) * 31 + ValueUtil.hashOf(this.label)) * 31 + ValueUtil.hashOf(this.tag)) * 31;
        int next = StringFog.hashNext(this.title, hash);
        // After summary, count and owner are folded in, the constants 1237, 1250289796 and 1231
        // are added the same way for every instance. Only the fields before them set one hash
        // apart from another.
        return (ArrayBuilder.addHash(HashHelper.combine((StringFog.hashNext(this.summary, next) + this.count) * 31, SharedHelpers.hashOrZero(this.owner)) * 31 * 31, 1237) * 31 * 31 + 1250289796) * 31 + 1231;
    }

    /**
     * The fields are printed in the order name, enabled, label, tag, title, summary, count, owner,
     * each after its own label slice.
     */
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        builder.append(decode(0, 29, 20466));
        builder.append(this.name);
        builder.append(decode(29, 41, 20206));
        builder.append(this.enabled);
        builder.append(decode(41, 52, 19825));
        builder.append(this.label);
        builder.append(decode(52, 65, 29560));
        builder.append(this.tag);
        builder.append(decode(65, 90, 17279));
        builder.append(this.title);
        builder.append(decode(90, 102, 22870));
        builder.append(this.summary);
        builder.append(decode(102, 119, 20680));
        builder.append(this.count);
        builder.append(decode(119, 147, 22987));
        builder.append(this.owner);
        // From here on no field is appended: ten label slices, covering 147 to 308, go on one
        // after another through TextAppender, BuilderUtil, ValueUtil and plain append.
        TextAppender.append(builder, decode(147, 161, 22893));
        BuilderUtil.append(builder, decode(161, 171, 23961));
        TextAppender.append(builder, decode(171, 188, 29892));
        ValueUtil.append(builder, decode(188, 207, 24371));
        ValueUtil.append(builder, decode(207, 241, 19239));
        TextAppender.append(builder, decode(241, 253, 30490));
        TextAppender.append(builder, decode(253, 264, 20131));
        // The last three slices are chained onto the builder, and MessageFormatter.build is given
        // the constant true, not the enabled field, so the tail of the text is the same for every
        // instance.
        return MessageFormatter.build(builder.append(decode(264, 277, 29740)).append(decode(277, 286, 22804)).append(decode(286, 308, 22289)), true);
    }
}
