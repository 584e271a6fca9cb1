/*
 * Serializes a message four ways: streamed to an OutputStream, streamed with a length prefix, into
 * a ByteStringResult, or into a plain byte array. Each path first asks getSerializedSize for the
 * exact byte count, sizes an encoder from it, and lets writeFieldsTo fill that encoder.
 * getSerializedSize casts this to HandshakeBuilder and reads or fills its memoizedSerializedSize
 * word, so every subclass must be a HandshakeBuilder. The two array paths catch IOException and
 * throw it wrapped by MapFactory.wrapException, with a message that includes this message's
 * description.
 */
package X;

import app.media.ArgIntPusher;
import app.media.ArrayEncoder;
import app.media.BufferedEncoder;
import app.media.BundleRegistryE;
import app.media.ByteStringResult;
import app.media.BinaryCodecCharset;
import app.media.ErrorFormatter;
import app.media.HandshakeBuilder;
import app.media.SharedConstants;
import app.media.MapFactory;
import app.media.ProtoMessage2;
import app.media.StringBuilders;
import app.media.TargetId;
import app.media.VarintSizes;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public abstract class GBk implements ProtoMessage2 {
   private static short[] encoded = {-1012, -998, -1011, -1002, -994, -1005, -1002, -1019, -998, -997, -929, -1012, -1002, -1019, -998, -929, -1006, -1014, -1012, -1013, -929, -995, -998, -929, -1007, -1008, -1007, -942, -1007, -998, -1000, -994, -1013, -1002, -1015, -998, -941, -929, -1016, -994, -1012, -929, -3844, -3862, -3843, -3866, -3858, -3869, -3866, -3851, -3862, -3861, -3921, -3844, -3866, -3851, -3862, -3921, -3870, -3846, -3844, -3845, -3921, -3859, -3862, -3921, -3871, -3872, -3871, -3934, -3871, -3862, -3864, -3858, -3845, -3866, -3847, -3862, -3933, -3921, -3848, -3858, -3844, -3921, -5295, -5270, -5273, -5258, -5312, -5273, -5279, -5254, -5251, -5260, -6683, -6701, -6716, -6689, -6697, -6694, -6689, -6708, -6689, -6696, -6703, -6762, -6948, -7032, -7021, -6948, -7011, -6948, -2292, -2216, -2236, -2210, -2231, -2213, -2292, -2227, -2238, -2292, -2203, -2205, -2199, -2220, -2225, -2231, -2212, -2216, -2235, -2237, -2238, -2292, -2300, -2209, -2236, -2237, -2215, -2240, -2232, -2292, -2238, -2231, -2214, -2231, -2210, -2292, -2236, -2227, -2212, -2212, -2231, -2238, -2299, -2302, -7594, -7603, -7616, -7599, -7660, -7595, -7610, -7610, -7595, -7603, -10230, -10180, -10197, -10192, -10184, -10187, -10192, -10205, -10192, -10185, -10178, -10119, -3186, -3110, -3135, -3186, -3121, -3186, -7254, -7170, -7198, -7176, -7185, -7171, -7254, -7189, -7196, -7254, -7229, -7227, -7217, -7182, -7191, -7185, -7174, -7170, -7197, -7195, -7196, -7254, -7262, -7175, -7198, -7195, -7169, -7194, -7186, -7254, -7196, -7185, -7172, -7185, -7176, -7254, -7198, -7189, -7174, -7174, -7185, -7196, -7261, -7260};
   public int memoizedHashCode = 0;

   // Decodes a string stored in the table above.
   private static String decode(int start, int end, int key) {
      // Each output char is the table entry at start + index XORed with key, so a call over the
      // range 84 to 94 yields a 10-char string.
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   @Override
   public void writeTo(OutputStream output) {
      // A null schema tells getSerializedSize to look the schema up from the message itself.
      int bufferSize = this.getSerializedSize((HDG)null);
      // The buffer is the message size but never more than 4096 bytes. A 100-byte message gets a
      // 100-byte buffer, and a 10,000-byte message gets a 4096-byte buffer, so large messages
      // never allocate their full size here.
      if (bufferSize > 4096) {
         bufferSize = 4096;
      }

      BufferedEncoder encoder = new BufferedEncoder(output, bufferSize);
      ((ProtoMessage2)this).writeFieldsTo(encoder);
      // Bytes still held in the encoder after the last field must be pushed to the stream, or the
      // output would be cut short. The flush is skipped when the buffer is empty.
      if (encoder.position > 0) {
         BufferedEncoder.flushBuffer(encoder);
      }

   }

   public void writeDelimitedTo(OutputStream output) {
      int serialized = this.getSerializedSize((HDG)null);
      boolean unsafe = CodedOutputStream.A01;
      // The buffer must hold the varint length prefix as well as the body. If varintSize(300) is
      // 2, a 300-byte message asks for 302 bytes, still capped at 4096.
      int bufferSize = VarintSizes.varintSize(serialized) + serialized;
      if (bufferSize > 4096) {
         bufferSize = 4096;
      }

      // The size is handed to A08 before writeFieldsTo runs, so it comes before the fields in the
      // stream.
      BufferedEncoder encoder = new BufferedEncoder(output, bufferSize);
      ((CodedOutputStream)encoder).A08(serialized);
      ((ProtoMessage2)this).writeFieldsTo(encoder);
      if (encoder.position > 0) {
         BufferedEncoder.flushBuffer(encoder);
      }

   }

   public ByteStringResult toByteString() {
      try {
         int serialized = this.getSerializedSize((HDG)null);
         BinaryCodecCharset charsets = TargetId.CHARSETS;
         // The array is exactly the computed size, and the ArrayEncoder is bounded by that same
         // length.
         byte[] result = new byte[serialized];
         CodedOutputStream output = new ArrayEncoder(result, serialized);
         ((ProtoMessage2)this).writeFieldsTo(output);
         output.A05();
         return new ByteStringResult(result);
      } catch (IOException exception) {
         // On IOException the error text is built from decoded fragments plus this message's
         // description. It is then thrown with the original exception attached as the cause.
         String part = decode(84, 94, -5357);
         StringBuilder builder = StringBuilders.newStringBuilder();
         BundleRegistryE.appendDescription(this, decode(94, 106, -6730), builder);
         StringBuilder message = builder.append(decode(106, 112, -6916)).append(part);
         throw MapFactory.wrapException(StringBuilders.toStringWith(decode(112, 156, -2260), message), exception);
      }
   }

   public byte[] toByteArray() {
      try {
         // Same steps as toByteString, but the filled array is returned directly instead of being
         // wrapped.
         int serialized = this.getSerializedSize((HDG)null);
         byte[] result = new byte[serialized];
         CodedOutputStream output = new ArrayEncoder(result, serialized);
         ((ProtoMessage2)this).writeFieldsTo(output);
         output.A05();
         return result;
      } catch (IOException exception) {
         String part = decode(156, 166, -7628);
         StringBuilder builder = StringBuilders.newStringBuilder();
         BundleRegistryE.appendDescription(this, decode(166, 178, -10151), builder);
         StringBuilder message = builder.append(decode(178, 184, -3154)).append(part);
         throw MapFactory.wrapException(StringBuilders.toStringWith(decode(184, 228, -7286), message), exception);
      }
   }

   // While the high bit of memoizedSerializedSize is set the size is computed each time; otherwise it is cached.
   public int getSerializedSize(HDG schema) {
      // The cast requires this object to be a HandshakeBuilder; any other subclass fails here with
      // a ClassCastException.
      HandshakeBuilder message = (HandshakeBuilder)this;
      int personality;
      if (StringBuilders.isNonZero(message.memoizedSerializedSize & -2147483648)) {
         // Callers may pass null, and the schema is then fetched through ArgIntPusher.schemaFor.
         if (schema == null) {
            schema = ArgIntPusher.schemaFor(message);
         }

         personality = schema.getSerializedSize(message);
         // A negative size from the schema is rejected through ErrorFormatter.buildException,
         // which receives the bad value.
         if (personality < 0) {
            StringBuilder builder = StringBuilders.newStringBuilder();
            throw ErrorFormatter.buildException(decode(0, 42, -897), builder, personality);
         }
      } else {
         // The low 31 bits hold the cached size. When all of them are set (Integer.MAX_VALUE), the
         // size has not been computed yet.
         personality = message.memoizedSerializedSize & Integer.MAX_VALUE;
         if (personality == Integer.MAX_VALUE) {
            if (schema == null) {
               schema = ArgIntPusher.schemaFor(message);
            }

            int computed = schema.getSerializedSize(message);
            if (computed < 0) {
               StringBuilder builder = StringBuilders.newStringBuilder();
               throw ErrorFormatter.buildException(decode(42, 84, -3953), builder, computed);
            }

            // Writes the size into the low 31 bits and keeps the high bit as it was. For example,
            // computed 57 with the high bit clear stores 57, so the next call takes the cached
            // branch and returns 57 without asking the schema.
            message.memoizedSerializedSize = Integer.MAX_VALUE & computed | message.memoizedSerializedSize & -2147483648;
            return computed;
         }
      }

      return personality;
   }

   /**
    * Dispatches NEW_INSTANCE with a null argument and casts the result, which must therefore be a
    * HandshakeBuilder.
    */
   public static HandshakeBuilder newMutableInstance(HandshakeBuilder message) {
      return (HandshakeBuilder)message.dispatch(SharedConstants.NEW_INSTANCE, null);
   }
}
