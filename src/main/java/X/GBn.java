/*
 * Schema for messages whose content lives only in their unknownFields set. It creates instances
 * from a prototype and computes size, hash, equality and merges using only that set. The total
 * size is cached in the set's memoizedSize, where -1 means it has not been computed yet.
 * isInitialized, makeImmutable, mergeFromReader, mergeFromBytes and writeTo each end by throwing
 * an exception built from a decoded string, after any side effect they perform first.
 */
package X;

import app.media.ArrayBuilder;
import app.media.ArrayReader;
import app.media.CodedInputReader;
import app.media.HandshakeBuilder;
import app.media.HandshakeBuilderInstance;
import app.media.SharedConstants;
import app.media.KeyHolder;
import app.media.ProtoMessage2;
import app.media.StringBuilders;
import app.media.TagSizes;
import app.media.TargetId;
import app.media.UnknownFieldMerger;
import app.media.VarintSizes;
import app.media.WireMerger;
import app.media.Writer2;
import com.google.protobuf.CodedOutputStream;

public final class GBn implements HDG {
   private static short[] encoded = new short[]{-4713, -4726, -4730, -4713, -4708, -4735, -4709, -4707, -4708, -4735, 4187, 4166, 4170, 4187, 4176, 4173, 4183, 4177, 4176, 4173, 6918, 6925, 6928, 6934, 6929, 6918, 6950, 6939, 6935, 6918, 6925, 6928, 6922, 6924, 6925, 6928, 6946, 6929, 6918, 6958, 6934, 6935, 6914, 6913, 6927, 6918, 7494, 7501, 7504, 7510, 7505, 7494, 7526, 7515, 7511, 7494, 7501, 7504, 7498, 7500, 7501, 7504, 7522, 7505, 7494, 7534, 7510, 7511, 7490, 7489, 7503, 7494, 868, 889, 885, 868, 879, 882, 872, 878, 879, 882};
   /**
    * newInstance uses this prototype, and whether it is a HandshakeBuilder decides how the new
    * instance is made.
    */
   public final ProtoMessage2 defaultInstance;
   /**
    * mergeFromReader is the only caller shown, using it to fetch the message's unknown fields.
    */
   public final WireMerger extensionSchema;
   public final KeyHolder newInstanceFactory;

   // Decodes a string stored in the table above.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public GBn(KeyHolder newInstanceFactory, ProtoMessage2 defaultInstance, WireMerger extensionSchema) {
      this.extensionSchema = extensionSchema;
      this.newInstanceFactory = newInstanceFactory;
      this.defaultInstance = defaultInstance;
   }

   @Override
   public HandshakeBuilder newInstance() {
      ProtoMessage2 prototype = this.defaultInstance;
      HandshakeBuilder message = (HandshakeBuilder)prototype;
      boolean isMessage = prototype instanceof HandshakeBuilder;
      // A HandshakeBuilder prototype yields a fresh instance through GBk.newMutableInstance.
      // Otherwise a builder is requested with NEW_BUILDER, and its instance is returned.
      if (isMessage) {
         return GBk.newMutableInstance(message);
      } else {
         HandshakeBuilderInstance builder = (HandshakeBuilderInstance)message.dispatch(SharedConstants.NEW_BUILDER, (Object)null);
         HandshakeBuilder instance = builder.instance;
         // If the high bit of the instance's size word is set, makeImmutable is called before the
         // instance is returned.
         if (StringBuilders.isNonZero(instance.memoizedSerializedSize & -2147483648)) {
            instance.makeImmutable();
         }

         return builder.instance;
      }
   }

   @Override
   public int getSerializedSize(Object message) {
      Ff7 fields = ((HandshakeBuilder)message).unknownFields;
      // The size is computed at most once per set: the result is stored in memoizedSize, and later
      // calls return it directly.
      int size = fields.memoizedSize;
      if (size == -1) {
         size = 0;

         for(int index = 0; index < fields.count; ++index) {
            // Shifting right by three drops the low bits of the stored tag. For example, tag 90
            // gives 11.
            int tag = fields.tags[index] >>> 3;
            TargetId value = (TargetId)fields.values[index];
            boolean unsafe = CodedOutputStream.A01;
            // For number 11, assuming varintSize(11) is 1, and a 5-byte value whose length varint
            // is 1 byte, the entry adds 2 + 1 + 1, then tagSize(3), then 1 + 5.
            int tagSize = 2 + (1 + VarintSizes.varintSize(tag));
            int fieldSize = TagSizes.tagSize(3);
            int valueSize = value.size();
            size += tagSize + (fieldSize + (VarintSizes.varintSize(valueSize) + valueSize));
         }

         fields.memoizedSize = size;
      }

      return size;
   }

   @Override
   public int computeHashCode(Object message) {
      // Hash and equality both look only at unknownFields, so messages that compare equal also
      // hash equally.
      return ((HandshakeBuilder)message).unknownFields.hashCode();
   }

   @Override
   public boolean isEqual(Object first, Object second) {
      return ArrayBuilder.toBoolean(((HandshakeBuilder)first).unknownFields.equals(((HandshakeBuilder)second).unknownFields) ? 1 : 0);
   }

   @Override
   public void mergeFrom(Object message, Object from) {
      UnknownFieldMerger.merge(message, from);
   }

   @Override
   public final boolean isInitialized(Object message) {
      throw StringBuilders.exceptionOf(decode(0, 10, -4622));
   }

   @Override
   public void makeImmutable(Object message) {
      ((HandshakeBuilder)message).unknownFields.mutable = false;
      // The mutable flag is cleared before the throw, so the set stays read-only even though the
      // call fails.
      throw StringBuilders.exceptionOf(decode(10, 20, 4158));
   }

   @Override
   public void mergeFromReader(CodedInputReader reader, FgV extensionRegistry, Object message) {
      WireMerger schema = this.extensionSchema;
      schema.getUnknownFields(message);
      throw StringBuilders.exceptionOf(decode(20, 46, 7011));
   }

   @Override
   public void mergeFromBytes(ArrayReader buffer, Object message, byte[] data, int offset, int length) {
      HandshakeBuilder target = (HandshakeBuilder)message;
      // The shared DEFAULT_INSTANCE is swapped for a new Ff7 before the throw. As a result, the
      // message keeps its own set after this call.
      if (target.unknownFields == Ff7.DEFAULT_INSTANCE) {
         target.unknownFields = new Ff7();
      }

      throw StringBuilders.exceptionOf(decode(46, 72, 7459));
   }

   @Override
   public void writeTo(Writer2 writer, Object message) {
      throw StringBuilders.exceptionOf(decode(72, 82, 769));
   }
}
