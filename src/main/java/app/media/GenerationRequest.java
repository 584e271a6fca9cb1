/*
 * Holds one immutable set of generation parameters: two texts, a component type, a frame query
 * state, four flags and an int. Equality, hashing and the text form all cover the same nine
 * fields, so two requests built from the same arguments are interchangeable as map keys. The field
 * labels for toString are stored XOR-encoded in codeTable and rebuilt by decodeText on each call.
 */
package app.media;

public final class GenerationRequest {

    private static short[] codeTable = {19231, 19259, 19255, 19249, 19263, 19256, 19251, 19217, 19251, 19256, 19251, 19236, 19255, 19234, 19263, 19257, 19256, 19204, 19251, 19239, 19235, 19251, 19237, 19234, 19326, 19238, 19236, 19257, 19259, 19238, 19234, 19307, 17972, 17976, 18044, 18033, 18027, 18024, 18036, 18041, 18017, 17992, 18026, 18039, 18037, 18024, 18028, 17957, 23039, 23027, 22970, 22974, 22962, 22964, 22970, 22973, 22966, 22919, 22954, 22947, 22966, 23022, 28996, 29000, 28929, 28955, 28987, 28957, 28943, 28943, 28941, 28955, 28956, 28929, 28935, 28934, 28984, 28954, 28935, 28933, 28952, 28956, 29013, 16809, 16805, 16875, 16864, 16864, 16865, 16886, 16853, 16887, 16874, 16872, 16885, 16881, 16854, 16880, 16872, 16872, 16868, 16887, 16876, 16895, 16868, 16881, 16876, 16874, 16875, 16824, 24248, 24244, 24317, 24295, 24262, 24305, 24307, 24305, 24314, 24305, 24294, 24309, 24288, 24317, 24314, 24307, 24285, 24313, 24309, 24307, 24305, 24233, 29289, 29285, 29239, 29216, 29236, 29232, 29216, 29238, 29233, 29196, 29227, 29217, 29216, 29245, 29304, 20578, 20590, 20541, 20539, 20521, 20521, 20523, 20541, 20538, 20519, 20513, 20512, 20541, 20510, 20540, 20513, 20515, 20542, 20538, 20483, 20523, 20538, 20527, 20522, 20527, 20538, 20527, 20595, 20711, 20715, 20642, 20664, 20610, 20645, 20642, 20671, 20642, 20650, 20647, 20633, 20654, 20666, 20670, 20654, 20664, 20671, 20726};

    /**
     * Builds a string of end - start characters, each being codeTable[start + i] XORed with key
     * and cut to a char. For example, the range (0, 32) yields a 32-character string. The table
     * and keys are fixed, so the same arguments always give the same text.
     */
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (codeTable[start + i] ^ key);
        }
        return new String(chars);
    }

    public final String primaryText;
    public final String secondaryText;
    public final ComponentType componentType;
    public final FrameQueryState frameQueryState;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final boolean trailingFlag;
    public final boolean tertiaryFlag;
    public final int value;

    /**
     * Parameter order differs from field order: str and str2 become the texts, i becomes value,
     * and z, z2, z3, z4 become primaryFlag, secondaryFlag, tertiaryFlag and trailingFlag in that
     * order. Swapping z3 and z4 at a call site is not caught by the compiler.
     */
    public GenerationRequest(ComponentType componentType, FrameQueryState frameQueryState, String str, String str2, int i, boolean z, boolean z2, boolean z3, boolean z4) {
        this.primaryText = str;
        this.secondaryText = str2;
        this.componentType = componentType;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
        this.tertiaryFlag = z3;
        this.value = i;
        this.frameQueryState = frameQueryState;
        this.trailingFlag = z4;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check returns true before any field is read. The instanceof test below
        // returns false for null and for any other type.
        if (this != obj) {
            if (obj instanceof GenerationRequest) {
                GenerationRequest other = (GenerationRequest) obj;
                // All nine fields must match. componentType is compared by reference with ==,
                // while the texts and frameQueryState go through SharedChecks.areEqual.
                if (SharedChecks.areEqual(this.primaryText, other.primaryText) && SharedChecks.areEqual(this.secondaryText, other.secondaryText) && this.componentType == other.componentType && this.primaryFlag == other.primaryFlag && this.secondaryFlag == other.secondaryFlag && this.tertiaryFlag == other.tertiaryFlag && this.value == other.value && SharedChecks.areEqual(this.frameQueryState, other.frameQueryState) && this.trailingFlag == other.trailingFlag) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same nine fields that equals compares, multiplying by 31 between stages. A
        // field added to equals must also be mixed in here, or equal requests could hash
        // differently.
        return ArrayFactory.finishHash(((BooleanHashHelper.combine(BooleanHashHelper.combine(BooleanHashHelper.combine(SharedHelpers.mixHash(this.componentType, (CollectionFactory.stringHash(this.primaryText) + ValueUtil.hashOrZero(this.secondaryText)) * 31), this.primaryFlag), this.secondaryFlag), this.tertiaryFlag) + this.value) * 31 + CollectionFactory.hashCodeOf(this.frameQueryState)) * 31, this.trailingFlag);
    }

    @Override
    public String toString() {
        // Each label comes from a contiguous table range (0–32, 32–48, … up to 175–194) with its
        // own key. A label's range and its key must be edited together, or the decoded text turns
        // to garbage.
        return ToStringFinisher.finish(SharedHelpers.newBuilder().append(decodeText(0, 32, 19286)).append(this.primaryText).append(decodeText(32, 48, 17944)).append(this.secondaryText).append(decodeText(48, 62, 22995)).append(this.componentType).append(decodeText(62, 83, 29032)).append(this.primaryFlag).append(decodeText(83, 110, 16773)).append(this.secondaryFlag).append(decodeText(110, 132, 24212)).append(this.tertiaryFlag).append(decodeText(132, 147, 29253)).append(this.value).append(decodeText(147, 175, 20558)).append(this.frameQueryState).append(decodeText(175, 194, 20683)), this.trailingFlag);
    }
}
