/*
 * Wraps a TypeCode constant and passes only its integer code through a Parcel. fromCode turns an
 * integer back into a wrapper: the alias code maps to its target, then the KnownTypeA constants
 * and then the KnownTypeB constants are searched, and an unmatched code throws
 * UnknownTypeException. equals compares wrappers by integer code only.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class TypeWrapper implements Parcelable {
	private static short[] encodedStrings = { (short) 23920, (short) 23932, (short) 23904,
			(short) 23926, (short) 23922, (short) 23903, (short) 23892,
			(short) 23900, (short) 23873, (short) 23898, (short) 23879,
			(short) 23899, (short) 23902, (short) 23930, (short) 23895,
			(short) 23894, (short) 23901, (short) 23879, (short) 23898,
			(short) 23893, (short) 23898, (short) 23894, (short) 23873,
			(short) 23880, (short) 23890, (short) 23903, (short) 23892,
			(short) 23900, (short) 23873, (short) 23898, (short) 23879,
			(short) 23899, (short) 23902, (short) 23822 };

	public static final Parcelable.Creator CREATOR = new TypeWrapperCreator(0);

	public final TypeCode typeCode;

	private static String decode(int start, int end, int key) {
		char[] str = new char[end - start];
		for (int cur = 0; cur < end - start; cur++)
			str[cur] = (char) (encodedStrings[start + cur] ^ key);
		return new String(str);
	}

	public TypeWrapper(TypeCode opCode) {
		this.typeCode = opCode;
	}

	public static TypeWrapper fromCode(int code) throws UnknownTypeException {
		TypeCode opCode;
		// The alias code resolves to its target constant
		if (code == KnownTypeA.ALIAS.code) {
			opCode = KnownTypeA.ALIAS_TARGET;
		} else {
			KnownTypeA[] values = KnownTypeA.values();
			int length = values.length;
			for (int i = 0; i < length; i++) {
				KnownTypeA value = values[i];
				if (value.code != code) {
					continue;
				}
				return new TypeWrapper(value);
			}
			// KnownTypeB is searched only after no KnownTypeA constant matched, so a code present
			// in both enums resolves to the KnownTypeA one.
			KnownTypeB[] values2 = KnownTypeB.values();
			int length2 = values2.length;
			for (int i2 = 0; i2 < length2; i2++) {
				KnownTypeB value2 = values2[i2];
				if (value2.code == code) {
					return new TypeWrapper(value2);
				}
			}
			throw new UnknownTypeException(code);
		}
		return new TypeWrapper(opCode);
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals(Object o) {
		if (o instanceof TypeWrapper) {
			// Two wrappers count as equal when their constants report the same code, even if the
			// constants themselves differ.
			return this.typeCode.getCode() == ((TypeWrapper) o).typeCode.getCode();
		}
		return false;
	}

	public int hashCode() {
		Object[] values = ArrayFactory.newObjectArray();
		return SharedHelpers.hashWith(this.typeCode, values, 0);
	}

	public final String toString() {
		StringBuilder sb = SharedHelpers.newStringBuilder();
		// The output is a fixed prefix followed by String.valueOf of the constant, which prints
		// null when no constant is held.
		sb.append(decode(0, 34, 23859));
		return StringUtils.buildString(
				sb.append(String.valueOf(this.typeCode)));
	}

	public void writeToParcel(Parcel dest, int flags) {
		// Only the code crosses the Parcel; fromCode is the mapping from such a code back to a
		// constant.
		dest.writeInt(this.typeCode.getCode());
	}
}
