/*
 * Rebuilds a MediaRecord from a parcel by reading values in a fixed sequence. state is read from a
 * required string through StateNames. kind and category are each preceded by an int marker: zero
 * means null, and any other value means a name follows. That name is matched against strings
 * decoded from the static table and mapped to an EnumOrdinals constant, and an unknown name goes
 * to CommonUtil.invalidValue. Discarded readParcelable calls and the markers must stay in step
 * with the writer.
 */
package app.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class MediaRecordCreator implements Parcelable.Creator {
   /**
    * Encoded name table. category uses the slices 0–8, 8–15 and 15–22; kind uses 22–26, 26–31,
    * 31–36, 36–50 and 50–54. Each slice has its own key.
    */
   private static short[] scrambled = {
      -21125,
      -21152,
      -21145,
      -21126,
      -21124,
      -21139,
      -21125,
      -21124,
      -20648,
      -20645,
      -20646,
      -20653,
      -20655,
      -20665,
      -20672,
      -27777,
      -27778,
      -27803,
      -27794,
      -27806,
      -27788,
      -27803,
      -31974,
      -31984,
      -31972,
      -31971,
      -29168,
      -29164,
      -29160,
      -29154,
      -29156,
      -26444,
      -26453,
      -26458,
      -26457,
      -26451,
      -30414,
      -30419,
      -30432,
      -30431,
      -30421,
      -30405,
      -30427,
      -30415,
      -30416,
      -30421,
      -30412,
      -30424,
      -30427,
      -30403,
      -21092,
      -21091,
      -21092,
      -21097
   };

   /**
    * XORs each short in scrambled[begin..end) with key and narrows the result to a char. A
    * zero-length slice gives an empty string.
    */
   private static String decrypt(int begin, int end, int key) {
      int i = 0;
      char[] decryptedChars = new char[end - begin];

      while (i < end - begin) {
         decryptedChars[i] = (char)(scrambled[begin + i] ^ key);
         i++;
      }

      return new String(decryptedChars);
   }

   public MediaRecordCreator() {
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      Integer state = StateNames.fromName(ParcelStrings.readRequiredString(parcel));
      RecordSettings settings = (RecordSettings)ParcelReads.readParcelable(parcel, MediaRecord.class);
      int firstCount = parcel.readInt();
      int secondCount = parcel.readInt();
      String primaryText = parcel.readString();
      long time = parcel.readLong();
      SourceInfo source = (SourceInfo)ParcelReads.readParcelable(parcel, MediaRecord.class);
      RecordDetails details = (RecordDetails)ParcelReads.readParcelable(parcel, MediaRecord.class);
      SharedSettings sharedSettings = (SharedSettings)ParcelReads.readParcelable(parcel, MediaRecord.class);
      // A zero marker means no name string was written, so reading continues directly with the
      // next parcelable.
      int hasKind = parcel.readInt();
      Integer category = null;
      Integer kind;
      if (hasKind == 0) {
         kind = null;
      } else {
         String kindName = parcel.readString();
         // The five kind names map in table order to FIRST through FIFTH. A sixth name would need
         // a new slice and a new branch.
         if (kindName.equals(decrypt(22, 26, -31917))) {
            kind = EnumOrdinals.FIRST;
         } else if (kindName.equals(decrypt(26, 31, -29095))) {
            kind = EnumOrdinals.SECOND;
         } else if (kindName.equals(decrypt(31, 36, -26398))) {
            kind = EnumOrdinals.THIRD;
         } else if (kindName.equals(decrypt(36, 50, -30364))) {
            kind = EnumOrdinals.FOURTH;
         } else {
            if (!kindName.equals(decrypt(50, 54, -21038))) {
               throw CommonUtil.invalidValue(kindName);
            }
            kind = EnumOrdinals.FIFTH;
         }
      }
      // The result is discarded, but the read keeps later fields aligned.
      parcel.readParcelable(MediaRecord.class.getClassLoader());
      String label = parcel.readString();
      Bundle bundle = ParcelBundles.readBundle(parcel, MediaRecord.class);
      parcel.readParcelable(MediaRecord.class.getClassLoader());
      // The category marker is read inline rather than stored. A zero value skips the name read
      // and leaves category null.
      if (parcel.readInt() != 0) {
         String categoryName = parcel.readString();
         if (categoryName.equals(decrypt(0, 8, -21208))) {
            category = EnumOrdinals.FIRST;
         } else if (categoryName.equals(decrypt(8, 15, -20716))) {
            category = EnumOrdinals.SECOND;
         } else {
            if (!categoryName.equals(decrypt(15, 22, -27855))) {
               throw CommonUtil.invalidValue(categoryName);
            }
            category = EnumOrdinals.THIRD;
         }
      }
      boolean flag = ParcelFlags.readBoolean(parcel);
      String note = parcel.readString();
      RecordExtras extras = (RecordExtras)ParcelReads.readParcelable(parcel, MediaRecord.class);
      // The constructor argument order differs from the read order, so check both sides when
      // adding a field.
      return new MediaRecord(bundle, details, extras, source, settings, sharedSettings, state, kind, category, primaryText, label, note, firstCount, secondCount, time, flag);
   }

   @Override
   public Object[] newArray(int size) {
      return new MediaRecord[size];
   }

   public MediaRecordCreator(int unused) {
   }
}
