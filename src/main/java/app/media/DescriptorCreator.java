/*
 * Builds a Descriptor from a tagged parcel layout: a header that gives the end position, then a
 * run of fields that each start with a header int. The loop uses the low 16 bits of each header as
 * a field id. It reads ids 1 to 5 into locals, records each id it handles in presentFields, and
 * skips any other id. The object is built only when reading stops exactly at the end position.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

public final class DescriptorCreator implements Parcelable.Creator {
   /**
    * Encoded text of the error message used when the position does not match the end. decrypt
    * reads the whole table with one key.
    */
   private static short[] scrambled = {
      -21565,
      -21510,
      -21527,
      -21506,
      -21506,
      -21527,
      -21523,
      -21528,
      -21588,
      -21523,
      -21536,
      -21536,
      -21533,
      -21509,
      -21527,
      -21528,
      -21588,
      -21505,
      -21531,
      -21514,
      -21527,
      -21588,
      -21527,
      -21534,
      -21528,
      -21583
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

   public DescriptorCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int fieldId;
      int value = 0;
      // The return value is compared with dataPosition, so it is an absolute parcel offset at
      // which this object's fields end.
      int end = ParcelReader.readHeader(parcel);
      String fifthText = null;
      String fourthText = null;
      String thirdText = null;
      // Ids of the fields present in the parcel
      HashSet presentFields = CollectionUtil.newHashSet();
      Request request = null;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The cast keeps only the low 16 bits of the header as the id. For example, a header
         // whose low 16 bits equal 3 fills thirdText no matter what its upper bits hold.
         switch ((char)header) {
            case 1:
               value = ParcelReader.readIntField(parcel, header);
               fieldId = 1;
               break;
            case 2:
               request = ParcelReader.readParcelableField(parcel, Request.CREATOR, header);
               fieldId = 2;
               break;
            case 3:
               thirdText = ParcelReader.readStringField(parcel, header);
               fieldId = 3;
               break;
            case 4:
               fourthText = ParcelReader.readStringField(parcel, header);
               fieldId = 4;
               break;
            case 5:
               fifthText = ParcelReader.readStringField(parcel, header);
               fieldId = 5;
               break;
            // Unknown ids are skipped, and continue keeps them out of presentFields, so the set
            // lists only the ids this reader decoded.
            default:
               ParcelReader.skipField(parcel, header);
               continue;
         }

         CollectionUtil.addInt(presentFields, fieldId);
      }

      // A field that overruns leaves the position past end. This check then throws, with end
      // appended to the decoded message.
      if (parcel.dataPosition() != end) {
         throw new ParcelParseException(parcel, CommonUtil.appendAndBuild(decrypt(0, 26, -21620), CommonUtil.newStringBuilder(), end));
      } else {
         return new Descriptor(request, thirdText, fourthText, fifthText, presentFields, value);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      return new Descriptor[size];
   }

   public DescriptorCreator(int unused) {
   }
}
