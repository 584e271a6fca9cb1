/*
 * Holds three optional settings, an extras map and an enabled flag, all compared and hashed by
 * value. The mask constructor maps bits to defaults: 1 clears leadingConfig, 4 clears
 * trailingConfig, 8 clears extraConfig and 16 forces enabled to false. Bit 32 works the other way:
 * it supplies EntryFactory.defaultMap() for extras, and without it extras is null. The no-argument
 * constructor passes 63, which sets all of these bits.
 */
package app.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Immutable options holder with value equality.
 */
public final class LayoutOptions {
	/**
	 * Encoded field labels for toString, decoded slice by slice.
	 */
	private static short[] encoded = {18513, 18551, 18532, 18539, 18550, 18540, 18545, 18540, 18538, 18539, 18497, 18532,
		18545, 18532, 18477, 18531, 18532, 18529, 18528, 18488, 23566, 23554, 23633, 23630, 23627, 23622, 23623,
		23583, 18158, 18146, 18081, 18090, 18083, 18092, 18085, 18087, 18065, 18091, 18104, 18087, 18175, 29198,
		29186, 29265, 29249, 29251, 29262, 29255, 29215, 20133, 20137, 20193, 20198, 20197, 20205, 20148, 18962,
		18974, 19035, 19032, 19032, 19035, 19037, 19018, 19021, 19059, 19039, 19022, 18947};
	public final boolean enabled;
	public final LayoutParams trailingConfig;
	public final Placement leadingConfig;
	public final Decoration extraConfig;
	public final Map extras;

	// XOR-decodes a slice of the encoded table.
	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int offset = 0; offset < end - start; offset++) {
			chars[offset] = (char) (encoded[start + offset] ^ key);
		}
		return new String(chars);
	}

	public LayoutOptions() {
		// 63 is 1+2+4+8+16+32, so every setting is null or false and extras is the default map.
		this(null, null, null, 63, false);
	}

	public LayoutOptions(LayoutParams configNullable,
						 Placement placement,
						 Decoration decoration,
						 Map map,
						 boolean debug) {
		super();
		// The placement argument fills leadingConfig and the LayoutParams argument fills
		// trailingConfig, so the field order differs from the argument order.
		this.leadingConfig = placement;
		this.trailingConfig = configNullable;
		this.extraConfig = decoration;
		this.extras = map;
		this.enabled = debug;
	}

	// Each set bit in the mask replaces the matching argument with its default.
	public LayoutOptions(LayoutParams configNullable,
						 Placement placement,
						 Decoration decoration,
						 int mask,
						 boolean debug) {
		// The extras argument is never taken from the caller here: it is the default map when bit
		// 32 is set and null otherwise.
		this(0 != (mask & 4) ? null : configNullable,
			0 != (mask & 1) ? null : placement,
			0 != (mask & 8) ? null : decoration,
			0 != (mask & 32) ? EntryFactory.defaultMap() : null,
			0 != (mask & 16) ? false : debug);
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof LayoutOptions)) {
			return false;
		}

		var options = (LayoutOptions) other;
		// Null-safe comparisons let two options with the same null settings compare equal.
		return SharedChecks.areEqual(this.leadingConfig, options.leadingConfig)
			&& SharedChecks.areEqual(this.trailingConfig, options.trailingConfig)
			&& SharedChecks.areEqual(this.extraConfig, options.extraConfig)
			&& this.enabled == options.enabled
			&& SharedChecks.areEqual(this.extras, options.extras);
	}

	@Override
	public int hashCode() {
		// leadingConfig's hash is multiplied by 31 twice before trailingConfig's hash is added;
		// extraConfig, enabled and extras are folded in after that.
		int result = StringBuilders.hashOfNullable(this.leadingConfig) * 31 * 31 + StringBuilders.hashOfNullable(this.trailingConfig);
		result = (result * 31 + (null != this.extraConfig ? this.extraConfig.hashCode() : 0)) * 31;
		result = BooleanHasher.combine(result, this.enabled);
		return StringBuilders.addHash(this.extras, result);
	}

	@NonNull
	@Override
	public String toString() {
		// The second label is followed by a literal null rather than a field value.
		var builder = StringBuilders.newBuilder().append(decodeString(0, 20, 18437)).append(this.leadingConfig)
			.append(decodeString(20, 28, 23586)).append((Object) null)
			.append(decodeString(28, 41, 18114)).append(this.trailingConfig)
			.append(decodeString(41, 49, 29218)).append(this.extraConfig)
			.append(decodeString(49, 56, 20105)).append(this.enabled)
			.append(decodeString(56, 69, 19006));
		return MoreBuilders.toStringWithObject(this.extras, builder);
	}
}
