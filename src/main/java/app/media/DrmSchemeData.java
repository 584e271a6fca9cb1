/*
 * Carries DRM initialization data for one scheme: a UUID, a license server URL, a request type
 * string and an opaque byte payload, and moves it across a Parcel. writeToParcel and the Parcel
 * constructor use the same field order (UUID high bits, UUID low bits, URL, request type,
 * payload), so the two must change together. equals and hashCode both cover all four fields, and
 * the hash is computed lazily and cached on the instance.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.android.exoplayer2.util.Util;

import java.util.Arrays;
import java.util.UUID;

/**
 * DRM initialization data for a single scheme.
 */
@SuppressWarnings("unused")
public final class DrmSchemeData implements Parcelable {
	private static short[] encodedStrings = { (short) 191, (short) 160, (short) 173,
			(short) 172, (short) 166, (short) 230, (short) 164, (short) 185,
			(short) 253 };

	public static final Parcelable.Creator CREATOR = ParcelFactory
			.forType(7);

	public final String licenseServerUrl;

	public final String requestType;

	public final UUID schemeUuid;

	public final byte[] data;

	public int cachedHashCode;

	/**
	 * Builds a string by XOR-ing each entry of encodedStrings with key, from index start up to but
	 * not including end, so the result has end minus start characters.
	 */
	private static String decode(int start, int end, int key) {
		char[] str = new char[end - start];
		for (int cur = 0; cur < end - start; cur++)
			str[cur] = (char) (encodedStrings[start + cur] ^ key);
		return new String(str);
	}

	public DrmSchemeData(Parcel in) {
		this.schemeUuid = new UUID(in.readLong(), in.readLong());
		this.licenseServerUrl = in.readString();
		this.requestType = in.readString();
		this.data = in.createByteArray();
	}

	public DrmSchemeData(String licenseServerUrl, UUID schemeUuid,
			byte[] data) {
		// The request type is not a parameter here; it always comes from the fixed table slice 0
		// to 9.
		String requestType = decode(0, 9, 201);
		this.schemeUuid = schemeUuid;
		this.licenseServerUrl = licenseServerUrl;
		this.requestType = requestType;
		this.data = data;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof DrmSchemeData)) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		DrmSchemeData other = (DrmSchemeData) obj;
		// Util.areEqual treats two nulls as equal, and the payload is compared by content with
		// Arrays.equals rather than by reference.
		return (Util.areEqual(this.licenseServerUrl, other.licenseServerUrl))
				&& (Util.areEqual(this.requestType, other.requestType))
				&& (Util.areEqual(this.schemeUuid, other.schemeUuid))
				&& (Arrays.equals(this.data, other.data));
	}

	public int hashCode() {
		// Zero means not computed yet, so an instance whose hash really works out to 0 repeats the
		// computation on every call.
		int i = this.cachedHashCode;
		if (i == 0) {
			int result = (SharedHelpers.hashCodeOf(this.schemeUuid)
					+ ValueUtil.hashCodeOrZero(this.licenseServerUrl)) * 31;
			i = CollectionFactory.hashWith(this.requestType, result)
					+ Arrays.hashCode(this.data);
			this.cachedHashCode = i;
		}
		return i;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.schemeUuid.getMostSignificantBits());
		dest.writeLong(this.schemeUuid.getLeastSignificantBits());
		dest.writeString(this.licenseServerUrl);
		dest.writeString(this.requestType);
		dest.writeByteArray(this.data);
	}
}
