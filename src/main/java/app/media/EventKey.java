/*
 * Immutable surface-changed event carrying a width, height and ratio; it is always enabled, and
 * two events are equal when all three fields match.
 */
package app.media;

public final class EventKey implements PipelineEvent {

    public final int width;

    public final int height;

    public final float ratio;

    public EventKey(int width, int height, float ratio) {
        this.width = width;
        this.height = height;
        this.ratio = ratio;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final EventType getType() {
        return EventType.SURFACE_CHANGED;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other == null || !EqualityUtil2.isSameType(this, other)) {
                return false;
            }

            EventKey key = (EventKey) other;
            // Floats are compared with !=, so two NaN ratios never match and two keys holding NaN
            // are unequal unless they are the same object.
            if (this.width != key.width || this.height != key.height || this.ratio != key.ratio) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The ratio is cut to an int, so ratios 1.5 and 1.9 with the same size share a hash; for
        // 1920, 1080 and 1.77 the value is (1920*31+1080)*31+1 = 1878601.
        return (this.width * 31 + this.height) * 31 + (int) this.ratio;
    }
}
