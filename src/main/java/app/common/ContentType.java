/*
 * Holds a media type plus a parameter map whose keys are lowercased in the US locale and copied
 * into a read-only, insertion-ordered map at construction. charset() turns one parameter into a
 * Charset and falls back to ISO-8859-1 when it is absent or cannot be resolved, while getParameter
 * reads another parameter as raw text. equals and hashCode both use the media type and the
 * normalized map, so instances whose keys differ only in case compare equal.
 */
package app.common;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ContentType {
	/**
	 * XOR-encoded text; decodeString turns a slice of this array back into a string.
	 */
	private static short[] encodedChars = { 1559, 1543, 1548, 1537, 1545, 1537, 9321, 9341, 9340, 9312, 9304, 9321, 9338, 9321, 9317, 9339, 2729, 2735, 5031, 5051, 5050, 5024, 5107, 5042, 5024, 5107, 5049, 5042, 5029, 5042, 5117, 5055, 5042, 5053, 5044, 5117, 4992, 5031, 5025, 5050, 5053, 5044, 5114, 5117, 5031, 5052, 5023, 5052, 5028, 5046, 5025, 5008, 5042, 5024, 5046, 5115, 5055, 5052, 5040, 5042, 5055, 5046, 5114, 9332, 9327, 9324, 9326, 9317, 9320, 9319, 9320, 9312, 9315, 9325, 9316, 9292, 9312, 9329, 9277, 9298, 9333, 9331, 9320, 9327, 9318, 9278, 9261, 9249, 9298, 9333, 9331, 9320, 9327, 9318, 9279, 9257, 9327, 9316, 9334, 9280, 9332, 9333, 9321, 9297, 9312, 9331, 9312, 9324, 9330, 9256, 8051, 8056, 8049, 8034, 8035, 8053, 8036, 9358, 9351, 9370, 9382, 9353, 9349, 9357, 9408, 9355, 9344, 9353, 9370, 9371, 9357, 9372, 9409, 8327, 8349, 8321, 8337, 8438, 8438, 8443, 8439, 8337, 8447, 1059, 1076, 1072, 1085, 1084, 22001, 21936, 21924, 21925, 21945, 21889, 21936, 21923, 21936, 21948, 21922, 21996 };

	private final String mediaType;

	/**
	 * Read-only after construction; null keys stay null and values are stored unchanged.
	 */
	private final Map parameters;

	public final Charset charset() {
		String charset = (String) this.parameters.get(decodeString(110, 117, 7952));
		if ((charset != null)) {
			// Charset.forName throws for illegal or unsupported names; the empty catch turns any
			// such failure into the fallback below.
			try {
				Charset charset1 = Charset.forName(charset);
				Checks.checkValue(charset1, decodeString(117, 133, 9448));
				return charset1;
			} catch (Exception _e) {
			}
		}
		// Reached when the parameter is missing or could not be resolved.
		Charset charset2 = StandardCharsets.ISO_8859_1;
		Checks.checkValue(charset2, decodeString(133, 143, 8398));
		return charset2;
	}

	public final String getParameter() {
		// Returns null when the parameter is absent; the value keeps its original case.
		return (String) this.parameters.get(decodeString(143, 148, 1105));
	}

	public final String getMediaType() {
		return this.mediaType;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ContentType))
			return false;
		ContentType type = (ContentType) object;
		return (Checks.areEqual(type.mediaType, this.mediaType) && Checks.areEqual(type.parameters, this.parameters));
	}

	@Override
	public int hashCode() {
		// Built from the same two fields equals compares, so equal instances hash alike.
		return (31 * (899 + this.mediaType.hashCode())) + this.parameters.hashCode();
	}

	@Override
	public String toString() {
		return (this.mediaType + decodeString(148, 160, 21969) + this.parameters);
	}

	public ContentType(String mediaType, Map parameters) {
		Checks.checkParameter(mediaType, decodeString(0, 6, 1636));
		Checks.checkParameter(parameters, decodeString(6, 16, 9224));
		this.mediaType = mediaType;
		// LinkedHashMap keeps the caller's order; keys that differ only in case collapse, e.g.
		// "A"→1 then "a"→2 leaves a single "a"→2.
		Map map = new LinkedHashMap();
		for (Map.Entry entry : (Set<Map.Entry>) parameters.entrySet()) {
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			if ((key != null)) {
				// A fixed locale keeps lowercasing independent of the device's default locale
				// rules.
				Locale locale = Locale.US;
				Checks.checkValue(locale, decodeString(16, 18, 2812));
				key = key.toLowerCase(locale);
				Checks.checkValue(key, decodeString(18, 63, 5075));
			}
			map.put(key, value);
		}
		// Wrapping a private copy means later changes to the caller's map are never seen here.
		Map windValue = Collections.unmodifiableMap(map);
		Checks.checkValue(windValue, decodeString(63, 110, 9217));
		this.parameters = windValue;
	}

	/**
	 * Builds end-start characters, with end exclusive, each the array entry XORed with key.
	 */
	private static String decodeString(int start, int end, int key) {
		char[] cs = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			cs[index] = (char) (encodedChars[start + index] ^ key);
		}
		return new String(cs);
	}
}
