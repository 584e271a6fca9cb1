/*
 * Restores a StreamRecord from a tagged parcel, then turns three raw binders into typed remote
 * interfaces. The loop reads eight known field ids into locals and skips any other id; it does not
 * track which fields were present. After ensureAtEnd, each non-null binder is checked for a local
 * object under an interface descriptor decoded from the table, and a proxy wraps the binder when
 * no matching local object exists. The results are then assigned one by one to a StreamRecord.
 */
package app.media;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class StreamRecordCreator implements Parcelable.Creator {
   /**
    * Encoded interface descriptors in three slices: 0–78 for the third binder, 78–148 for the
    * second and 148–229 for the first, each with its own key.
    */
   private static short[] scrambled = {
      -28153,
      -28149,
      -28151,
      -28086,
      -28157,
      -28149,
      -28149,
      -28157,
      -28152,
      -28159,
      -28086,
      -28155,
      -28150,
      -28160,
      -28138,
      -28149,
      -28147,
      -28160,
      -28086,
      -28157,
      -28151,
      -28137,
      -28086,
      -28150,
      -28159,
      -28155,
      -28138,
      -28154,
      -28131,
      -28086,
      -28147,
      -28150,
      -28144,
      -28159,
      -28138,
      -28150,
      -28155,
      -28152,
      -28086,
      -28153,
      -28149,
      -28150,
      -28150,
      -28159,
      -28153,
      -28144,
      -28147,
      -28149,
      -28150,
      -28086,
      -28115,
      -28121,
      -28149,
      -28150,
      -28150,
      -28159,
      -28153,
      -28144,
      -28147,
      -28149,
      -28150,
      -28120,
      -28147,
      -28158,
      -28159,
      -28153,
      -28131,
      -28153,
      -28152,
      -28159,
      -28120,
      -28147,
      -28137,
      -28144,
      -28159,
      -28150,
      -28159,
      -28138,
      -24858,
      -24854,
      -24856,
      -24917,
      -24862,
      -24854,
      -24854,
      -24862,
      -24855,
      -24864,
      -24917,
      -24860,
      -24853,
      -24863,
      -24841,
      -24854,
      -24852,
      -24863,
      -24917,
      -24862,
      -24856,
      -24842,
      -24917,
      -24853,
      -24864,
      -24860,
      -24841,
      -24857,
      -24836,
      -24917,
      -24852,
      -24853,
      -24847,
      -24864,
      -24841,
      -24853,
      -24860,
      -24855,
      -24917,
      -24858,
      -24854,
      -24853,
      -24853,
      -24864,
      -24858,
      -24847,
      -24852,
      -24854,
      -24853,
      -24917,
      -24884,
      -24892,
      -24863,
      -24845,
      -24864,
      -24841,
      -24847,
      -24852,
      -24842,
      -24852,
      -24853,
      -24862,
      -24890,
      -24860,
      -24855,
      -24855,
      -24857,
      -24860,
      -24858,
      -24850,
      -31884,
      -31880,
      -31878,
      -31943,
      -31888,
      -31880,
      -31880,
      -31888,
      -31877,
      -31886,
      -31943,
      -31882,
      -31879,
      -31885,
      -31899,
      -31880,
      -31874,
      -31885,
      -31943,
      -31888,
      -31878,
      -31900,
      -31943,
      -31879,
      -31886,
      -31882,
      -31899,
      -31883,
      -31890,
      -31943,
      -31874,
      -31879,
      -31901,
      -31886,
      -31899,
      -31879,
      -31882,
      -31877,
      -31943,
      -31884,
      -31880,
      -31879,
      -31879,
      -31886,
      -31884,
      -31901,
      -31874,
      -31880,
      -31879,
      -31943,
      -31906,
      -31932,
      -31901,
      -31882,
      -31899,
      -31901,
      -31914,
      -31885,
      -31903,
      -31886,
      -31899,
      -31901,
      -31874,
      -31900,
      -31874,
      -31879,
      -31888,
      -31931,
      -31886,
      -31900,
      -31902,
      -31877,
      -31901,
      -31909,
      -31874,
      -31900,
      -31901,
      -31886,
      -31879,
      -31886,
      -31899
   };

   /**
    * Returns scrambled[begin..end), with each short XORed with key and narrowed to a char.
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

   public StreamRecordCreator() {
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readHeader(parcel);
      IBinder firstBinder = null;
      IBinder secondBinder = null;
      String name = null;
      String tag = null;
      StreamState state = null;
      IBinder thirdBinder = null;
      byte[] payload = null;
      // timestamp stays 0 and the references stay null for any field the parcel lacks.
      long timestamp = 0L;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of the header select the field. A repeated id overwrites the earlier
         // value, and no presence set is kept.
         switch ((char)header) {
            case 1:
               firstBinder = ParcelReader.readBinderField(parcel, header);
               break;
            case 2:
               secondBinder = ParcelReader.readBinderField(parcel, header);
               break;
            case 3:
               name = ParcelReader.readStringField(parcel, header);
               break;
            case 4:
               tag = ParcelReader.readStringField(parcel, header);
               break;
            case 5:
               timestamp = ParcelReader.readLongField(parcel, header);
               break;
            case 6:
               state = ParcelReader.readParcelableField(parcel, StreamState.CREATOR, header);
               break;
            case 7:
               thirdBinder = ParcelReader.readBinderField(parcel, header);
               break;
            case 8:
               payload = ParcelReader.readByteArrayField(parcel, header);
               break;
            // No continue is needed here, because nothing after the switch depends on which case
            // ran.
            default:
               ParcelReader.skipField(parcel, header);
         }
      }

      // Checks the position against end before the binders are resolved, so a malformed parcel
      // fails before any interface lookup.
      ParcelReader.ensureAtEnd(parcel, end);
      // thirdRemote starts as null, so only a non-null thirdBinder changes it; the first two
      // remotes set null in explicit else branches.
      ThirdRemote thirdRemote = null;
      FirstRemote firstRemote;
      if (firstBinder == null) {
         firstRemote = null;
      } else {
         String descriptor = decrypt(148, 229, -31977);
         // queryLocalInterface returns a local IInterface registered under this descriptor, or
         // null. For a null result the instanceof test fails and a proxy is built.
         IInterface local = firstBinder.queryLocalInterface(descriptor);
         if (local instanceof FirstRemote) {
            firstRemote = (FirstRemote)local;
         } else {
            // The proxy receives both the binder and the same descriptor string used for the
            // lookup.
            firstRemote = new FirstRemoteProxy(firstBinder, descriptor);
         }
      }

      SecondRemote secondRemote;
      if (secondBinder == null) {
         secondRemote = null;
      } else {
         // Uses a different slice and key from the first binder, so each remote is matched under
         // its own descriptor.
         String descriptor = decrypt(78, 148, -24955);
         IInterface local = secondBinder.queryLocalInterface(descriptor);
         if (local instanceof SecondRemote) {
            secondRemote = (SecondRemote)local;
         } else {
            secondRemote = new SecondRemoteProxy(secondBinder, descriptor);
         }
      }

      if (thirdBinder != null) {
         String descriptor = decrypt(0, 78, -28060);
         IInterface local = thirdBinder.queryLocalInterface(descriptor);
         if (local instanceof ThirdRemote) {
            thirdRemote = (ThirdRemote)local;
         } else {
            thirdRemote = new ThirdRemoteProxy(thirdBinder, descriptor);
         }
      }

      // The record is built empty and then filled field by field. Each value read in the loop must
      // be copied here, or it is lost.
      StreamRecord record = new StreamRecord(0);
      record.firstRemote = firstRemote;
      record.secondRemote = secondRemote;
      record.name = name;
      record.tag = tag;
      record.timestamp = timestamp;
      record.state = state;
      record.thirdRemote = thirdRemote;
      record.payload = payload;
      return record;
   }

   @Override
   public final Object[] newArray(int size) {
      return new StreamRecord[size];
   }

   public StreamRecordCreator(int unused) {
   }
}
