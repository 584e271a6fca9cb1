/*
 * Wraps an array of TimedEvent objects with a long time value and sends both across a Parcel. The
 * varargs constructor always leaves the time at the unset marker, so only a Parcel can carry
 * another value. Equality and hashing use both the array contents and the time, and toString
 * prints the time only when it is set.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Holds an array of {@link TimedEvent}s and an optional time value
 */
public final class PositionedItems implements Parcelable {
	private static short[] encodedStrings = { (short) 29033, (short) 29026, (short) 29048,
			(short) 29054, (short) 29029, (short) 29033, (short) 29055,
			(short) 28977, (short) 23080, (short) 23076, (short) 23156,
			(short) 23158, (short) 23137, (short) 23159, (short) 23137,
			(short) 23146, (short) 23152, (short) 23141, (short) 23152,
			(short) 23149, (short) 23147, (short) 23146, (short) 23120,
			(short) 23149, (short) 23145, (short) 23137, (short) 23121,
			(short) 23159, (short) 23097 };

	public static final Parcelable.Creator CREATOR = ParcelFactory
			.forType(9);

	public final TimedEvent[] events;

	public final long time;

	private static String decode(int start, int end, int key) {
		char[] str = new char[end - start];
		for (int cur = 0; cur < end - start; cur++)
			str[cur] = (char) (encodedStrings[start + cur] ^ key);
		return new String(str);
	}

	/**
	 * The array is stored by reference; called with no arguments, events is an empty array, which
	 * parcels as a length of 0.
	 */
	public PositionedItems(TimedEvent... eventLoggingContexts) {
		// Marks the time as unset
		this.time = -9223372036854775807L;
		this.events = eventLoggingContexts;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object o) {
		if (this != o) {
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			PositionedItems entry = (PositionedItems) o;
			if (!Arrays.equals(this.events, entry.events)
					|| this.time != entry.time) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		return SharedHelpers.hashLong(this.time,
				(Arrays.hashCode(this.events) * 31));
	}

	public String toString() {
		StringBuilder sb = SharedHelpers.newStringBuilder();
		sb.append(decode(0, 8, 28940));
		ArrayUtil.appendArray(sb,
				this.events);
		// The time suffix is built only when time differs from the unset marker; otherwise an
		// empty string is appended after the events.
		long j = this.time;
		String str = "";
		if (j != -9223372036854775807L) {
			StringBuilder sb2 = SharedHelpers.newStringBuilder();
			str = Arguments.appendLongAndBuild(decode(8, 29, 23044), sb2, j);
		}
		return SharedHelpers.appendAndBuild(str, sb);
	}

	public PositionedItems(Parcel in) {
		// The array is sized by the count that writeToParcel puts first, each slot is filled in
		// turn, and the time is read last, mirroring the write order.
		this.events = new TimedEvent[in.readInt()];
		int i = 0;
		while (true) {
			TimedEvent[] streamElements = this.events;
			if (i >= streamElements.length) {
				break;
			}
			streamElements[i] = (TimedEvent) ArrayFill
					.readParcelable(in, TimedEvent.class);
			i++;
		}
		this.time = in.readLong();
	}

	public void writeToParcel(Parcel dest, int flags) {
		TimedEvent[] streamElements = this.events;
		int length = streamElements.length;
		dest.writeInt(length);
		int i = 0;
		while (i < length) {
			// Elements are written one by one after their count, and the reading constructor
			// relies on exactly this layout.
			dest.writeParcelable(streamElements[i], 0);
			i++;
		}
		dest.writeLong(this.time);
	}
}
