/*
 * Holds five immutable parameters (location, scale, shape, rate and probability) and rejects
 * invalid combinations when it is built, by throwing from the constructor. The error messages and
 * the toString labels are rebuilt at run time by decode, and each call site passes its own slice
 * of the table and its own key. Equality, hashing and the text form cover all five fields in the
 * same order, and each also adds a fixed 0.0 term.
 */
package app.media;

public final class Distribution {
    /**
     * Character table for decode. Each message sits in its own index range, from 0..54 up to
     * 393..397, and must be read with the key paired with that range at its call site.
     */
    private static short[] encoded = {4822, 4839, 4852, 4839, 4843, 4835, 4850, 4835, 4852, 4774, 4837, 4774, 4847, 4853,
            4774, 4860, 4835, 4852, 4841, 4778, 4774, 4850, 4846, 4835, 4774, 4850, 4852, 4839, 4840, 4853, 4832, 4835,
            4852, 4774, 4832, 4851, 4840, 4837, 4850, 4847, 4841, 4840, 4774, 4847, 4853, 4774, 4837, 4841, 4840, 4853,
            4850, 4839, 4840, 4850, 6650, 6603, 6616, 6603, 6599, 6607, 6622, 6607, 6616, 6538, 6603, 6538, 6597, 6616,
            6538, 6605, 6538, 6595, 6617, 6538, 6608, 6607, 6616, 6597, 6534, 6538, 6603, 6596, 6606, 6538, 6601, 6538,
            6595, 6617, 6538, 6608, 6607, 6616, 6597, 6534, 6538, 6622, 6594, 6607, 6538, 6622, 6616, 6603, 6596, 6617,
            6604, 6607, 6616, 6538, 6604, 6623, 6596, 6601, 6622, 6595, 6597, 6596, 6538, 6595, 6617, 6538, 6601, 6597,
            6596, 6617, 6622, 6603, 6596, 6622, 6723, 6783, 6770, 6711, 6755, 6757, 6774, 6777, 6756, 6769, 6770, 6757,
            6711, 6769, 6754, 6777, 6772, 6755, 6782, 6776, 6777, 6711, 6778, 6754, 6756, 6755, 6711, 6773, 6770, 6711,
            6759, 6776, 6756, 6782, 6755, 6782, 6753, 6770, 6711, 6776, 6757, 6711, 6782, 6777, 6772, 6757, 6770, 6774,
            6756, 6782, 6777, 6768, 7815, 7867, 7862, 7923, 7847, 7841, 7858, 7869, 7840, 7861, 7862, 7841, 7923, 7861,
            7846, 7869, 7856, 7847, 7866, 7868, 7869, 7923, 7870, 7846, 7840, 7847, 7923, 7857, 7862, 7923, 7866, 7869,
            7856, 7841, 7862, 7858, 7840, 7866, 7869, 7860, 7457, 7440, 7427, 7440, 7452, 7444, 7429, 7444, 7427, 7505,
            7440, 7505, 7454, 7427, 7505, 7446, 7505, 7448, 7426, 7505, 7435, 7444, 7427, 7454, 7517, 7505, 7429, 7449,
            7444, 7505, 7429, 7427, 7440, 7455, 7426, 7447, 7444, 7427, 7505, 7447, 7428, 7455, 7442, 7429, 7448, 7454,
            7455, 7505, 7448, 7426, 7505, 7442, 7454, 7455, 7426, 7429, 7440, 7455, 7429, 10209, 10192, 10179, 10192,
            10204, 10196, 10181, 10196, 10179, 10129, 10197, 10129, 10204, 10180, 10178, 10181, 10129, 10195, 10196,
            10129, 10200, 10207, 10129, 10181, 10201, 10196, 10129, 10179, 10192, 10207, 10198, 10196, 10129, 10218,
            10113, 10143, 10143, 10112, 10220, 10141, 10129, 10182, 10192, 10178, 10129, 8719, 8766, 8749, 8766, 8754,
            8762, 8747, 8762, 8749, 8748, 8831, 8764, 8766, 8753, 8753, 8752, 8747, 8831, 8765, 8762, 8831, 8721, 8766,
            8721, 24280, 24318, 24301, 24290, 24319, 24298, 24297, 24318, 24284, 24301, 24318, 24301, 24289, 24297,
            24312, 24297, 24318, 24319, 24228, 24299, 24301, 24289, 24289, 24301, 24241, 20146, 20158, 20223, 20131,
            23857, 23869, 23935, 23840, 28734, 28722, 28785, 28719, 20106, 20102, 20162, 20123, 22199, 22203, 22270,
            22182, 18018, 18030, 17960, 18035};
    /**
     * All five fields are assigned before validation runs. A failing check then throws, so no
     * half-validated instance reaches the caller.
     */
    public final double location;
    public final double probability;
    public final double rate;
    public final double scale;
    public final double shape;

    // XOR-decodes the characters encoded[start..end) with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        // A start equal to end gives an empty string. An end below start makes the array size
        // negative and throws NegativeArraySizeException.
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(Distribution.encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public Distribution(final double location, final double scale, final double shape, final double rate, final double probability) {
        this.location = location;
        this.scale = scale;
        this.shape = shape;
        this.rate = rate;
        this.probability = probability;
        // A NaN in any parameter skips the whole block and reaches the throw after it. The range
        // and sign checks below depend on this, because every comparison with NaN is false and
        // would let it pass.
        if (!Double.isNaN(scale) && !Double.isNaN(shape) && !Double.isNaN(rate) && !Double.isNaN(probability) && !Double.isNaN(0.0) && !Double.isNaN(location)) {
            // Probability must lie in the closed range [0, 1]. Any value outside goes to the else
            // branch, whose message appends the rejected value.
            if (probability >= 0.0 && probability <= 1.0) {
                // The checks run in a fixed order, and the first one that fails picks the message.
                // For example, probability 1.0 with rate 0.0 and scale -1.0 fails at the rate
                // check below, not at the sign check.
                if (probability == 0.0 && (scale == 0.0 || location == 0.0)) {
                    throw SharedHelpers.newIllegalArgument(decode(220, 279, 7537));
                }
                if (probability >= 1.0 && rate == 0.0) {
                    throw SharedHelpers.newIllegalArgument(decode(0, 54, 4742));
                }
                // A zero scale or location is allowed only when rate is nonzero. Here -0.0 also
                // counts as zero, because == treats it as equal to 0.0.
                if ((scale == 0.0 || location == 0.0) && rate == 0.0) {
                    throw SharedHelpers.newIllegalArgument(decode(54, 128, 6570));
                }
                // With probability 1.0, scale 2.0, location 1.0 and rate -1.0, the three checks
                // above pass and this one throws.
                if (rate < 0.0) {
                    throw SharedHelpers.newIllegalArgument(decode(180, 220, 7891));
                }
                // This sign check comes last, so location 1.0, scale -2.0, rate 0.5 and
                // probability 0.5 pass every check above and fail here. A value of -0.0 is not
                // below 0.0 and passes.
                if (scale < 0.0 || location < 0.0) {
                    throw SharedHelpers.newIllegalArgument(decode(128, 180, 6679));
                }
                // This return is the only way out of the constructor without an exception.
                return;
            } else {
                throw ExceptionFactory.illegalArgument(SharedHelpers.newBuilder().append(decode(279, 324, 10161)).append(probability));
            }
        }
        throw SharedHelpers.newIllegalArgument(decode(324, 348, 8799));
    }

    @Override
    public boolean equals(final Object o) {
        // Double.compare is used rather than ==, so 0.0 and -0.0 are unequal here, unlike in the
        // constructor's zero checks.
        return this == o || (o instanceof Distribution && Double.compare(this.location, ((Distribution)o).location) == 0 && Double.compare(this.scale, ((Distribution)o).scale) == 0 && Double.compare(this.shape, ((Distribution)o).shape) == 0 && Double.compare(this.rate, ((Distribution)o).rate) == 0 && Double.compare(this.probability, ((Distribution)o).probability) == 0 && Double.compare(0.0, 0.0) == 0);
    }

    @Override
    public int hashCode() {
        // A 31-multiplier chain over location, scale, shape, rate and probability. The two hashes
        // of 0.0 are then folded in, so the result matches a seven-value chain whose last two
        // values are 0.0.
        final int partial = ((((DoubleHashes.hash(this.location) * 31 + DoubleHashes.hash(this.scale)) * 31 + DoubleHashes.hash(this.shape)) * 31 + DoubleHashes.hash(this.rate)) * 31 + DoubleHashes.hash(this.probability)) * 31;
        final int zeroHash = DoubleHashes.hash(0.0);
        return (partial + zeroHash) * 31 + zeroHash;
    }

    @Override
    public String toString() {
        // Appends a decoded label before each of the five fields, then two literal 0.0 values with
        // labels of their own. SharedHelpers.closeAndBuild turns the builder into the returned
        // string.
        return SharedHelpers.closeAndBuild(SharedHelpers.newBuilder().append(decode(348, 373, 24204)).append(this.location).append(decode(373, 377, 20126)).append(this.scale).append(decode(377, 381, 23837)).append(this.shape).append(decode(381, 385, 28690)).append(this.rate).append(decode(385, 389, 20134)).append(this.probability).append(decode(389, 393, 22171)).append(0.0).append(decode(393, 397, 17998)).append(0.0));
    }
}
