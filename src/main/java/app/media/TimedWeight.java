/*
 * Pairs a timestamp with a float weight and gives them value semantics: two instances are equal
 * when both fields match, the hash mixes both fields, and toString prints both.
 */
package app.media;

public final class TimedWeight {
    private static short[] ENCODED = {21906, 21943, 21922, 21943, 21894, 21945, 21951, 21944, 21922, 21911, 21922, 21890,
            21951, 21947, 21939, 22014, 21922, 21951, 21947, 21939, 21995, 24500, 24504, 24572, 24569, 24556, 24569,
            24520, 24567, 24561, 24566, 24556, 24485};
    public long timestamp;
    public float weight;

    // Decodes the slice [start, end) of ENCODED by XOR with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int n = 0; n < end - start; n++) {
            chars[n] = (char) (ENCODED[start + n] ^ key);
        }
        return new String(chars);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimedWeight)) {
            return false;
        }
        TimedWeight timedWeight = (TimedWeight) other;
        // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
        // which makes equality reflexive even for a NaN weight.
        if (this.timestamp != timedWeight.timestamp || Float.compare(this.weight, timedWeight.weight) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the timestamp first and then folds in the weight, so instances that equals treats
        // as equal hash from the same two inputs.
        return ExceptionFactory2.hashWithFloat(SharedHelpers.hashLong(this.timestamp), this.weight);
    }

    @Override
    public String toString() {
        // Prints a label, the timestamp and a second label, then DirUtils.finish appends the
        // weight and builds the string.
        return DirUtils.finish(SharedHelpers.newBuilder().append(decode(0, 21, 21974)).append(this.timestamp).append(decode(21, 33, 24472)), this.weight);
    }
}
