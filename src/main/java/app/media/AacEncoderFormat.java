/*
 * Describes an AAC-style encoder setup: sample rate and channel count come from the EncoderOptions
 * passed in, while bit rate and audio object type are set to fixed values. Equality and hashing
 * depend only on sample rate and channel count, the only fields that vary between instances.
 * hashCode fills a slot array with those two fields plus fixed numbers and hashes it together with
 * a label from the string table. toString joins string-table slices around the same values.
 */
package app.media;

public class AacEncoderFormat {
    public final int audioObjectType;
    public final int bitRate;
    public final int channelCount;
    public final int sampleRate;
    /**
     * Read only through decode; each call site pairs a start/end slice with its own key, so
     * offsets and keys must stay matched if entries change.
     */
    private static short[] encoded = {-30138, -30126, -30141, -30130, -30136, -30200, -30134, -30121, -30189, -30138, -30198, -30133, -30138, -30125, -30134, 20490, 20542, 20527, 20514, 20516, 20494, 20517, 20520, 20516, 20527, 20526, 20537, 20488, 20516, 20517, 20525, 20514, 20524, 20528, 20521, 20514, 20543, 20505, 20522, 20543, 20526, 20598, 17004, 16992, 16947, 16929, 16941, 16944, 16940, 16933, 16914, 16929, 16948, 16933, 17021, 21169, 21181, 21246, 21237, 21244, 21235, 21235, 21240, 21233, 21214, 21234, 21224, 21235, 21225, 21152, 22049, 22061, 22127, 22136, 22123, 22123, 22120, 22143, 22110, 22116, 22135, 22120, 22064, 30371, 30383, 30463, 30444, 30434, 30410, 30433, 30444, 30432, 30443, 30438, 30433, 30440, 30386, 17219, 17224, 17221, 17225, 17218, 17231, 17224, 17217, 17241, 17238, 17221, 17227, 17241, 17207, 17200, 17220, 17231, 17234, 29098, 29094, 29154, 29155, 29175, 29171, 29155, 29171, 29155, 29135, 29160, 29174, 29171, 29170, 29124, 29171, 29152, 29152, 29155, 29172, 29138, 29167, 29163, 29155, 29161, 29171, 29170, 29131, 29173, 29115, 18252, 18240, 18181, 18190, 18180, 18223, 18182, 18227, 18196, 18194, 18181, 18177, 18189, 18212, 18181, 18193, 18197, 18181, 18197, 18181, 18223, 18197, 18196, 18192, 18197, 18196, 18210, 18197, 18182, 18182, 18181, 18194, 18228, 18185, 18189, 18181, 18191, 18197, 18196, 18229, 18195, 18269, 22424, 22420, 22489, 22485, 22476, 22496, 22470, 22477, 22517, 22483, 22485, 22493, 22490, 22520, 22485, 22464, 22481, 22470, 22502, 22481, 22464, 22470, 22493, 22481, 22471, 22409, 24450, 24462, 24527, 24527, 24525, 24574, 24540, 24513, 24520, 24519, 24514, 24523, 24467, 17131, 17127, 17062, 17074, 17059, 17070, 17064, 17034, 17070, 17066, 17058, 17043, 17086, 17079, 17058, 17146, 18342, 18354, 18339, 18350, 18344, 18408, 18346, 18359, 18419, 18342, 18410, 18347, 18342, 18355, 18346};

    // Decodes the XOR-encoded slice [start, end) of the string table.
    private static String decode(final int start, final int end, final int key) {
        // The result has end - start characters, so the slice (0, 15) gives 15 characters; an end
        // below start would make the array size negative and throw.
        final var array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            // The XOR result is narrowed to char, keeping its low 16 bits.
            array[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public AacEncoderFormat(final EncoderOptions encoderOptions) {
        // Every instance gets 64000, whatever the options hold.
        this.bitRate = 64000;
        this.sampleRate = encoderOptions.sampleRate;
        this.channelCount = encoderOptions.channelCount;
        // Also fixed for every instance, so it never separates two objects.
        this.audioObjectType = 2;
    }

    @Override
    public boolean equals(final Object o) {
        // The getClass test keeps a subclass instance from equalling a base instance. bitRate and
        // audioObjectType are left out, but the constructor sets both to the same constants for
        // every object.
        return this == o || (o != null && this.getClass() == o.getClass() && this.sampleRate == ((AacEncoderFormat)o).sampleRate && this.channelCount == ((AacEncoderFormat)o).channelCount);
    }

    @Override
    public int hashCode() {
        // Ten slots are created but only the first nine are hashed (count 9 below). Slot 9 stays
        // null. Only slots 2 and 3 vary, and equal objects agree on both, so the hash stays
        // consistent with equals.
        final Object[] values = new Object[10];
        SharedHelpers.setSlot0(values, 64000);
        SharedHelpers.setSlot1(values, 44100);
        ArraySlots.setSlot2(values, this.sampleRate);
        ArraySlots.setSlot3(values, this.channelCount);
        ArraySlots.setSlot4(values, 2);
        ArraySlots2.setSlot5(values, -1);
        ArraySlots3.setSlot6(values, 10000);
        ArraySlots3.setSlot7(values, 200);
        values[8] = CollectionFactory.defaultValue();
        // The decoded slice 0 to 15 goes in as a fixed label beside the nine values.
        return SharedHelpers.hashArgs(decode(0, 15, -30169), values, 9);
    }

    @Override
    public String toString() {
        final StringBuilder sb = SharedHelpers.newBuilder();
        // The literals 64000 and 44100 are appended directly, not read from fields. The sampleRate
        // and channelCount fields follow after their own slices.
        sb.append(decode(15, 42, 20555)).append(64000).append(decode(42, 55, 16960)).append(44100).append(decode(55, 70, 21149)).append(this.sampleRate).append(decode(70, 83, 22029)).append(this.channelCount).append(decode(83, 97, 30351)).append(decode(97, 115, 17158));
        ArrayBuilder.appendText(sb, decode(115, 145, 29062));
        // The decoded slices run back to back from offset 15 to 257, with the constants 10000, 200
        // and 1 placed between them.
        return SharedHelpers.builderToString(sb.append(decode(145, 187, 18272)).append(10000).append(decode(187, 213, 22452)).append(200).append(decode(213, 226, 24494)).append(1).append(decode(226, 242, 17095)).append(decode(242, 257, 18375)));
    }
}
