/*
 * Describes the format of one media track, covering identity strings, selection and role flags,
 * bitrates, codec and MIME strings, initialization data, DRM data, video geometry and audio
 * parameters, and moves it across a Parcel. The Parcel constructor reads every field in the exact
 * order writeToParcel writes them. bitrate and exposedType are not written but are derived while
 * reading, and cachedHashCode is never parceled. equals compares every stored field and uses the
 * cached hashes as a quick rejection, while hashCode covers a subset of the fields and caches its
 * result.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * Represents an media track, eg a video, audio, or text track.
 */
@SuppressWarnings("unused")
public final class TrackFormat2 implements Parcelable {
	private static short[] encodedStrings = { (short) 30538, (short) 30563, (short) 30590,
			(short) 30561, (short) 30573, (short) 30584, (short) 30500,
			(short) 17618, (short) 17630, (short) 18397, (short) 18385,
			(short) 18346, (short) 18050, (short) 18163, (short) 18175,
			(short) 18052, (short) 24109, (short) 24153 };

	public static final Parcelable.Creator CREATOR = ParcelFactory
			.forType(44);

	/**
	 * Zero means the hash has not been computed; hashCode fills it in and equals reads it for an
	 * early exit.
	 */
	public int cachedHashCode;

	public final String id;

	public final String label;

	public final String language;

	public final int selectionFlags;

	public final int roleFlags;

	public final int averageBitrate;

	public final int peakBitrate;

	/**
	 * Derived at read time from peakBitrate and averageBitrate and never written to the Parcel.
	 */
	public final int bitrate;

	public final String codecs;

	public final ListedItemList itemList;

	public final String containerMimeType;

	public final String sampleMimeType;

	public final int maxInputSize;

	public final List initializationData;

	public final DrmInitData drmInitData;

	public final long subsampleOffsetUs;

	public final int width;

	public final int height;

	public final float frameRate;

	public final int rotationDegrees;

	public final float pixelWidthHeightRatio;

	public final byte[] projectionData;

	public final int stereoMode;

	public final ParcelByteChunk byteChunk;

	public final int channelCount;

	public final int sampleRate;

	public final int pcmEncoding;

	public final int encoderDelay;

	public final int encoderPadding;

	public final int accessibilityChannel;

	/**
	 * Set only from whether drmInitData is present; it takes part in equals and hashCode but is
	 * not parceled.
	 */
	public final Class exposedType;

	private static String decode(int start, int end, int key) {
		char[] str = new char[end - start];
		for (int cur = 0; cur < end - start; cur++)
			str[cur] = (char) (encodedStrings[start + cur] ^ key);
		return new String(str);
	}

	public TrackFormat2(Parcel in) {
		this.id = in.readString();
		this.label = in.readString();
		this.language = in.readString();
		this.selectionFlags = in.readInt();
		this.roleFlags = in.readInt();
		int averageBitrate = in.readInt();
		this.averageBitrate = averageBitrate;
		// For example, averageBitrate 128000 with peakBitrate -1 gives a bitrate of 128000, while
		// peakBitrate 256000 gives 256000 whatever the average is.
		this.peakBitrate = in.readInt();
		// The peak value wins unless it is unset (-1)
		this.bitrate = this.peakBitrate != -1 ? this.peakBitrate : averageBitrate;
		this.codecs = in.readString();
		this.itemList = (ListedItemList) ArrayFill.readParcelable(in, ListedItemList.class);
		this.containerMimeType = in.readString();
		this.sampleMimeType = in.readString();
		this.maxInputSize = in.readInt();
		// A count comes first, then that many byte arrays; an entry that reads back as null makes
		// the constructor throw the exception from ExceptionFactory2 instead of storing it.
		int initializationDataSize = in.readInt();
		this.initializationData = ArrayFactory.newArrayList(initializationDataSize);
		for (int i = 0; i < initializationDataSize; i++) {
			List list = this.initializationData;
			byte[] data = in.createByteArray();
			if (data == null)
				throw ExceptionFactory2.newNullValueException();

			list.add(data);
		}
		this.drmInitData = (DrmInitData) ArrayFill.readParcelable(in, DrmInitData.class);
		this.subsampleOffsetUs = in.readLong();
		this.width = in.readInt();
		this.height = in.readInt();
		this.frameRate = in.readFloat();
		this.rotationDegrees = in.readInt();
		this.pixelWidthHeightRatio = in.readFloat();
		// A presence int comes before the optional projection bytes; writeToParcel writes 1
		// followed by the array, or 0 and nothing, so a null array stays null.
		this.projectionData = SharedHelpers.isTrue(in.readInt()) ? in.createByteArray()
				: null;
		this.stereoMode = in.readInt();
		this.byteChunk = (ParcelByteChunk) ArrayFill.readParcelable(in,
				ParcelByteChunk.class);
		this.channelCount = in.readInt();
		this.sampleRate = in.readInt();
		this.pcmEncoding = in.readInt();
		this.encoderDelay = in.readInt();
		this.encoderPadding = in.readInt();
		this.accessibilityChannel = in.readInt();
		// Rebuilt here from drmInitData alone, so two tracks that differ only in DRM presence also
		// differ in exposedType.
		this.exposedType = this.drmInitData != null ? ExposedTypeMarker.class : null;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj != null && getClass() == obj.getClass()) {
				TrackFormat2 other = (TrackFormat2) obj;
				// If both hashes are already cached and differ, the objects cannot be equal, so
				// the field checks are skipped; a 0 on either side means unknown and forces the
				// full comparison.
				int hash = this.cachedHashCode;
				if (hash != 0) {
					int otherHash = other.cachedHashCode;
					if (otherHash != 0 && hash != otherHash) {
						return false;
					}
				}
				// Floats are compared with Float.compare, so NaN matches NaN and 0.0 differs from
				// -0.0, unlike ==; bitrate is not compared because it follows from averageBitrate
				// and peakBitrate.
				if (this.selectionFlags == other.selectionFlags
						&& this.roleFlags == other.roleFlags
						&& this.averageBitrate == other.averageBitrate
						&& this.peakBitrate == other.peakBitrate
						&& this.maxInputSize == other.maxInputSize
						&& this.subsampleOffsetUs == other.subsampleOffsetUs
						&& this.width == other.width
						&& this.height == other.height
						&& this.rotationDegrees == other.rotationDegrees
						&& this.stereoMode == other.stereoMode
						&& this.channelCount == other.channelCount
						&& this.sampleRate == other.sampleRate
						&& this.pcmEncoding == other.pcmEncoding
						&& this.encoderDelay == other.encoderDelay
						&& this.encoderPadding == other.encoderPadding
						&& this.accessibilityChannel == other.accessibilityChannel
						&& Float.compare(this.frameRate, other.frameRate) == 0
						&& Float.compare(this.pixelWidthHeightRatio, other.pixelWidthHeightRatio) == 0
						&& ObjectEquality.areEqual(this.exposedType, other.exposedType)
						&& ObjectEquality.areEqual(this.id, other.id)
						&& ObjectEquality.areEqual(this.label, other.label)
						&& ObjectEquality.areEqual(this.codecs, other.codecs)
						&& ObjectEquality.areEqual(this.containerMimeType, other.containerMimeType)
						&& ObjectEquality.areEqual(this.sampleMimeType, other.sampleMimeType)
						&& ObjectEquality.areEqual(this.language, other.language)
						&& Arrays.equals(this.projectionData, other.projectionData)
						&& ObjectEquality.areEqual(this.itemList, other.itemList)
						&& ObjectEquality.areEqual(this.byteChunk, other.byteChunk)
						&& ObjectEquality.areEqual(this.drmInitData, other.drmInitData)) {
					// List.equals would compare the byte arrays by reference, so after checking
					// that the sizes match, the lists are walked pairwise with Arrays.equals.
					List list = this.initializationData;
					List otherList = other.initializationData;
					if (list.size() == otherList.size()) {
						for (int i = 0; i < list.size(); i++) {
							if (!Arrays.equals((byte[]) list.get(i), (byte[]) otherList.get(i))) {
								return false;
							}
						}
						return true;
					}
				}
				return false;
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int result = this.cachedHashCode;
		if (result == 0) {
			// Computed once and cached; 0 means not yet computed
			result = 527 + ValueUtil.hashCodeOrZero(this.id);
			result = result * 31 + Arguments.hashOf(this.label);
			result = result * 31 + ValueUtil.hashCodeOrZero(this.language);
			result = result * 31 + this.selectionFlags;
			result = result * 31 + this.roleFlags;
			result = result * 31 + this.averageBitrate;
			result = result * 31 + this.peakBitrate;
			result = result * 31 + ValueUtil.hashCodeOrZero(this.codecs);
			result = result * 31 + SharedHelpers.nullableHashCode(this.itemList);
			result = result * 31 + ValueUtil.hashCodeOrZero(this.containerMimeType);
			result = result * 31 + ValueUtil.hashCodeOrZero(this.sampleMimeType);
			result = result * 31 + this.maxInputSize;
			// The cast keeps only the low 32 bits of subsampleOffsetUs, so offsets that differ
			// only in their high bits hash alike; equals still tells them apart.
			result = result * 31 + (int) this.subsampleOffsetUs;
			result = result * 31 + this.width;
			result = result * 31 + this.height;
			result = SharedHelpers.hashFloat(result * 31, this.frameRate) + this.rotationDegrees;
			result = SharedHelpers.hashFloat(result * 31, this.pixelWidthHeightRatio) + this.stereoMode;
			result = result * 31 + this.channelCount;
			result = result * 31 + this.sampleRate;
			result = result * 31 + this.pcmEncoding;
			result = result * 31 + this.encoderDelay;
			result = result * 31 + this.encoderPadding;
			result = result * 31 + this.accessibilityChannel;
			// drmInitData, initializationData and projectionData are left out of the hash; equal
			// objects still hash equally, because equals compares those fields too.
			result = result * 31 + CollectionFactory.hashCodeOf(this.exposedType);
			this.cachedHashCode = result;
		}
		return result;
	}

	public String toString() {
		StringBuilder sb = SharedHelpers.newStringBuilder();
		// Prints id, then label, container MIME type, sample MIME type, codecs, derived bitrate
		// and language with one separator between them, followed by width, height and frame rate,
		// then channel count and sample rate, each group opened by its own fixed text.
		sb.append(decode(0, 7, 30476)).append(this.id);
		String str = decode(7, 9, 17662);
		sb.append(str).append(this.label).append(str).append(this.containerMimeType)
				.append(str).append(this.sampleMimeType).append(str)
				.append(this.codecs).append(str).append(this.bitrate)
				.append(str).append(this.language);
		String str2 = decode(9, 12, 18417);
		sb.append(str2).append(this.width).append(str)
				.append(this.height).append(str).append(this.frameRate);
		String str3 = decode(12, 16, 18143);
		sb.append(str3).append(this.channelCount).append(str)
				.append(this.sampleRate);
		return SharedHelpers.appendAndBuild(decode(16, 18, 24176), sb);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.label);
		dest.writeString(this.language);
		dest.writeInt(this.selectionFlags);
		dest.writeInt(this.roleFlags);
		dest.writeInt(this.averageBitrate);
		dest.writeInt(this.peakBitrate);
		dest.writeString(this.codecs);
		dest.writeParcelable(this.itemList, 0);
		dest.writeString(this.containerMimeType);
		dest.writeString(this.sampleMimeType);
		dest.writeInt(this.maxInputSize);
		// Written as a count followed by each array, the layout the Parcel constructor's loop
		// expects.
		int initializationDataSize = this.initializationData.size();
		dest.writeInt(initializationDataSize);
		for (int i = 0; i < initializationDataSize; i++) {
			dest.writeByteArray((byte[]) this.initializationData.get(i));
		}
		dest.writeParcelable(this.drmInitData, 0);
		dest.writeLong(this.subsampleOffsetUs);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeFloat(this.frameRate);
		dest.writeInt(this.rotationDegrees);
		dest.writeFloat(this.pixelWidthHeightRatio);
		// The 1 or 0 tells the reader whether projection bytes follow.
		dest.writeInt(this.projectionData != null ? 1 : 0);
		if (this.projectionData != null) {
			dest.writeByteArray(this.projectionData);
		}
		dest.writeInt(this.stereoMode);
		dest.writeParcelable(this.byteChunk, flags);
		dest.writeInt(this.channelCount);
		dest.writeInt(this.sampleRate);
		dest.writeInt(this.pcmEncoding);
		dest.writeInt(this.encoderDelay);
		dest.writeInt(this.encoderPadding);
		dest.writeInt(this.accessibilityChannel);
	}
}
