/*
 * Builds a Request from a tagged parcel layout. A header gives the end position, then fields 1 to
 * 6 — two ints, a string, a byte array, a PendingIntent and a Listener — are read into locals by
 * the low 16 bits of each field header. Each decoded id goes into presentFields, and unknown ids
 * are skipped. The object is built only if reading ends exactly at the end position.
 */
package app.media;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;

public final class RequestCreator implements Parcelable.Creator {
   /**
    * Encoded text of the error message for a position mismatch. decrypt reads the whole table with
    * one key.
    */
   private static short[] scrambled = {
      -31947,
      -31988,
      -31969,
      -31992,
      -31992,
      -31969,
      -31973,
      -31970,
      -31910,
      -31973,
      -31978,
      -31978,
      -31979,
      -31987,
      -31969,
      -31970,
      -31910,
      -31991,
      -31981,
      -32000,
      -31969,
      -31910,
      -31969,
      -31980,
      -31970,
      -31929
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

   public RequestCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int fieldId;
      // The ints stay 0 and the references stay null when their field is absent. presentFields is
      // what separates an absent field from an explicit zero.
      int secondValue = 0;
      PendingIntent intent = null;
      Listener listener = null;
      int end = ParcelReader.readHeader(parcel);
      int firstValue = 0;
      String text = null;
      byte[] bytes = null;
      // Ids of the fields present in the parcel
      HashSet presentFields = CollectionUtil.newHashSet();

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Only the low 16 bits of the header select the field. For example, low bits equal to 4
         // read the byte array.
         switch ((char)header) {
            case 1:
               firstValue = ParcelReader.readIntField(parcel, header);
               fieldId = 1;
               break;
            case 2:
               text = ParcelReader.readStringField(parcel, header);
               fieldId = 2;
               break;
            case 3:
               secondValue = ParcelReader.readIntField(parcel, header);
               fieldId = 3;
               break;
            case 4:
               bytes = ParcelReader.readByteArrayField(parcel, header);
               fieldId = 4;
               break;
            case 5:
               // Nested parcelables are decoded by the creator of their own type, so their layout
               // rules come from that type.
               intent = (PendingIntent)ParcelReader.readParcelableField(parcel, PendingIntent.CREATOR, header);
               fieldId = 5;
               break;
            case 6:
               listener = (Listener)ParcelReader.readParcelableField(parcel, Listener.CREATOR, header);
               fieldId = 6;
               break;
            // continue bypasses addInt, so skipped ids never appear in presentFields.
            default:
               ParcelReader.skipField(parcel, header);
               continue;
         }

         CollectionUtil.addInt(presentFields, fieldId);
      }

      // A mismatch throws ParcelParseException with end appended to the decoded message.
      if (parcel.dataPosition() != end) {
         throw new ParcelParseException(parcel, CommonUtil.appendAndBuild(decrypt(0, 26, -31878), CommonUtil.newStringBuilder(), end));
      } else {
         return new Request(intent, listener, text, presentFields, bytes, firstValue, secondValue);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      return new Request[size];
   }

   public RequestCreator(int unused) {
   }
}
