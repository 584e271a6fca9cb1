/*
 * Builds a ResultContainer from a tagged parcel layout. Ids 1 and 3 are ints, id 2 is a typed list
 * whose elements Descriptor.CREATOR decodes, and id 4 is a ListHolder. Each decoded id is recorded
 * in presentFields, and unknown ids are skipped. The position must end exactly at the offset the
 * header gave.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;

public final class ResultContainerCreator implements Parcelable.Creator {
   /**
    * Encoded text of the error message for a position mismatch. decrypt reads the whole table with
    * one key.
    */
   private static short[] scrambled = {
      -25886,
      -25893,
      -25912,
      -25889,
      -25889,
      -25912,
      -25908,
      -25911,
      -25971,
      -25908,
      -25919,
      -25919,
      -25918,
      -25894,
      -25912,
      -25911,
      -25971,
      -25890,
      -25916,
      -25897,
      -25912,
      -25971,
      -25912,
      -25917,
      -25911,
      -25968
   };

   private static String decrypt(int begin, int end, int key) {
      int i = 0;
      char[] decryptedChars = new char[end - begin];

      while (i < end - begin) {
         decryptedChars[i] = (char)(scrambled[begin + i] ^ key);
         i++;
      }

      return new String(decryptedChars);
   }

   public ResultContainerCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int fieldId;
      int end = ParcelReader.readHeader(parcel);
      int firstValue = 0;
      int secondValue = 0;
      // Ids of the fields present in the parcel
      HashSet presentFields = CollectionUtil.newHashSet();
      // descriptors stays null, not an empty list, when field 2 is absent; callers must check
      // presentFields or test for null.
      ArrayList descriptors = null;
      ListHolder details = null;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The cast to char keeps the low 16 bits of the header as the field id.
         switch ((char)header) {
            case 1:
               firstValue = ParcelReader.readIntField(parcel, header);
               fieldId = 1;
               break;
            case 2:
               // Each element of the list is decoded by Descriptor.CREATOR, so the nested
               // Descriptor layout must match that creator.
               descriptors = ParcelReader.readTypedListField(parcel, Descriptor.CREATOR, header);
               fieldId = 2;
               break;
            case 3:
               secondValue = ParcelReader.readIntField(parcel, header);
               fieldId = 3;
               break;
            case 4:
               details = (ListHolder)ParcelReader.readParcelableField(parcel, ListHolder.CREATOR, header);
               fieldId = 4;
               break;
            // Unknown ids are skipped, and continue keeps them out of presentFields.
            default:
               ParcelReader.skipField(parcel, header);
               continue;
         }

         CollectionUtil.addInt(presentFields, fieldId);
      }

      // A field that overran its bounds leaves the position past end, which raises
      // ParcelParseException here.
      if (parcel.dataPosition() != end) {
         throw new ParcelParseException(parcel, CommonUtil.appendAndBuild(decrypt(0, 26, -25939), CommonUtil.newStringBuilder(), end));
      } else {
         return new ResultContainer(details, descriptors, presentFields, firstValue, secondValue);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      return new ResultContainer[size];
   }

   public ResultContainerCreator(int unused) {
   }
}
