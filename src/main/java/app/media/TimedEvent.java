package app.media;

import android.os.Parcelable;

/** One of the events that PositionedItems holds; each is parcelled with its class name. */
public interface TimedEvent extends Parcelable {
}
