/*
 * Holds an immutable set of thirteen values that describe one item and lets it travel through
 * Android's Parcel mechanism. The constructor checks the required fields. equals and hashCode
 * cover the same thirteen fields, and toString prints all of them. writeToParcel writes the fields
 * in a fixed sequence that the reader behind CREATOR has to follow. The enum fields compare by
 * identity, and the nested frame and frameQuery objects are written with a presence flag.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStateBundle implements Parcelable, MarkerKind {
   
   /**
    * Parcels are rebuilt through this factory, created with argument 0, and its read order has to
    * match writeToParcel exactly.
    */
   public static final Parcelable.Creator CREATOR = new ParcelableCreatorFactory(0);
   public final String rawId;
   public final String title;
   public final String subtitle;
   public final ParcelableKind kind;
   public final ParcelableSource source;
   public final boolean enabled;
   public final String iconUrl;
   public final String description;
   public final WebAddress frame;
   public final FrameQueryState frameQuery;
   public final boolean pinned;
   public final String displayMode;
   public final ParcelableCategory category;
   private static short[] encodedShorts = new short[] {20447, 20475, 20471, 20465, 20479, 20472, 20467, 20421, 20451, 20465, 20465, 20467,
            20453, 20450, 20479, 20473, 20472, 20414, 20454, 20452, 20473, 20475, 20454, 20450, 20395, 23876, 23880,
            23820, 23809, 23835, 23832, 23812, 23817, 23825, 23864, 23834, 23815, 23813, 23832, 23836, 23893, 17825,
            17837, 17892, 17888, 17900, 17898, 17896, 17880, 17919, 17892, 17840, 24107, 24103, 24174, 24169, 24179,
            24162, 24169, 24179, 24122, 20680, 20676, 20617, 20609, 20608, 20621, 20613, 20656, 20637, 20628, 20609,
            20697, 17811, 17823, 17878, 17868, 17906, 17882, 17883, 17878, 17886, 17903, 17882, 17869, 17868, 17872,
            17873, 17886, 17875, 17878, 17861, 17882, 17883, 17794, 17288, 17284, 17366, 17345, 17365, 17361, 17345,
            17367, 17360, 17389, 17344, 17305, 18552, 18548, 18470, 18481, 18471, 18468, 18491, 18490, 18471, 18481,
            18461, 18480, 18537, 23668, 23672, 23611, 23594, 23613, 23609, 23596, 23607, 23594, 23577, 23596, 23596,
            23594, 23601, 23610, 23597, 23596, 23601, 23607, 23606, 23653, 29852, 29840, 29891, 29893, 29911, 29911,
            29909, 29891, 29892, 29913, 29919, 29918, 29891, 29920, 29890, 29919, 29917, 29888, 29892, 29949, 29909,
            29892, 29905, 29908, 29905, 29892, 29905, 29837, 21084, 21072, 21012, 21017, 20995, 21009, 21010, 21020,
            21013, 21024, 20994, 21023, 21021, 20992, 20996, 21045, 21012, 21017, 20996, 21069, 16576, 16588, 16517,
            16520, 16593, 21485, 21473, 21425, 21427, 21422, 21420, 21425, 21429, 21394, 21422, 21428, 21427, 21410,
            21412, 21500};

   // Decodes an XOR-masked slice of encodedShorts.
   private static String decodeString(int offset, int end, int code) {
      // Each call reads the half-open slice from offset to end; toString uses adjacent slices
      // running from 0 up to 209.
      char[] chars = new char[end - offset];

      for (int i = 0; i < end - offset; i++) {
         chars[i] = (char)(encodedShorts[offset + i] ^ code);
      }

      return new String(chars);
   }

   public ParcelableStateBundle(
      ParcelableSource source,
      ParcelableCategory category,
      WebAddress frame,
      ParcelableKind kind,
      FrameQueryState frameQuery,
      String rawId,
      String title,
      String subtitle,
      String iconUrl,
      String description,
      String displayMode,
      boolean enabled,
      boolean pinned
   ) {
      // rawId, title, kind, displayMode and category go through checks here. subtitle, source,
      // iconUrl, description, frame and frameQuery are not checked, and writeToParcel writes them
      // in forms that allow null.
      NullChecks.checkBothNotNull(rawId, title);
      ArgChecks.checkArgsNotNull(kind, 4, displayMode);
      NullChecks.checkParameterNotNull(category, 13);
      this.rawId = rawId;
      this.title = title;
      this.subtitle = subtitle;
      this.kind = kind;
      this.source = source;
      this.enabled = enabled;
      this.iconUrl = iconUrl;
      this.description = description;
      this.frame = frame;
      this.frameQuery = frameQuery;
      this.pinned = pinned;
      this.displayMode = displayMode;
      this.category = category;
   }

   @Override
   public int describeContents() {
      // 0 declares that the written contents hold no file descriptors.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof ParcelableStateBundle) {
         ParcelableStateBundle bundle = (ParcelableStateBundle)other;
         // Strings and nested objects compare through areEqual, the enums kind, source and
         // category compare by reference, and booleans compare directly; any single difference
         // makes the bundles unequal.
         if (!NullChecks.areEqual(this.rawId, bundle.rawId)
            || !NullChecks.areEqual(this.title, bundle.title)
            || !NullChecks.areEqual(this.subtitle, bundle.subtitle)
            || this.kind != bundle.kind
            || this.source != bundle.source
            || this.enabled != bundle.enabled
            || !NullChecks.areEqual(this.iconUrl, bundle.iconUrl)
            || !NullChecks.areEqual(this.description, bundle.description)
            || !NullChecks.areEqual(this.frame, bundle.frame)
            || !NullChecks.areEqual(this.frameQuery, bundle.frameQuery)
            || this.pinned != bundle.pinned
            || !NullChecks.areEqual(this.displayMode, bundle.displayMode)
            || this.category != bundle.category) {
            return false;
         }
      } else {
         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Folds each field in the same order that equals checks them, multiplying the running value
      // by 31 between steps.
      int hash = ObjectUtils.startHash(this.rawId);
      int withSubtitle = (ObjectUtils.addStringHash(this.title, hash) + HashCodes.hashOf(this.subtitle)) * 31;
      // Reads from the inside out: kind and source are folded in first, then enabled, iconUrl,
      // description, frame and frameQuery, and pinned last, before displayMode and category are
      // added below.
      int withPinned = BooleanHashes.combine(
         ((((BooleanHashes.combine((CommonUtils.combineHash(this.kind, withSubtitle) + CommonUtils.hashOrZero(this.source)) * 31, this.enabled)
                     + HashCodes.hashOf(this.iconUrl)) * 31
                  + HashCodes.hashOf(this.description)) * 31
               + CommonUtils.hashOrZero(this.frame)) * 31
            + ObjectUtils.objectHash(this.frameQuery)) * 31,
         this.pinned
      );
      int withDisplayMode = ObjectUtils.addStringHash(this.displayMode, withPinned);
      return CommonUtils.finishHash(this.category, withDisplayMode);
   }

   @Override
   public String toString() {
      // Each decoded label is followed by one field value, in the same order as the constructor
      // assignments; category is appended last through appendAndClose.
      StringBuilder builder = CommonUtils.newStringBuilder()
         .append(decodeString(0, 25, 20374))
         .append(this.rawId)
         .append(decodeString(25, 41, 23912))
         .append(this.title)
         .append(decodeString(41, 52, 17805))
         .append(this.subtitle)
         .append(decodeString(52, 61, 24071))
         .append(this.kind)
         .append(decodeString(61, 73, 20708))
         .append(this.source)
         .append(decodeString(73, 95, 17855))
         .append(this.enabled)
         .append(decodeString(95, 107, 17316))
         .append(this.iconUrl)
         .append(decodeString(107, 120, 18516))
         .append(this.description)
         .append(decodeString(120, 141, 23640))
         .append(this.frame)
         .append(decodeString(141, 169, 29872))
         .append(this.frameQuery)
         .append(decodeString(169, 189, 21104))
         .append(this.pinned)
         .append(decodeString(189, 194, 16620))
         .append(this.displayMode)
         .append(decodeString(194, 209, 21441));
      return StringBuilders.appendAndClose(this.category, builder);
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // The order of the writes below is the parcel layout, so adding, removing or reordering a
      // field means changing the reading side in the same way.
      NullChecks.checkParameterNotNull(dest, 0);
      dest.writeString(this.rawId);
      dest.writeString(this.title);
      dest.writeString(this.subtitle);
      ParcelUtils.writeEnum(dest, this.kind);
      AndroidUtils.writeNullableEnum(dest, this.source);
      // Booleans are written as the int 1 or 0.
      dest.writeInt(this.enabled ? 1 : 0);
      dest.writeString(this.iconUrl);
      dest.writeString(this.description);
      // A leading 0 or 1 tells the reader whether a nested frame follows; without it, a null frame
      // could not be told apart from the fields after it.
      if (this.frame == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         this.frame.writeToParcel(dest, flags);
      }

      if (this.frameQuery == null) {
         dest.writeInt(0);
      } else {
         dest.writeInt(1);
         this.frameQuery.writeToParcel(dest, flags);
      }

      dest.writeInt(this.pinned ? 1 : 0);
      dest.writeString(this.displayMode);
      ParcelUtils.writeEnum(dest, this.category);
   }
}
