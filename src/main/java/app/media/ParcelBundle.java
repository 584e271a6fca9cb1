/*
 * Renders a parcel-encoded message as brace-delimited text by walking its fields against a schema,
 * and can write the message back into another parcel. The schema's groups map a type name to a map
 * of field descriptors. toString rewinds the held parcel, picks the descriptors for typeName and
 * hands them to appendFields. appendFields reads tagged fields until the object's end offset and
 * picks one of three paths per descriptor: adapted value, plain single value, or array. It
 * recurses into a fresh Parcel for nested messages, and appendValue renders adapted values using
 * the same case layout as the descriptor flags.
 */
package app.media;

import android.os.BaseBundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.SparseArray;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ParcelBundle extends MessageSchema {

	/**
	 * Holds the masked text for all error messages and punctuation used below. Each use reads its
	 * own [start, end) slice with its own mask, so slice bounds and masks must change together if
	 * the table is edited.
	 */
	private static short[] stringTable = new short[] {
		-776, -3584, -3604, -3596, -2610, -2571, -2576, -2571, -2572, -2580, -2571, -2629, -2563, -2574, -2562, -2569, -2561, -2629, -2572, -2578, -2577, -2629, -2577, -2590, -2581, -2562, -2629, -2650, -2629, -2812,
		-1641, -2883, -2938, -2941, -2938, -2937, -2913, -2938, -2872, -2930, -2943, -2931, -2940, -2932, -2872, -2916, -2927, -2920, -2931, -2872, -2937, -2915, -2916, -2874, -9145, -3681, -3676, -3679, -3676, -3675,
		-3651, -3676, -3606, -3668, -3677, -3665, -3674, -3666, -3606, -3650, -3661, -3654, -3665, -3606, -3675, -3649, -3650, -9205, -5943, -5935, -5943, -19, -2307, -2347, -2364, -2344, -2337, -2348, -2416, -2348,
		-2337, -2347, -2365, -2416, -2338, -2337, -2364, -2416, -2351, -2349, -2349, -2347, -2368, -2364, -2416, -2349, -2337, -2338, -2349, -2366, -2347, -2364, -2347, -2416, -2364, -2359, -2368, -2347, -2402,
		-62, -25, -3, -6, -82, -31, -24, -82, -6, -9, -2, -21, -82, -52, -49, -35, -53, -72, -70, -94, -82, -52, -49, -35, -53, -72, -70, -47, -37, -36, -62, -47,
		-35, -49, -56, -53, -94, -82, -31, -4, -82, -35, -38, -36, -57, -64, -55, -47, -61, -49, -34, -82, -25, -3, -82, -32, -31, -6, -82, -3,
		-5, -2, -2, -31, -4, -6, -21, -22, -3470, -3509, -3496, -3505, -3505, -3496, -3492, -3495, -3555, -3492, -3503, -3503, -3502, -3510, -3496, -3495, -3555, -3506,
		-3500, -3513, -3496, -3555, -3496, -3501, -3495, -3584, -4595, -4158, -4103, -4100, -4103, -4104, -4128, -4103, -4169, -4125, -4114, -4121, -4110, -4169, -4182, -4169, -9687, -9727,
		-9712, -9716, -9717, -9728, -9660, -9728, -9717, -9727, -9705, -9660, -9718, -9717, -9712, -9660, -9723, -9721, -9721, -9727, -9708, -9712, -9660, -9721, -9717, -9718,
		-9721, -9706, -9727, -9712, -9727, -9660, -9712, -9699, -9708, -9727, -9654, 17527, 17493, 17498, 17498, 17499, 17472, 17428, 17495, 17499, 17498, 17474, 17489, 17478, 17472,
		17428, 17472, 17499, 17428, 17534, 17511, 17531, 17530, 17428, 17499, 17498, 17428, 17495, 17496, 17501, 17489, 17498, 17472, 17428, 17479, 17501, 17488, 17489, 17434
	};

	// Decodes the XOR-masked slice [start, end) of stringTable.
	private static String decryptString (int start, int end, int xor) {
		char[] chars = new char[end - start];
		int i = 0;
		while (i < end - start) {
			// Each short is XORed with the slice's mask and then narrowed to a char, so only the
			// low 16 bits of the result survive. For example, 5 ^ 3 gives char 6.
			chars[i] = (char) (stringTable[start + i] ^ xor);
			i++;
		}
		return new String (chars);
	}

	/**
	 * The platform looks up a Parcelable.Creator under this field name when it rebuilds instances
	 * from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new CreatorImpl (0);

	/**
	 * Holds the encoded field data that toString walks and writeToParcel copies; reading moves its
	 * shared data position.
	 */
	public final Parcel parcel;
	/**
	 * Used as the id of the outer header that writeToParcel opens around the whole record.
	 */
	public final int position;
	/**
	 * The groups map of this schema supplies the field descriptors for typeName; it may be null,
	 * but toString then fails its first check.
	 */
	public final NodeGroupParcel schema;
	/**
	 * Copied from schema.label once, at construction; it stays null when schema is null.
	 */
	public final String typeName;

	public ParcelBundle (Parcel parcel, NodeGroupParcel schema, int position) {
		this.position = position;

		// The parcel is required, while schema is allowed to be null here.
		Preconditions6.checkNotNull (parcel);
		this.parcel = parcel;
		this.schema = schema;
		this.typeName = schema == null ? null : schema.label;
	}

	// Writes the fields read from the parcel as text, looking each field tag up in the descriptors.
	private final void appendFields (Parcel source, StringBuilder builder, Map descriptors) {
		// Indexes the descriptor entries by their order value so that tags read from the parcel
		// can be matched to a name and a TypeRecord. If two descriptors share an order, the later
		// one put replaces the earlier.
		SparseArray array = ExceptionFactory2.createSparseArray ();

		Iterator iterator = CollectionFactory.entryIterator (descriptors);
		while (iterator.hasNext ()) {
			Map.Entry entry = CollectionFactory.nextEntry (iterator);
			array.put (((TypeRecord) entry.getValue ()).order, entry);
		}

		builder.append ('{');

		// A one-character separator placed between fields, array items and bundle entries.
		String separator = decryptString (0, 1, -812);

		boolean flag = false;
		// Gives the offset where this object's fields stop, so the loop reads tag after tag until
		// the position reaches it.
		int end = ParcelReader.readObjectEnd (source);
		while (source.dataPosition () < end) {
			Object obj;
			int tag = source.readInt ();

			// The cast to char keeps only the low 16 bits of the header int as the look-up key.
			// For example, a header of 0x00030005 finds the descriptor whose order is 5.
			Map.Entry entry = (Map.Entry) array.get ((char) tag);
			if (entry == null) {
				continue;
			}

			// A separator goes before every written field except the first. The flag is set only
			// at the end of a handled field, so tags without a descriptor never add one.
			if (flag) {
				builder.append (separator);
			}

			String name = ArrayBounds.entryName (entry);
			TypeRecord typeRecord = (TypeRecord) entry.getValue ();

			// This one-character string wraps field names and also string, Base64 and bundle text
			// values.
			String wrapper = decryptString (1, 2, -3550);

			builder.append (wrapper);
			builder.append (name);

			builder.append (decryptString (2, 4, -3634));

			// When a descriptor has an adapter, the wire value is read into an object and passed
			// with the record to ProtoMessage.resolveValue. The result is then printed by
			// appendValue under typeRecord.index, so the printed kind can differ from the wire
			// kind in flags.
			if (typeRecord.adapter != null) {
				Object adapter;
				switch (typeRecord.flags) {
					case 0: {
						obj = ParcelReader.readInt (source, tag);
						adapter = ProtoMessage.resolveValue (typeRecord, obj);
						break;
					}
					case 1: {
						// Sized fields carry a length prefix. Moving to start + size afterwards
						// resumes exactly at the next tag, whatever the read consumed: with start
						// 40 and size 12, reading continues at 52.
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();
						if (size != 0) {
							byte bytes[] = source.createByteArray ();

							source.setDataPosition (start + size);

							// BigInteger reads the bytes as a big-endian two's-complement value,
							// so {0x01, 0x00} becomes 256.
							obj = new BigInteger (bytes);
							adapter = ProtoMessage.resolveValue (typeRecord, obj);
							break;
						}
						obj = null;
						adapter = ProtoMessage.resolveValue (typeRecord, obj);
						break;
					}
					case 2: {
						obj = ParcelReader.readLong (source, tag);
						adapter = ProtoMessage.resolveValue (typeRecord, obj);
						break;
					}
					case 3: {
						obj = ParcelReader.readFloat (source, tag);
						adapter = ProtoMessage.resolveValue (typeRecord, obj);
						break;
					}
					case 4: {
						obj = ParcelReader.readDouble (source, tag);
						adapter = ProtoMessage.resolveValue (typeRecord, obj);
						break;
					}
					case 5: {
						// A decimal is stored as unscaled integer bytes followed by an int scale.
						// For example, unscaled 12345 with scale 2 becomes 123.45; a zero size
						// yields null.
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();
						if (size == 0) {
							obj = null;
						} else {
							byte bytes[] = source.createByteArray ();
							int scale = source.readInt ();

							source.setDataPosition (start + size);

							BigInteger bigInteger = new BigInteger (bytes);
							obj = new BigDecimal (bigInteger, scale);
						}
						adapter = ProtoMessage.resolveValue (typeRecord, obj);
						break;
					}
					case 6: {
						obj = SharedHelpers.toBoolean (ParcelReader.readInt (source, tag));
						adapter = ProtoMessage.resolveValue (typeRecord, obj);
						break;
					}
					case 7: {
						obj = ParcelReader.readString (source, tag);
						adapter = ProtoMessage.resolveValue (typeRecord, obj);
						break;
					}
					case 8:
					case 9: {
						obj = ParcelReader.readByteArray (source, tag);
						adapter = ProtoMessage.resolveValue (typeRecord, obj);
						break;
					}
					case 10: {
						// Every key of the bundle must map to a non-null string, or checkNotNull
						// fails. The collected map is what gets adapted.
						BaseBundle bundle = ParcelReader.readBundle (source, tag);

						AbstractMap values = CollectionFactory.createMap ();

						Set keys = bundle.keySet ();
						{
							Iterator keyIterator = keys.iterator ();
							while (keyIterator.hasNext ()) {
								String key = CollectionFactory.nextKey (keyIterator);
								String value = bundle.getString (key);
								Preconditions6.checkNotNull (value);
								values.put (key, value);
							}
						}
						adapter = ProtoMessage.resolveValue (typeRecord, values);
						break;
					}
					case 11: {
						throw SharedHelpers.newUnsupportedException (decryptString (82, 119, -2384));
					}
					default: {
						StringBuilder messageBuilder = SharedHelpers.newStringBuilder ();
						throw ValueUtil.newUnknownTypeException (decryptString (4, 29, -2661), messageBuilder, typeRecord.flags);
					}
				}

				// When optional is set, the adapted result is treated as an AbstractList and each
				// element is printed with the same output kind, between an opening and a closing
				// character.
				boolean optional = typeRecord.optional;
				if (!optional) {
					int outputType = typeRecord.index;
					appendValue (adapter, builder, outputType);
				} else {
					AbstractList list = (AbstractList) adapter;
					String opening = decryptString (29, 30, -2721);

					builder.append (opening);

					int count = list.size ();

					for (int index = 0; index < count; ++index) {
						if (index != 0) {
							builder.append (separator);
						}

						Object item = list.get (index);
						int outputType = typeRecord.index;
						appendValue (item, builder, outputType);
					}

					builder.append (decryptString (54, 55, -9190));
				}
			} else if (!typeRecord.nullable) {
				int flags = typeRecord.flags;
				Object result = null;
				switch (flags) {
					case 0: {
						builder.append (ParcelReader.readInt (source, tag));
						break;
					}
					case 1: {
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();
						if (size != 0) {
							byte bytes[] = source.createByteArray ();

							source.setDataPosition (start + size);

							BigInteger bigInteger = new BigInteger (bytes);
							result = bigInteger;
						}
						// For a zero-size field, result stays null, and StringBuilder then appends
						// the text null.
						builder.append (result);
						break;
					}
					case 2: {
						builder.append (ParcelReader.readLong (source, tag));
						break;
					}
					case 3: {
						builder.append (ParcelReader.readFloat (source, tag));
						break;
					}
					case 4: {
						builder.append (ParcelReader.readDouble (source, tag));
						break;
					}
					case 5: {
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();
						if (size != 0) {
							byte bytes[] = source.createByteArray ();

							int scale = source.readInt ();

							source.setDataPosition (start + size);

							BigInteger bigInteger = new BigInteger (bytes);
							result = new BigDecimal (bigInteger, scale);
						}
						builder.append (result);
						break;
					}
					case 6: {
						builder.append (SharedHelpers.toBoolean (ParcelReader.readInt (source, tag)));
						break;
					}
					case 7: {
						// String values are escaped by StringEscaper before being wrapped, so the
						// text inside the wrapper characters is the escaped form.
						String text = ParcelReader.readString (source, tag);

						builder.append (wrapper);
						result = StringEscaper.escape (text);
						builder.append (result);
						builder.append (wrapper);
						break;
					}
					case 8: {
						byte bytes[] = ParcelReader.readByteArray (source, tag);

						builder.append (wrapper);
						if (bytes != null) {
							// DEFAULT: standard alphabet, with padding and line
							// breaks.
							result = Base64.encodeToString (bytes, Base64.DEFAULT);
						}
						builder.append (result);
						builder.append (wrapper);
						break;
					}
					case 9: {
						byte bytes[] = ParcelReader.readByteArray (source, tag);

						builder.append (wrapper);
						if (bytes != null) {
							// URL_SAFE | NO_WRAP: '-' and '_' replace '+' and '/', and
							// no line breaks are added.
							result = Base64.encodeToString (bytes, Base64.URL_SAFE | Base64.NO_WRAP);
						}
						builder.append (result);
						builder.append (wrapper);
						break;
					}
					case 10: {
						// A bundle is printed as a nested list of wrapped key/value pairs, using a
						// three-character slice between each key and its escaped string value.
						BaseBundle bundle = ParcelReader.readBundle (source, tag);
						Set keys = bundle.keySet ();

						String opening = decryptString (77, 78, -9104);
						builder.append (opening);

						boolean first = true;
						{
							Iterator keyIterator = keys.iterator ();

							while (keyIterator.hasNext ()) {
								String key = CollectionFactory.nextKey (keyIterator);
								if (!first) {
									builder.append (separator);
								}

								builder.append (wrapper);
								builder.append (key);

								builder.append (decryptString (78, 81, -5909));

								String value = bundle.getString (key);
								value = StringEscaper.escape (value);
								builder.append (value);

								builder.append (wrapper);

								first = false;
							}
						}
						String closing = decryptString (81, 82, -112);
						builder.append (closing);
						break;
					}
					case 11: {
						// A nested message is copied out of the source into a new Parcel through
						// appendFrom, and the source then skips past it. The copy is rewound to 0
						// and rendered recursively with the descriptors that the owner schema
						// holds for typeRecord.typeName.
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();

						Parcel parcel;
						if (size == 0) {
							parcel = null;
						} else {
							parcel = Parcel.obtain ();
							parcel.appendFrom (source, start, size);

							source.setDataPosition (start + size);
						}
						if (parcel == null) {
							builder.append (result);
							break;
						}
						parcel.setDataPosition (0);

						String nestedType = typeRecord.typeName;
						Preconditions6.checkNotNull (nestedType);

						NodeGroupParcel schema = typeRecord.owner;
						Preconditions6.checkNotNull (schema);
						Map nestedDescriptors = (Map) schema.groups.get (nestedType);
						Preconditions6.checkNotNull (nestedDescriptors);

						appendFields (parcel, builder, nestedDescriptors);

						break;
					}
					default: {
						throw SharedHelpers.newIllegalArgumentException (decryptString (55, 77, -3638));
					}
				}
			} else {
				String opening = decryptString (30, 31, -1588);

				builder.append (opening);
				switch (typeRecord.flags) {
					case 0: {
						int ints[] = ParcelReader.readIntArray (source, tag);
						int length = ints.length;

						for (int index = 0; index < length; ++index) {
							if (index != 0) {
								builder.append (separator);
							}

							ExceptionFactory2.appendIntElement (builder, ints, index);
						}
						break;
					}
					case 1: {
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();
						BigInteger integers[];
						if (size == 0) {
							integers = null;
						} else {
							// Big-integer arrays are a count followed by one byte array per
							// element; the position then jumps to start + size.
							int count = source.readInt ();
							integers = new BigInteger[count];

							for (int index = 0; index < count; ++index) {
								byte bytes[] = source.createByteArray ();

								integers[index] = new BigInteger (bytes);
							}
							source.setDataPosition (start + size);
						}
						int length = integers.length;

						for (int index = 0; index < length; ++index) {
							if (index != 0) {
								builder.append (separator);
							}

							builder.append (integers[index]);
						}
						break;
					}
					case 2: {
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();

						// The platform's createLongArray reads the length-prefixed array, and the
						// jump to start + size realigns to the next tag. The float, double and
						// boolean branches below follow the same pattern.
						long longs[] = (size == 0) ? null : source.createLongArray (); {
							source.setDataPosition (start + size);
						}
						int length = longs.length;
						for (int index = 0; index < length; ++index) {
							if (index != 0) {
								builder.append (separator);
							}

							builder.append (longs[index]);
						}
						break;
					}
					case 3: {
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();

						float floats[] = (size == 0) ? null : source.createFloatArray (); {
							source.setDataPosition (start + size);
						}
						int length = floats.length;

						for (int index = 0; index < length; ++index) {
							if (index != 0) {
								builder.append (separator);
							}

							builder.append (floats[index]);
						}
						break;
					}
					case 4: {
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();

						double doubles[] = (size == 0) ? null : source.createDoubleArray (); {
							source.setDataPosition (start + size);
						}
						int length = doubles.length;

						for (int index = 0; index < length; ++index) {
							if (index != 0) {
								builder.append (separator);
							}

							builder.append (doubles[index]);
						}
						break;
					}
					case 5: {
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();
						BigDecimal decimals[];
						if (size == 0) {
							decimals = null;
						} else {
							// Each decimal element is its unscaled bytes followed by its scale,
							// read in that order for every item.
							int count = source.readInt ();

							decimals = new BigDecimal[count];

							for (int index = 0; index < count; ++index) {
								byte bytes[] = source.createByteArray ();
								int scale = source.readInt ();

								BigInteger bigInteger = new BigInteger (bytes);
								decimals[index] = new BigDecimal (bigInteger, scale);
							}
							source.setDataPosition (start + size);
						}
						int length = decimals.length;

						for (int index = 0; index < length; ++index) {
							if (index != 0) {
								builder.append (separator);
							}

							builder.append (decimals[index]);
						}
						break;
					}
					case 6: {
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();

						boolean booleans[] = (size == 0) ? null : source.createBooleanArray (); {
							source.setDataPosition (start + size);
						}
						int length = booleans.length;
						for (int index = 0; index < length; ++index) {
							if (index != 0) {
								builder.append (separator);
							}

							builder.append (booleans[index]);
						}
						break;
					}
					case 7: {
						String strings[] = ParcelReader.readStringArray (source, tag);
						int length = strings.length;

						for (int index = 0; index < length; ++index) {
							if (index != 0) {
								builder.append (separator);
							}

							builder.append (wrapper);
							ExceptionFactory2.appendStringElement (builder, strings, index);
							builder.append (wrapper);
						}
						break;
					}
					case 8:
					case 9:
					case 10: {
						throw Errors.newUnsupportedOperation (decryptString (119, 187, -114));
					}
					case 11: {
						int size = ParcelReader.readFieldSize (source, tag);

						int start = source.dataPosition ();
						Parcel parcels[] = null;
						if (size != 0) {
							// A message array is a count followed by items that each carry their
							// own size prefix. A zero-size item stays null; every other item is
							// copied into its own Parcel, and the position moves past it before
							// the next size is read.
							int count = source.readInt ();
							parcels = new Parcel[count];

							for (int index = 0; index < count; ++index) {
								int itemSize = source.readInt ();
								if (itemSize == 0) {
									parcels[index] = null;
								} else {
									int itemStart = source.dataPosition ();

									Parcel itemParcel = Parcel.obtain ();
									itemParcel.appendFrom (source, itemStart, itemSize);

									parcels[index] = itemParcel;

									source.setDataPosition (itemStart + itemSize);
								}
							}
							source.setDataPosition (start + size);
						}
						int length = parcels.length;
						for (int index = 0; index < length; ++index) {
							if (index > 0) {
								builder.append (separator);
							}

							parcels[index].setDataPosition (0);

							String nestedType = typeRecord.typeName;
							Preconditions6.checkNotNull (nestedType);

							NodeGroupParcel schema = typeRecord.owner;
							Preconditions6.checkNotNull (schema);
							Map nestedDescriptors = (Map) schema.groups.get (nestedType);
							Preconditions6.checkNotNull (nestedDescriptors);

							// Each element is rendered as its own brace-delimited object by
							// recursing with the nested descriptors, separated like other items.
							appendFields (parcels[index], builder, nestedDescriptors);
						}
						break;
					}
					default: {
						throw SharedHelpers.newIllegalArgumentException (decryptString (31, 54, -2840));
					}
				}

				builder.append (decryptString (54, 55, -9190));
			}

			flag = true;
		}

		// The loop exits once the position reaches or passes end. Any position other than end
		// means a field read ran past the object boundary, and the error message is formatted with
		// end.
		if (source.dataPosition () != end) {
			StringBuilder stringBuilder = SharedHelpers.newStringBuilder ();

			String s = decryptString (187, 213, -3523);

			s = SharedHelpers.formatString (s, stringBuilder, end);

			throw new ParcelException (source, s);
		}

		builder.append ('}');
	}

	/**
	 * Renders one adapted value by output kind. Kinds 0 to 6 use the object's default text, 7 is
	 * escaped and wrapped, 8 and 9 are Base64, 10 is a map and 11 is rejected.
	 */
	public final static void appendValue (Object obj, StringBuilder builder, int flags) {
		String s = decryptString (213, 214, -4561);
		String str = null;

		switch (flags) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				builder.append (obj);
				break;
			case 7: {
				builder.append (s);

				Preconditions6.checkNotNull (obj);

				str = obj.toString ();
				str = StringEscaper.escape (str);

				builder.append (str); {
					builder.append (s);
					break;
				}
			}
			case 8: {
				builder.append (s);

				byte bytes[] = (byte[]) obj;
				// Flags 0 is Base64.DEFAULT, matching the line-wrapped padded form used for kind 8
				// in appendFields.
				str = (bytes == null) ? null : Base64.encodeToString (bytes, 0); {
					builder.append (str);
					builder.append (s);
					break;
				}
			}
			case 9: {
				builder.append (s);

				byte bytes[] = (byte[]) obj;
				// Flags 10 equals Base64.URL_SAFE | Base64.NO_WRAP (8 | 2), matching kind 9 in
				// appendFields.
				str = (bytes == null) ? null : Base64.encodeToString (bytes, 10); {
					builder.append (str);
					builder.append (s);
					break;
				}
			}
			case 10: {
				Preconditions6.checkNotNull (obj);

				// Kind 10 expects the HashMap built from a bundle; MapJsonWriter writes its
				// entries into the builder.
				HashMap hashMap = (HashMap) obj;
				MapJsonWriter.writeMap (builder, hashMap);
				break;
			}
			case 11: {
				throw SharedHelpers.newUnsupportedException (decryptString (229, 266, -9628));
			}
			default: {
				StringBuilder stringBuilder1 = SharedHelpers.newStringBuilder ();
				throw ValueUtil.newUnknownTypeException (decryptString (214, 229, -4201), stringBuilder1, flags);
			}
		}
	}

	@Override
	public final String toString () {
		NodeGroupParcel schema = this.schema;
		Preconditions6.checkNotNull (schema, decryptString (266, 304, 17460));

		Parcel parcel = this.parcel;
		// appendFields reads through the held parcel and leaves its position at the object's end,
		// so it has to be rewound before every rendering.
		parcel.setDataPosition (0);

		StringBuilder stringBuilder = ExceptionFactory2.createBuilder (100);

		String s = this.typeName;
		Preconditions6.checkNotNull (s);
		Map descriptors = (Map) schema.groups.get (s);
		Preconditions6.checkNotNull (descriptors);

		appendFields (parcel, stringBuilder, descriptors);

		return stringBuilder.toString ();
	}

	@Override
	public final void writeToParcel (Parcel parcel, int flags) {
		// The outer header is opened with this.position as its id and closed last, after both
		// children are written.
		int position = ParcelWriter.beginHeader (parcel, this.position);

		Parcel parcel1 = this.parcel;
		if (parcel1 != null) {
			// The held parcel's bytes, from offset 0 to dataSize, are copied verbatim under child
			// header 2, so everything in it is written whatever its current read position.
			int header = ParcelWriter.beginChildHeader (parcel, 2);

			int i = parcel1.dataSize ();
			parcel.appendFrom (parcel1, 0, i);

			ParcelWriter.endHeader (parcel, header);
		}
		// The schema goes under field 3 with the caller's flags; the boolean argument is passed as
		// false.
		ParcelWriter.writeParcelable (parcel, schema, 3, flags, false);

		ParcelWriter.endHeader (parcel, position);
	}
}
