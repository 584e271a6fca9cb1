/*
 * Bundles a list of ItemElement objects with three optional Integer values and moves them across a
 * Parcel. The list constructor leaves all three Integers null, so only the Parcel constructor can
 * fill them. writeToParcel writes the list and then the primary, secondary and tertiary values,
 * and the Parcel constructor reads them in that same order. A new field must therefore be added at
 * the same point in both.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Holds a list of {@link ItemElement}s and three optional integers
 */
@SuppressWarnings("unused")
public final class ItemElementList implements Parcelable {
	private static short[] encodedStrings = { (short) 18824, (short) 18851, (short) 18858,
			(short) 18855, (short) 18855, (short) 18862, (short) 18853,
			(short) 18860, (short) 18862, (short) 18843, (short) 18873,
			(short) 18852, (short) 18877, (short) 18850, (short) 18863,
			(short) 18862, (short) 18873, (short) 18864, (short) 18854,
			(short) 18840, (short) 18879, (short) 18862, (short) 18875,
			(short) 18872, (short) 18934, (short) 18308, (short) 18280,
			(short) 18276, (short) 18217, (short) 18196, (short) 18220,
			(short) 18219, (short) 18224, (short) 18219, (short) 18197,
			(short) 18225, (short) 18213, (short) 18216, (short) 18221,
			(short) 18224, (short) 18237, (short) 18297, (short) 21110,
			(short) 21114, (short) 21047, (short) 21004, (short) 21043,
			(short) 21054, (short) 21055, (short) 21045, (short) 21003,
			(short) 21039, (short) 21051, (short) 21046, (short) 21043,
			(short) 21038, (short) 21027, (short) 21095, (short) 16805,
			(short) 16809, (short) 16868, (short) 16863, (short) 16864,
			(short) 16877, (short) 16876, (short) 16870, (short) 16843,
			(short) 16864, (short) 16893, (short) 16891, (short) 16872,
			(short) 16893, (short) 16876, (short) 16820 };

	public static final Parcelable.Creator CREATOR = ParcelFactory
			.forType(32);

	public final List elements;

	public final Integer tertiaryValue;

	public final Integer secondaryValue;

	public final Integer primaryValue;

	/**
	 * XORs each table entry from start up to but not including end with key to produce one
	 * character each.
	 */
	private static String decode(int start, int end, int key) {
		char[] str = new char[end - start];
		for (int cur = 0; cur < end - start; cur++)
			str[cur] = (char) (encodedStrings[start + cur] ^ key);
		return new String(str);
	}

	public ItemElementList(Parcel in) {
		// A fresh list is created first because Parcel.readList adds into the list it is given;
		// the ItemElement class loader lets it rebuild those elements.
		this.elements = SharedHelpers.newArrayList();
		in.readList(this.elements, ItemElement.class.getClassLoader());
		// writeValue records a null as null and readValue returns it as null, so an unset value
		// stays unset after the round trip.
		this.primaryValue = (Integer) in.readValue(Integer.TYPE.getClassLoader());
		this.secondaryValue = (Integer) in.readValue(Integer.TYPE.getClassLoader());
		this.tertiaryValue = (Integer) in.readValue(Integer.TYPE.getClassLoader());
	}

	public ItemElementList(List streamElements) {
		// The caller's list is kept as given, not copied, so later changes to that list show
		// through elements.
		this.elements = streamElements;
		this.secondaryValue = null;
		this.tertiaryValue = null;
		this.primaryValue = null;
	}

	public int describeContents() {
		return 0;
	}

	public String toString() {
		StringBuilder sb = SharedHelpers.newStringBuilder();
		// TextUtils.join calls toString on each element and places the separator between them; an
		// empty list adds nothing between the prefix and the next label.
		sb.append(decode(0, 25, 18891)).append(
				TextUtils.join(decode(25, 26, 18344), this.elements));
		sb.append(decode(26, 42, 18244)).append(this.primaryValue);
		sb.append(decode(42, 58, 21082)).append(this.secondaryValue);
		sb.append(decode(58, 74, 16777)).append(this.tertiaryValue);
		return SharedHelpers.build(sb);
	}

	public void writeToParcel(Parcel dest, int flags) {
		SharedChecks.checkParcel(dest, 0);
		dest.writeList(this.elements);
		dest.writeValue(this.primaryValue);
		dest.writeValue(this.secondaryValue);
		dest.writeValue(this.tertiaryValue);
	}
}
