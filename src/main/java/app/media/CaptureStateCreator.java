/*
 * Rebuilds a CaptureState from a Parcel by reading its values in one fixed order and passing them
 * to a twenty-argument constructor. Two enum-like values arrive as strings. Each string is
 * compared with names that decrypt recovers from the static table and is mapped to an EnumOrdinals
 * constant; any other string goes to CommonUtil.invalidValue, whose result is thrown. Several
 * readParcelable calls keep no result, but they still move the parcel position, so the read
 * sequence must match the writer's sequence exactly.
 */
package app.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CaptureStateCreator implements Parcelable.Creator {
   /**
    * Encoded characters of the four accepted names. decrypt reads them as the slices 0–8, 8–19,
    * 19–23 and 23–32, and each slice uses its own key.
    */
   private static short[] scrambled = {
      -22431,
      -22432,
      -22421,
      -22415,
      -22403,
      -22425,
      -22422,
      -22421,
      -28794,
      -28777,
      -28777,
      -28776,
      -28797,
      -28798,
      -28799,
      -28794,
      -28782,
      -28789,
      -28781,
      -32636,
      -32623,
      -32616,
      -32625,
      -27919,
      -27918,
      -27926,
      -27910,
      -27914,
      -27924,
      -27935,
      -27936,
      -27914
   };

   /**
    * Builds a string of end minus begin chars, each taken as scrambled[begin + i] XOR key and
    * narrowed to 16 bits. When begin equals end the result is an empty string; when end is below
    * begin, the array allocation throws NegativeArraySizeException.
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

   public CaptureStateCreator() {
   }

   @Override
   public Object createFromParcel(Parcel parcel) {
      String primaryText = ParcelStrings.readRequiredString(parcel);
      String firstModeName = parcel.readString();
      Integer firstMode;
      // If neither the name from slice 0–8 nor the name from slice 23–32 matches, the method
      // throws and builds no CaptureState.
      if (firstModeName.equals(decrypt(0, 8, -22482))) {
         firstMode = EnumOrdinals.FIRST;
      } else {
         if (!firstModeName.equals(decrypt(23, 32, -27995))) {
            throw CommonUtil.invalidValue(firstModeName);
         }
         firstMode = EnumOrdinals.SECOND;
      }
      // The declaring class is passed so ParcelReads can use its class loader when it reads the
      // nested parcelable.
      CaptureSettings settings = (CaptureSettings)ParcelReads.readParcelable(parcel, CaptureState.class);
      // The result is dropped, but the read still consumes this slot, which keeps the fields that
      // follow aligned.
      parcel.readParcelable(CaptureState.class.getClassLoader());
      String secondModeName = parcel.readString();
      Integer secondMode;
      // The second name uses its own pair of slices, 8–19 and 19–23, so the first and second
      // values accept different sets of names.
      if (secondModeName.equals(decrypt(8, 19, -28729))) {
         secondMode = EnumOrdinals.FIRST;
      } else {
         if (!secondModeName.equals(decrypt(19, 23, -32548))) {
            throw CommonUtil.invalidValue(secondModeName);
         }
         secondMode = EnumOrdinals.SECOND;
      }
      parcel.readParcelable(CaptureState.class.getClassLoader());
      Integer state = StateNames.fromName(parcel.readString());
      CaptureDetails details = (CaptureDetails)ParcelReads.readParcelable(parcel, CaptureState.class);
      String label = parcel.readString();
      // The three flags are read back to back, so they must sit in this order in the parcel.
      boolean firstFlag = ParcelFlags.readBoolean(parcel);
      boolean secondFlag = ParcelFlags.readBoolean(parcel);
      boolean thirdFlag = ParcelFlags.readBoolean(parcel);
      parcel.readParcelable(CaptureState.class.getClassLoader());
      String detail = parcel.readString();
      long firstTime = parcel.readLong();
      parcel.readParcelable(CaptureState.class.getClassLoader());
      String note = parcel.readString();
      String extra = parcel.readString();
      SharedSettings sharedSettings = (SharedSettings)ParcelReads.readParcelable(parcel, CaptureState.class);
      String suffix = parcel.readString();
      SourceInfo source = (SourceInfo)ParcelReads.readParcelable(parcel, CaptureState.class);
      long secondTime = parcel.readLong();
      Bundle bundle = ParcelBundles.readBundle(parcel, CaptureState.class);
      int count = parcel.readInt();
      // The constructor takes its arguments in a different order from the reads, grouped roughly
      // by type, so reordering either side needs care.
      return new CaptureState(bundle, details, source, settings, sharedSettings, firstMode, secondMode, state, primaryText, label, detail, note, extra, suffix, count, firstTime, secondTime, firstFlag, secondFlag, thirdFlag);
   }

   @Override
   public Object[] newArray(int size) {
      return new CaptureState[size];
   }

   public CaptureStateCreator(int unused) {
   }
}
