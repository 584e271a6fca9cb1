/*
 * Identifies a media track by key, label and rank copied from a TrackSpec, plus a value obtained
 * on demand through valueRef. equals checks rank and key first, then the value, then the label, so
 * the value is fetched only when the cheaper fields already match. hashCode leaves the value out
 * and uses key, label, a false flag and rank.
 */
package app.media;

import java.util.Arrays;

public class MediaSourceKey {
    public final String key;
    public final String label;
    public final int rank;
    public final LazyValue valueRef;
    private static short[] encoded = {23627, 23671, 23678, 23660, 23645, 23658, 23658, 23671, 23658, 23651, 23669, 23643, 23673, 23660, 23677, 23679, 23671, 23658, 23649, 23589, 23615, 29341, 29329, 29404, 29436, 29396, 29378, 29378, 29392, 29398, 29396, 29324, 29334, 19177, 19173, 19112, 19078, 19108, 19120, 19126, 19104, 19192, 20685, 20673, 20620, 20647, 20608, 20616, 20621, 20649, 20608, 20627, 20613, 20612, 20627, 20700, 20619, 20615, 20682, 20724, 20678, 20682, 20695, 20683, 20686, 20681, 20672, 20705, 20693, 20674, 20694, 20690, 20674, 20681, 20676, 20702, 20634, 19303, 19307, 19238, 19204, 19237, 19239, 19250, 19202, 19245, 19214, 19238, 19259, 19239, 19236, 19250, 19246, 19246, 19204, 19257, 19209, 19246, 19263, 19242, 19209, 19262, 19234, 19239, 19247, 19318};

    // Decodes the XOR-encoded slice [start, end) of the string table.
    private static String decode(final int start, final int end, final int key) {
        final var array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public MediaSourceKey(final TrackSpec trackSpec) {
        this.key = trackSpec.key;
        this.label = trackSpec.label;
        this.rank = trackSpec.rank;
        // No value is produced here. It comes from valueRef.get() when equals or toString need it.
        this.valueRef = new CachingSupplier(new ValueSource(trackSpec));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final MediaSourceKey mediaSourceKey = (MediaSourceKey)o;
        // Key is compared null-safely. A mismatch in rank or key returns before either valueRef is
        // touched.
        if (this.rank != mediaSourceKey.rank || !(this.key == mediaSourceKey.key || (this.key != null && this.key.equals(mediaSourceKey.key)))) {
            return false;
        }
        // This calls get on both objects, so comparing can trigger value production on either
        // side.
        final Object value = this.valueRef.get();
        final Object otherValue = mediaSourceKey.valueRef.get();
        return (value == otherValue || (value != null && value.equals(otherValue))) && (this.label == mediaSourceKey.label || (this.label != null && this.label.equals(mediaSourceKey.label)));
    }

    @Override
    public int hashCode() {
        // Leaving the value out keeps the hash consistent with equals, because equal objects share
        // key, label and rank. It also means hashing never calls valueRef.get().
        final Object[] values = ArrayFactory.newArray();
        values[0] = this.key;
        values[1] = this.label;
        SharedHelpers.setSlot2(values, false);
        ArraySlots.setSlot3(values, this.rank);
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        final StringBuilder sb = SharedHelpers.newBuilder();
        // Unlike hashCode, toString calls valueRef.get(), so printing can trigger value
        // production.
        sb.append(decode(0, 21, 23576)).append(this.key).append('\'').append(decode(21, 33, 29361)).append(this.label).append('\'').append(decode(33, 42, 19141)).append(this.valueRef.get());
        ValueUtil.appendText(sb, decode(42, 56, 20705));
        sb.append(decode(56, 77, 20647)).append(this.rank);
        ValueUtil.appendText(sb, decode(77, 106, 19275));
        return SharedHelpers.builderToString(sb);
    }
}
