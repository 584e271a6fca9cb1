/*
 * Holds a string key and a string value and passes them across a Parcel. Instances come either
 * from an EffectDescriptorBuilder, whose inputs are checked, or from a Parcel, which is not
 * checked but maps a missing string to the empty string. writeToParcel writes the key and then the
 * value, the order in which the Parcel constructor reads them back. equals compares both strings
 * by content and treats two nulls as equal.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a key/value pair
 */
@SuppressWarnings("unused")
public final class EffectDescriptor implements Parcelable {
	private static short[] encodedStrings = { (short) 9286, (short) 9284, (short) 9305,
			(short) 9308, (short) 9299, (short) 9301, (short) 9282,
			(short) 9311, (short) 9305, (short) 9304, (short) 9314,
			(short) 9295, (short) 9286, (short) 9299, (short) 9238,
			(short) 9311, (short) 9285, (short) 9238, (short) 9304,
			(short) 9283, (short) 9306, (short) 9306, (short) 5415,
			(short) 5408, (short) 5425, (short) 5414, (short) 5425,
			(short) 5435, (short) 5401, (short) 5435, (short) 5424,
			(short) 5425, (short) 5492, (short) 5437, (short) 5415,
			(short) 5492, (short) 5434, (short) 5409, (short) 5432,
			(short) 5432, (short) 21831, (short) 21860, (short) 21884,
			(short) 21873, (short) 21862, (short) 21885, (short) 21879,
			(short) 21877, (short) 21880, (short) 21849, (short) 21873,
			(short) 21856, (short) 21877, (short) 21872, (short) 21877,
			(short) 21856, (short) 21877, (short) 21871, (short) 21860,
			(short) 21862, (short) 21883, (short) 21886, (short) 21873,
			(short) 21879, (short) 21856, (short) 21885, (short) 21883,
			(short) 21882, (short) 21824, (short) 21869, (short) 21860,
			(short) 21873, (short) 21801, (short) 20322, (short) 20334,
			(short) 20285, (short) 20282, (short) 20267, (short) 20284,
			(short) 20267, (short) 20257, (short) 20227, (short) 20257,
			(short) 20266, (short) 20267, (short) 20339 };

	public static final Parcelable.Creator CREATOR = ParcelFactory
			.forType(39);

	public final String key;

	public final String value;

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

	/**
	 * The key must be non-empty and the value non-null. Each is checked through
	 * MediaChecks.checkArgument before its field is set.
	 */
	public EffectDescriptor(EffectDescriptorBuilder streamMapItemBuilder) {
		String key = streamMapItemBuilder.key;
		String value = streamMapItemBuilder.value;
		MediaChecks.checkArgument(ValueUtil.isNotEmpty(key),
				decode(0, 22, 9270));
		// String.valueOf returns the same text for a non-null String and the four-letter text null
		// for a null one, so the field never holds a null reference.
		this.key = String.valueOf(key);
		MediaChecks.checkArgument(value != null,
				decode(22, 40, 5460));
		this.value = String.valueOf(value);
	}

	public EffectDescriptor(Parcel in) {
		String key = in.readString();
		// A null read from the Parcel becomes the empty string, so a parceled copy never has null
		// fields, even though it may now have an empty key that the builder path would have
		// rejected.
		this.key = key == null ? "" : key;
		String value = in.readString();
		this.value = value == null ? "" : value;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof EffectDescriptor) {
			EffectDescriptor streamMapItem = (EffectDescriptor) obj;
			String str = this.key;
			// The == test covers both the same reference and two nulls; String.equals is reached
			// only when this side is non-null.
			if (str == streamMapItem.key
					|| (str != null && str.equals(streamMapItem.key))) {
				String str2 = this.value;
				if (str2 == streamMapItem.value
						|| (str2 != null && str2.equals(streamMapItem.value))) {
					return true;
				}
			}
		}
		return false;
	}

	public int hashCode() {
		// The key is placed in slot 0 of a fresh array and handed to SharedHelpers.hashWith
		// together with the value, the same two fields that equals compares.
		String[] values = CollectionFactory.newStringArray();
		values[0] = this.key;
		return SharedHelpers.hashWith(this.value, values, 1);
	}

	public String toString() {
		StringBuilder sb = SharedHelpers.newStringBuilder();
		// Output is a fixed prefix, the key, a fixed separator and then the value.
		sb.append(decode(40, 73, 21780)).append(this.key)
				.append(decode(73, 86, 20302)).append(this.value);
		return SharedHelpers.build(sb);
	}

	public void writeToParcel(Parcel dest, int flags) {
		// The Parcel is checked before anything is written; the key precedes the value to match
		// the reading constructor.
		SharedChecks.checkParcel(dest, 0);
		dest.writeString(this.key);
		dest.writeString(this.value);
	}
}
