/*
 * An immutable EventSample value pairing an int code with a long timestamp. Equality, hashing and
 * the text form are all built from these two fields.
 */
package garteto.splitservice;

public final class StatusKey extends EventSample {
    private static short[] encodedText = {30466, 30513, 30498, 30505, 30515, 30485, 30498, 30500, 30504, 30517, 30499, 30524, 30498, 30513, 30498, 30505, 30515, 30483, 30526, 30519, 30498, 30586, 19772, 19760, 19829, 19814, 19829, 19838, 19812, 19780, 19833, 19837, 19829, 19811, 19812, 19825, 19837, 19808, 19757, 24125};

    private static String decodeText(int startIndex, int endIndex, int key) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedText[startIndex + i] ^ key);
        }
        return new String(decoded);
    }

    public final int code;
    public final long timestamp;

    public StatusKey(int code, long timestamp) {
        this.code = code;
        this.timestamp = timestamp;
    }

    @Override
    public final int getCode() {
        return this.code;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any EventSample through its getters, so an instance equals an object of
        // another EventSample implementation that has the same code and timestamp.
        if (!(obj instanceof EventSample)) {
            return false;
        }
        EventSample eventSample = (EventSample) obj;
        if (this.code == eventSample.getCode() && this.timestamp == eventSample.getTimestamp()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long time = this.timestamp;
        // Mixes the code with 1000003 and folds the timestamp's high 32 bits into the low ones.
        // For timestamp 2^32 + 5, time ^ (time >>> 32) is 2^32 + 4, whose int cast is 4. Equal
        // objects get equal hashes because only code and timestamp are used.
        return ((this.code ^ 1000003) * 1000003) ^ ((int) (time ^ (time >>> 32)));
    }

    @Override
    public final String toString() {
        // Starts with a decoded prefix, then appends the code and a decoded separator before the
        // timestamp is added.
        StringBuilder stringBuilder = new StringBuilder(decodeText(0, 22, 30535));
        stringBuilder.append(this.code);
        stringBuilder.append(decodeText(22, 39, 19728));
        return com.facebook.appevents.o.m(this.timestamp, decodeText(39, 40, 24128), stringBuilder);
    }
}
