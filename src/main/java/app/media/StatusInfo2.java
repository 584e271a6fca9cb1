/*
 * Carries an optional Integer status plus optional name and message strings, with Parcel,
 * equality, hashing and string support. Both constructors only store their arguments, and the
 * no-argument one leaves all three null. writeToParcel first writes an int flag recording whether
 * status is present, then the name and the message. CREATOR is an OptionalIntegerCreator built
 * with 0.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds an optional status and two optional strings.
 */
public final class StatusInfo2 implements Parcelable {
	private static short[] encodedStrings = { (short) 16652, (short) 16679, (short) 16701,
			(short) 16699, (short) 16688, (short) 16697, (short) 16678,
			(short) 16672, (short) 16679, (short) 16701, (short) 16650,
			(short) 16678, (short) 16679, (short) 16701, (short) 16684,
			(short) 16689, (short) 16701, (short) 16665, (short) 16680,
			(short) 16699, (short) 16680, (short) 16676, (short) 16698,
			(short) 16737, (short) 16682, (short) 16678, (short) 16679,
			(short) 16701, (short) 16684, (short) 16689, (short) 16701,
			(short) 16669, (short) 16688, (short) 16697, (short) 16684,
			(short) 16756, (short) 21735, (short) 21731, (short) 21758,
			(short) 21745, (short) 21742, (short) 21746, (short) 21749,
			(short) 17961, (short) 17957, (short) 18022, (short) 18026,
			(short) 18027, (short) 18033, (short) 18016, (short) 18045,
			(short) 18033, (short) 17996, (short) 18017, (short) 17976,
			(short) 22432, (short) 22444, (short) 22506, (short) 22505,
			(short) 22505, (short) 22504, (short) 22510, (short) 22509,
			(short) 22511, (short) 22503, (short) 22479, (short) 22499,
			(short) 22498, (short) 22520, (short) 22505, (short) 22516,
			(short) 22520, (short) 22469, (short) 22504, (short) 22449,
			(short) 21966, (short) 21973, (short) 21964, (short) 21964,
			(short) 21741, (short) 21737, (short) 21748, (short) 21755,
			(short) 21732, (short) 21752, (short) 21759 };

	public static final Parcelable.Creator CREATOR = new OptionalIntegerCreator(0);

	public final Integer status;

	public final String name;

	public final String message;

	/**
	 * XORs each table entry from start up to but not including end with key, one character per
	 * entry.
	 */
	private static String decode(int start, int end, int key) {
		char[] str = new char[end - start];
		for (int cur = 0; cur < end - start; cur++)
			str[cur] = (char) (encodedStrings[start + cur] ^ key);
		return new String(str);
	}

	public StatusInfo2() {
		this(null, null, null);
	}

	public StatusInfo2(Integer streamMinimumBufferCount, String name,
			String message) {
		this.status = streamMinimumBufferCount;
		this.name = name;
		this.message = message;
	}

	public final int describeContents() {
		return 0;
	}

	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof StatusInfo2) {
				StatusInfo2 other = (StatusInfo2) o;
				if (this.status == other.status) {
					if (SharedChecks.areEqual(this.name, other.name)) {
						return SharedChecks.areEqual(this.message,
								other.message);
					}
				}
			}
			return false;
		}
		return true;
	}

	public int hashCode() {
		Integer num = this.status;
		// A null status contributes 0; otherwise the status value is offset by a fixed constant.
		// Each step multiplies by 31 before adding the next field's hash, so the position of a
		// field matters: the same text as name or as message generally yields different hashes.
		return ((ValueUtil.hashCodeOrZero(this.name) + ((num != null ? -319531453
				+ num.intValue()
				: 0) * 31))
				* 31)
				+ Booleans.nullableHash(this.message);
	}

	public String toString() {
		StringBuilder sb = SharedHelpers.newStringBuilder();
		// Which fixed text follows the prefix depends only on whether status is null, not on its
		// value; the name and the message follow, each after its own fixed separator.
		sb.append(decode(0, 36, 16713));
		Integer num = this.status;
		if (num != null) {
			sb.append(decode(36, 43, 21665));
		} else {
			sb.append(decode(75, 79, 21920));
		}
		return ValueUtil
				.appendAndClose(
						this.message,
						sb.append(decode(43, 55, 17925))
								.append(this.name).append(decode(55, 75, 22412)));
	}

	public final void writeToParcel(Parcel dest, int flags) {
		SharedChecks.checkParcel(dest, 0);
		Integer num = this.status;
		// The flag is 0 when status is null and 1 otherwise; after a 1, a fixed string from the
		// table is written before the name and the message.
		if (num == null) {
			dest.writeInt(0);
		} else {
			dest.writeInt(1);
			dest.writeString(decode(79, 86, 21675));
		}
		dest.writeString(this.name);
		dest.writeString(this.message);
	}
}
