/*
 * Describes one field of a record (its kind, position, flags, name, order, type and optional
 * converter) and writes that description into a Parcel. One constructor takes the type as a string
 * and takes the converter from a Holder. The other takes a Class and sets no converter, and create
 * builds a preset record with it. toString labels each value with a string taken from
 * encodedStrings by decrypt. writeToParcel puts kind in the header, puts the rest under ids 2 to
 * 9, and wraps the converter in a new Holder.
 */
package app.media;

import android.os.Parcel;

public class TypeRecord extends ParcelableBase3 {

//	===========================================================================
//	  Public Declarations
//	===========================================================================

	public final int kind;
	public final int index;
	public final boolean optional;
	public final int flags;
	public final boolean nullable;
	public final String name;
	public final int order;
	public final String typeName;
	public final Class type;
	public final FieldConverter adapter;

	/**
	 * Neither constructor assigns this field, so it is null until set from outside; writeToParcel
	 * and toString do not use it.
	 */
	public NodeGroupParcel owner;

//	===========================================================================
//	  Constructor declarations
//	===========================================================================

	public TypeRecord (
		final Holder owner,
		final String name,
		final String type,
		final int kind,
		final int index,
		final int flags,
		final int order,
		final boolean optional,
		final boolean nullable
	) {
		super();

		this.kind = kind;
		this.index = index;
		this.optional = optional;
		this.flags = flags;
		this.nullable = nullable;
		this.name = name;
		this.order = order;
		// A non-null type name always sets this.type to ParcelBundle.class and keeps the given
		// string only in typeName; a null name leaves both null.
		if (type == null) {
			this.type = null;
			this.typeName = null;
		} else {
			this.type = ParcelBundle.class;
			this.typeName = type;
		}
		// With no owner the record has no adapter. With an owner, a null adapter is refused at
		// once with an error, so a record built from an owner always carries an adapter.
		this.adapter = (owner == null) ? null : owner.adapter;
		if (this.adapter == null && owner != null) {
			throw SharedHelpers.newError(decrypt(0, 56, 7630));
		}
	}

	public TypeRecord (
		final Class type,
		final String name,
		final int index,
		final int flags,
		final int order,
		final boolean optional,
		final boolean nullable
	) {
		super();

		// Records built from a Class always get kind 1, and adapter is always null for them.
		this.kind = 1;
		this.index = index;
		this.optional = optional;
		this.flags = flags;
		this.nullable = nullable;
		this.name = name;
		this.order = order;
		this.type = type;
		// getCanonicalName returns null for local and anonymous classes, so typeName can be null
		// even when type is set.
		this.typeName = (type == null) ? null : type.getCanonicalName();
		this.adapter = null;
	}

//	===========================================================================
//	  Static Methods
//	===========================================================================

	public static TypeRecord create (final String owner, final int order) {
		// The owner argument becomes the name, and the null type leaves type and typeName null.
		// For example, create("x", 3) gives kind 1, index 7, flags 7, order 3, and is optional and
		// nullable.
		return new TypeRecord(null, owner, 7, 7, order, true, true);
	}

//	===========================================================================
//	  Java Methods
//	===========================================================================

	@Override
	public final String toString () {
		final ToStringBuilder builder = new ToStringBuilder(this);
		builder.append(this.kind, decrypt(56, 67, 17174));
		builder.append(this.index, decrypt(67, 73, 19649));
		builder.append(this.optional, decrypt(73, 84, 19735));
		builder.append(this.flags, decrypt(84, 91, 22204));
		builder.append(this.nullable, decrypt(91, 103, 22417));
		builder.append(this.name, decrypt(103, 118, 16978));
		builder.append(this.order, decrypt(118, 135, 28910));
		builder.append((this.typeName == null) ? null : this.typeName, decrypt(135, 151, 16983));
		// type and adapter are appended only when present, so toString works for records built
		// from a null type or without an adapter.
		if (this.type != null) {
			builder.append(this.type.getCanonicalName(), decrypt(151, 169, 17971));
		}
		if (this.adapter != null) {
			builder.append(this.adapter.getClass().getCanonicalName(), decrypt(169, 182, 29742));
		}
		return builder.toString();
	}

//	===========================================================================
//	  Android Methods
//	===========================================================================

	public static final TypeRecordCreator CREATOR = new TypeRecordCreator(0);

	@Override
	public final void writeToParcel (final Parcel out, final int flags) {
		// kind travels in the header itself rather than as a numbered field, and the returned
		// start position is later handed to writeFooter.
		final int fieldsStart = ParcelWriter.writeHeaderValue(out, this.kind);
		ParcelWriter.writeInt(out, 2, this.index);
		ParcelWriter.writeBoolean(out, 3, this.optional);
		ParcelWriter.writeInt(out, 4, this.flags);
		ParcelWriter.writeBoolean(out, 5, this.nullable);
		ParcelWriter.writeString(out, this.name, 6, false);
		ParcelWriter.writeInt(out, 7, this.order);
		ParcelWriter.writeString(out, (this.typeName == null) ? null : this.typeName, 8, false);
		final Holder holder;
		if (this.adapter == null) {
			holder = null;
		} else {
			// Only an Adapter can be wrapped in a Holder. Any other FieldConverter passes the
			// constructor but throws here at write time.
			if (!(this.adapter instanceof Adapter)) {
				throw SharedHelpers.newException(decrypt(182, 232, 18882));
			}
			holder = new Holder((Adapter)this.adapter);
		}
		// holder is null when there is no adapter, and it is passed to writeParcelable under id 9
		// either way.
		ParcelWriter.writeParcelable(out, holder, 9, flags, false);
		ParcelWriter.writeFooter(out, fieldsStart);
	}

//	===========================================================================

	private static String decrypt(final int start, final int limit, final int key) {
		// Uses the same slice and XOR scheme as MediaSessionState, over this class's own table;
		// for example, decrypt(56, 67, 17174) yields 11 characters from entries 56 to 66.
		final var buffer = new char[limit - start];
		for (var index = 0; index < (limit - start); ++index) {
			buffer[index] = (char)(encodedStrings[start + index] ^ key);
		}
		return new String(buffer);
	}

	/**
	 * Character data for decrypt. The messages and toString labels each occupy a fixed slice read
	 * with its own key, so the slices must not shift.
	 */
	private static short[] encodedStrings = {
		7578, 7590, 7595, 7612, 7595, 7662, 7609, 7599, 7613, 7662, 7584, 7585, 7662, 7597, 7585, 7584, 7608, 7595, 7612, 7610, 7595, 7612, 7662, 7609, 7612, 7599,
		7614, 7614, 7595, 7594, 7662, 7591, 7584, 7662, 7610, 7590, 7591, 7613, 7662, 7565, 7585, 7584, 7608, 7595, 7612, 7610, 7595, 7612, 7577, 7612, 7599, 7614,
		7614, 7595, 7612, 7648, 17248, 17267, 17252, 17253, 17279, 17273, 17272, 17237, 17273, 17266, 17267, 19637, 19640, 19633, 19620, 19592, 19631, 19811, 19822, 19815,
		19826, 19806, 19833, 19798, 19813, 19813, 19830, 19822, 22216, 22213, 22220, 22233, 22259, 22217, 22216, 22501, 22504, 22497, 22516, 22494, 22500, 22501, 22480, 22499,
		22499, 22512, 22504, 16957, 16935, 16934, 16930, 16935, 16934, 16916, 16955, 16951, 16958, 16950, 16924, 16947, 16959, 16951, 28829, 28815, 28808, 28811, 28862, 28815,
		28828, 28813, 28811, 28802, 28840, 28807, 28811, 28802, 28810, 28839, 28810, 16948, 16952, 16953, 16948, 16933, 16946, 16931, 16946, 16899, 16942, 16935, 16946, 16921,
		16950, 16954, 16946, 18000, 18012, 18013, 18000, 17985, 18006, 17991, 18006, 18023, 17994, 17987, 18006, 17949, 18000, 18015, 18002, 17984, 17984, 29773, 29761, 29760,
		29784, 29771, 29788, 29786, 29771, 29788, 29792, 29775, 29763, 29771, 18839, 18860, 18865, 18871, 18866, 18866, 18861, 18864, 18870, 18855, 18854, 18914, 18865, 18851,
		18852, 18855, 18914, 18866, 18851, 18864, 18849, 18855, 18862, 18851, 18848, 18862, 18855, 18914, 18852, 18859, 18855, 18862, 18854, 18914, 18849, 18861, 18860, 18868,
		18855, 18864, 18870, 18855, 18864, 18914, 18849, 18862, 18851, 18865, 18865, 18924
	};

}
