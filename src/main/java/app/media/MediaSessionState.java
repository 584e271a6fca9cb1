/*
 * Holds the state of a media session as public fields and writes it to an Android Parcel. The
 * no-argument constructor turns on the four display flags and then passes the object to
 * ParcelableBase3.initialize, while the int constructor leaves every field at its default. equals
 * and hashCode cover the same fields in the same order, comparing and hashing arrays by content.
 * toString fills a format string taken from the encodedStrings table by decrypt. writeToParcel
 * writes each field under its own numeric id between a header and a footer, and CREATOR is the
 * Parcelable.Creator used to read parcels back.
 */
package app.media;

import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

/**
 * Extends ParcelableBase3, whose static helpers supply the boolean and integer comparisons in
 * equals and the parcelable header that writeToParcel writes first.
 */
public final class MediaSessionState extends ParcelableBase3 {

//	===========================================================================
//	  Public Fields
//	===========================================================================

	@Deprecated
	public boolean autoPlay;
	@Deprecated
	public boolean buffering;
	/**
	 * The only field written through ParcelableBase3.writeParcelableHeader; the flag returned by
	 * that call steers how header, uuid, signature and payload are then written.
	 */
	public IntPair config;
	public long durationMs;
	public boolean encrypted;
	public boolean ended;
	public boolean hidden;
	/**
	 * Compared and hashed by content; toString prints it as hex, or null when it is unset.
	 */
	public byte[] payload;
	public boolean defaultTrack;
	public boolean enabled;
	public boolean firstFrame;
	public boolean forced;
	public boolean fullscreen;
	/**
	 * Compared and hashed by content; toString prints it as hex, or null when it is unset.
	 */
	public byte[] header;
	public int[] heights;
	public boolean live;
	public boolean keyFrame;
	public boolean looping;
	public boolean muted;
	public boolean paused;
	public int bitrate;
	public boolean showControls;
	public boolean showProgress;
	public boolean showTimer;
	public boolean showTitle;
	/**
	 * Compared and hashed by content; toString prints it as hex, but a null signature prints a
	 * four-character string from the table instead of null.
	 */
	public byte[] signature;
	public int priority;
	public int retryCount;
	public boolean seekable;
	public int sampleRate;
	public boolean stereo;
	/**
	 * Arrays.equals compares these element by element, so BlobRecord's own equals decides whether
	 * two track lists match; the array is written under id 19.
	 */
	public BlobRecord[] tracks;
	public ParcelUuid uuid;
	/**
	 * Kept apart from heights: equals and hashCode check the two arrays independently, and each is
	 * written under its own id, 24 here and 25 for heights.
	 */
	public int[] widths;

//	===========================================================================
//	  Constructors
//	===========================================================================

	public MediaSessionState () {
		super();
		// In this constructor only these four flags start true, and every other boolean stays
		// false. They are set before initialize runs, so that call already sees them as true.
		this.showControls = true;
		this.showTimer = true;
		this.showProgress = true;
		this.showTitle = true;
		ParcelableBase3.initialize(this);
	}

	// Leaves every field at its default value and skips initialization
	public MediaSessionState (final int unused) {}

//	===========================================================================
//	  Static Methods
//	===========================================================================

	// Stores the fields shared by hashCode and toString at indices 7 to 15
	public static void fillCommonValues (final MediaSessionState state, final Object[] values) {
		// Slot numbers match the positions these fields take in the array built by hashCode and in
		// the toString argument list. The caller's array therefore needs at least 16 entries, or
		// this throws ArrayIndexOutOfBoundsException.
		values[7] = state.uuid;
		values[8] = state.firstFrame;
		values[9] = state.keyFrame;
		values[10] = state.stereo;
		values[11] = state.encrypted;
		values[12] = state.forced;
		values[13] = state.defaultTrack;
		values[14] = state.bitrate;
		values[15] = state.sampleRate;
	}

//	===========================================================================
//	  Java Methods
//	===========================================================================

	@Override
	public boolean equals (final Object another) {
		// Pointer equality check
		if (this == another) return true;
		// Parameter sanity check
		if (another == null || !(another instanceof MediaSessionState)) return false;
		final var other = (MediaSessionState)another;
		// Fields are compared in the same order as their parcel ids, and && stops at the first
		// mismatch. Arrays.equals treats two null arrays as equal, but a null array and an empty
		// array as different.
		return
			   ObjectEquality.equalObjects(this.config, other.config)
			&& ParcelableBase3.equalBoolean(this.showControls, other.showControls)
			&& ParcelableBase3.equalBoolean(this.showTimer, other.showTimer)
			&& ParcelableBase3.equalBoolean(this.showProgress, other.showProgress)
			&& ParcelableBase3.equalBoolean(this.showTitle, other.showTitle)
			&& Arrays.equals(this.header, other.header)
			&& ParcelableBase3.equalBoolean(this.hidden, other.hidden)
			&& ObjectEquality.equalObjects(this.uuid, other.uuid)
			&& ParcelableBase3.equalBoolean(this.firstFrame, other.firstFrame)
			&& ParcelableBase3.equalBoolean(this.keyFrame, other.keyFrame)
			&& ParcelableBase3.equalBoolean(this.stereo, other.stereo)
			&& ParcelableBase3.equalBoolean(this.encrypted, other.encrypted)
			&& ParcelableBase3.equalBoolean(this.forced, other.forced)
			&& ParcelableBase3.equalBoolean(this.defaultTrack, other.defaultTrack)
			&& ParcelableBase3.equalInteger(other.bitrate, this.bitrate)
			&& ParcelableBase3.equalInteger(other.sampleRate, this.sampleRate)
			&& Arrays.equals(this.signature, other.signature)
			&& ObjectEquality.equalLongs(this.durationMs, other.durationMs)
			&& Arrays.equals(this.tracks, other.tracks)
			&& ParcelableBase3.equalBoolean(this.seekable, other.seekable)
			&& ParcelableBase3.equalBoolean(this.buffering, other.buffering)
			&& ParcelableBase3.equalBoolean(this.live, other.live)
			&& ParcelableBase3.equalBoolean(this.ended, other.ended)
			&& Arrays.equals(this.widths, other.widths)
			&& Arrays.equals(this.heights, other.heights)
			&& ParcelableBase3.equalBoolean(this.fullscreen, other.fullscreen)
			&& ParcelableBase3.equalInteger(other.retryCount, this.retryCount)
			&& Arrays.equals(this.payload, other.payload)
			&& ParcelableBase3.equalBoolean(this.enabled, other.enabled)
			&& ParcelableBase3.equalInteger(other.priority, this.priority)
			&& ParcelableBase3.equalBoolean(this.autoPlay, other.autoPlay)
			&& ParcelableBase3.equalBoolean(this.muted, other.muted)
			&& ParcelableBase3.equalBoolean(this.looping, other.looping)
			&& ParcelableBase3.equalBoolean(this.paused, other.paused);
	}

	@Override
	public int hashCode () {
		// Arrays are first reduced with Arrays.hashCode, so two states with equal array contents,
		// which equals accepts, also get equal hashes; a null array contributes 0. Primitive
		// fields are boxed into the Object array.
		return Arrays.hashCode(new Object[]{
			this.config,
			this.showControls,
			this.showTimer,
			this.showProgress,
			this.showTitle,
			Arrays.hashCode(this.header),
			this.hidden,
			this.uuid,
			this.firstFrame,
			this.keyFrame,
			this.stereo,
			this.encrypted,
			this.forced,
			this.defaultTrack,
			this.bitrate,
			this.sampleRate,
			Arrays.hashCode(this.signature),
			this.durationMs,
			Arrays.hashCode(this.tracks),
			this.seekable,
			this.buffering,
			this.live,
			this.ended,
			Arrays.hashCode(this.widths),
			Arrays.hashCode(this.heights),
			this.fullscreen,
			this.retryCount,
			Arrays.hashCode(this.payload),
			this.enabled,
			this.priority,
			this.autoPlay,
			this.muted,
			this.looping,
			this.paused,
		});
	}

	@Override
	public String toString () {
		// Locale.US keeps number formatting the same whatever the device locale is. The format
		// string is the 572-character slice 4 to 576 of the table, so it needs one conversion for
		// each argument that follows.
		return String.format(Locale.US,
			decrypt(4, 576, 21885),
			this.config,
			this.showControls,
			this.showTimer,
			this.showProgress,
			this.showTitle,
			(this.header == null) ? null : HexEncoder.toHex(this.header),
			this.hidden,
			this.uuid,
			this.firstFrame,
			this.keyFrame,
			this.stereo,
			this.encrypted,
			this.forced,
			this.defaultTrack,
			this.bitrate,
			this.sampleRate,
			(this.signature == null) ? decrypt(0, 4, 24003) : HexEncoder.toHex(this.signature),
			this.durationMs,
			Arrays.toString(this.tracks),
			this.seekable,
			this.buffering,
			this.ended,
			(this.payload == null) ? null : HexEncoder.toHex(this.payload),
			this.enabled,
			this.priority
		);
	}

//	===========================================================================
//	  Android Methods
//	===========================================================================

	public static final Parcelable.Creator CREATOR = new MediaSessionStateCreator(0);

	@Override
	public void writeToParcel (final Parcel out, final int flags) {
		// writeHeader returns the position recorded before any field, and writeFooter needs that
		// position at the end to close the block, so every field write must happen between these
		// two calls.
		final int fieldsStart = ParcelWriter.writeHeader(out);
		// config is written first, and the flag returned here is passed to each byte array write
		// and to the uuid write.
		final boolean hasParcelables = ParcelableBase3.writeParcelableHeader(out,
			this.config,
			flags
		);
		// Each field goes under a fixed id, 2 up to 34 in the order of this method. Changing an
		// id, or the type written under it, changes the layout that any reader of these parcels
		// must match.
		ParcelWriter.writeBoolean(out, 2, this.showControls);
		ParcelWriter.writeBoolean(out, 3, this.showTimer);
		ParcelWriter.writeBoolean(out, 4, this.showProgress);
		ParcelWriter.writeBoolean(out, 5, this.showTitle);
		ParcelWriter.writeByteArray(out, this.header, 6, hasParcelables);
		ParcelWriter.writeBoolean(out, 7, this.hidden);
		ParcelWriter.writeParcelable(out, this.uuid, 8, flags, hasParcelables);
		ParcelWriter.writeBoolean(out, 9, this.firstFrame);
		ParcelWriter.writeBoolean(out, 10, this.keyFrame);
		ParcelWriter.writeBoolean(out, 11, this.stereo);
		ParcelWriter.writeBoolean(out, 12, this.encrypted);
		ParcelWriter.writeBoolean(out, 13, this.forced);
		ParcelWriter.writeBoolean(out, 14, this.defaultTrack);
		ParcelWriter.writeInt(out, 15, this.bitrate);
		ParcelWriter.writeInt(out, 16, this.sampleRate);
		ParcelWriter.writeByteArray(out, this.signature, 17, hasParcelables);
		ParcelWriter.writeLong(out, 18, this.durationMs);
		// The caller's flags are passed through so that the nested track parcelables are written
		// with the same flags as this object.
		ParcelWriter.writeParcelableArray(out, this.tracks, 19, flags);
		ParcelWriter.writeBoolean(out, 20, this.seekable);
		ParcelWriter.writeBoolean(out, 21, this.buffering);
		ParcelWriter.writeBoolean(out, 22, this.live);
		ParcelWriter.writeBoolean(out, 23, this.ended);
		ParcelWriter.writeIntArray(out, this.widths, 24);
		ParcelWriter.writeIntArray(out, this.heights, 25);
		ParcelWriter.writeBoolean(out, 26, this.fullscreen);
		ParcelWriter.writeInt(out, 27, this.retryCount);
		ParcelWriter.writeByteArray(out, this.payload, 28, hasParcelables);
		ParcelWriter.writeBoolean(out, 29, this.enabled);
		ParcelWriter.writeInt(out, 30, this.priority);
		ParcelWriter.writeBoolean(out, 31, this.autoPlay);
		ParcelWriter.writeBoolean(out, 32, this.muted);
		ParcelWriter.writeBoolean(out, 33, this.looping);
		ParcelWriter.writeBoolean(out, 34, this.paused);
		// Closes the block opened at fieldsStart; no field may be written after this call.
		ParcelWriter.writeFooter(out, fieldsStart);
	}

//	===========================================================================

	private static String decrypt(final int start, final int limit, final int key) {
		// The slice covers table entries from start up to but not including limit, so the result
		// has limit - start characters; for example, decrypt(0, 4, 24003) reads entries 0 to 3. A
		// limit below start throws NegativeArraySizeException, and a slice past the table end
		// throws ArrayIndexOutOfBoundsException.
		final var buffer = new char[limit - start];
		for (var index = 0; index < (limit - start); ++index) {
			// Each entry is XORed with the same key and cast to a char. The key differs per call
			// site, so a slice reads correctly only with the key passed beside it.
			buffer[index] = (char)(encodedStrings[start + index] ^ key);
		}
		return new String(buffer);
	}

	/**
	 * Holds the character data that decrypt reads. Each call site uses its own slice and key, so
	 * moving or resizing a slice means updating the start, limit and key arguments together.
	 */
	private static short[] encodedStrings = {
		23981, 23990, 23983, 23983, 21820, 21785, 21771, 21784, 21775, 21769, 21780, 21774, 21780, 21779, 21786, 21810, 21773, 21769, 21780, 21778, 21779, 21774,
		21766, 21774, 21769, 21775, 21788, 21769, 21784, 21786, 21764, 21831, 21853, 21848, 21774, 21841, 21853, 21788, 21768, 21769, 21778, 21800, 21773, 21786,
		21775, 21788, 21785, 21784, 21823, 21788, 21779, 21785, 21770, 21780, 21785, 21769, 21781, 21831, 21853, 21848, 21774, 21841, 21853, 21784, 21779, 21787,
		21778, 21775, 21790, 21784, 21801, 21778, 21773, 21778, 21777, 21778, 21786, 21764, 21822, 21778, 21779, 21774, 21769, 21775, 21788, 21780, 21779, 21769,
		21774, 21831, 21853, 21848, 21774, 21841, 21853, 21784, 21779, 21788, 21791, 21777, 21784, 21823, 21777, 21768, 21784, 21769, 21778, 21778, 21769, 21781,
		21831, 21853, 21848, 21774, 21841, 21853, 21784, 21779, 21788, 21791, 21777, 21784, 21823, 21777, 21784, 21831, 21853, 21848, 21774, 21841, 21853, 21779,
		21784, 21788, 21775, 21791, 21764, 21811, 21778, 21769, 21780, 21787, 21780, 21790, 21788, 21769, 21780, 21778, 21779, 21774, 21823, 21784, 21788, 21790,
		21778, 21779, 21817, 21788, 21769, 21788, 21831, 21853, 21848, 21774, 21841, 21853, 21777, 21778, 21770, 21805, 21778, 21770, 21784, 21775, 21831, 21853,
		21848, 21774, 21841, 21853, 21787, 21788, 21774, 21769, 21820, 21785, 21771, 21784, 21775, 21769, 21780, 21774, 21784, 21776, 21784, 21779, 21769, 21806,
		21784, 21775, 21771, 21780, 21790, 21784, 21800, 21768, 21780, 21785, 21831, 21853, 21848, 21774, 21841, 21853, 21784, 21779, 21788, 21791, 21777, 21784,
		21802, 21780, 21787, 21780, 21809, 21788, 21779, 21831, 21853, 21848, 21774, 21841, 21853, 21784, 21779, 21788, 21791, 21777, 21784, 21811, 21787, 21790,
		21831, 21853, 21848, 21774, 21841, 21853, 21784, 21779, 21788, 21791, 21777, 21784, 21802, 21780, 21787, 21780, 21820, 21770, 21788, 21775, 21784, 21831,
		21853, 21848, 21774, 21841, 21853, 21784, 21779, 21788, 21791, 21777, 21784, 21823, 21777, 21768, 21784, 21769, 21778, 21778, 21769, 21781, 21809, 21780,
		21774, 21769, 21784, 21779, 21780, 21779, 21786, 21831, 21853, 21848, 21774, 21841, 21853, 21784, 21779, 21788, 21791, 21777, 21784, 21802, 21784, 21791,
		21807, 21769, 21790, 21809, 21780, 21774, 21769, 21784, 21779, 21780, 21779, 21786, 21831, 21853, 21848, 21774, 21841, 21853, 21784, 21779, 21788, 21791,
		21777, 21784, 21800, 21770, 21791, 21807, 21788, 21779, 21786, 21780, 21779, 21786, 21831, 21853, 21848, 21774, 21841, 21853, 21768, 21770, 21791, 21822,
		21781, 21788, 21779, 21779, 21784, 21777, 21831, 21853, 21848, 21785, 21841, 21853, 21768, 21770, 21791, 21805, 21775, 21784, 21788, 21776, 21791, 21777,
		21784, 21812, 21779, 21785, 21784, 21765, 21831, 21853, 21848, 21785, 21841, 21853, 21775, 21784, 21776, 21778, 21769, 21784, 21800, 21770, 21791, 21820,
		21785, 21785, 21775, 21784, 21774, 21774, 21831, 21853, 21848, 21774, 21841, 21853, 21787, 21777, 21778, 21770, 21812, 21785, 21831, 21853, 21848, 21785,
		21841, 21853, 21768, 21770, 21791, 21806, 21784, 21779, 21785, 21784, 21775, 21812, 21779, 21787, 21778, 21831, 21853, 21848, 21774, 21841, 21853, 21784,
		21779, 21788, 21791, 21777, 21784, 21810, 21768, 21769, 21810, 21787, 21823, 21788, 21779, 21785, 21822, 21778, 21779, 21779, 21784, 21790, 21769, 21780,
		21778, 21779, 21831, 21853, 21848, 21774, 21841, 21853, 21785, 21780, 21774, 21775, 21768, 21773, 21769, 21780, 21771, 21784, 21800, 21773, 21786, 21775,
		21788, 21785, 21784, 21831, 21853, 21848, 21774, 21841, 21768, 21774, 21784, 21806, 21769, 21788, 21791, 21777, 21784, 21812, 21785, 21784, 21779, 21769,
		21780, 21787, 21780, 21784, 21775, 21774, 21831, 21853, 21848, 21774, 21841, 21785, 21784, 21771, 21780, 21790, 21784, 21812, 21779, 21787, 21778, 21831,
		21853, 21848, 21774, 21841, 21788, 21777, 21777, 21778, 21770, 21818, 21788, 21769, 21769, 21822, 21778, 21779, 21779, 21784, 21790, 21769, 21780, 21778,
		21779, 21774, 21831, 21853, 21848, 21774, 21841, 21790, 21778, 21779, 21779, 21784, 21790, 21769, 21780, 21778, 21779, 21801, 21764, 21773, 21784, 21831,
		21853, 21848, 21785, 21760
	};

}
