/*
 * Sends a link message for one UUID over the secure channel. It builds a TxLinkMessage holding the
 * state's number and the UUID's bytes, packs it as a packet with channel id 4096, and logs it. The
 * packet is sent first, then a StartSessionTask for the same state and UUID is enqueued, and
 * onReady is called last.
 */
package app.media;

import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TxLinkSendTask extends Lambda implements Function0 {
   private static short[] encoded = {19861, 19875, 19880, 19874, 19887, 19880, 19873, 19942, 19843, 19880, 19874, 19850,
         19887, 19880, 19885, 19861, 19875, 19890, 19891, 19894, 19851, 19875, 19893, 19893, 19879, 19873, 19875,
         19964, 19942, 22939, 22974, 22969, 22972, 22916, 22962, 22947, 22946, 22951};
   public final UUID txLinkId;
   public final SessionKind state;
   public final SecureChannel secureChannel;

   // Decodes an XOR-masked slice of the encoded table
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int index = 0; index < end - start; index++) {
         chars[index] = (char) (encoded[start + index] ^ key);
      }
      return new String(chars);
   }

   public TxLinkSendTask(SecureChannel secureChannel, SessionKind state, UUID txLinkId) {
      super(0);
      this.txLinkId = txLinkId;
      this.state = state;
      this.secureChannel = secureChannel;
   }

   @Override
   public Object invoke() {
      UUID uuid = this.txLinkId;
      SessionKind state = this.state;
      SharedChecks.checkArgs(uuid, 0, state);
      HandshakeBuilder builder =
         ((ProtoMessageBase) TxLinkMessage.DEFAULT_INSTANCE)
            .newBuilder();
      ((TxLinkMessage) ArrayFactory2.unwrap(builder)).state_ = state.getNumber();
      // The copy takes 16 bytes from offset 0, the full size of a UUID's 128 bits. Both fields are
      // set on the builder's message before build.
      ByteStringResult statestring = TargetId.copyFrom(UuidBytes.toBytes(uuid), 0, 16);
      ((TxLinkMessage) ArrayFactory2.unwrap(builder)).uuid_ = statestring;
      // 4096 is the channel id that ChannelCipherSetupTask parses back as a TxLinkMessage.
      DirectBufferPacket packet = PacketFactory.create(builder.build(), 4096);
      StringBuilder sb2 = SharedHelpers.newBuilder();
      String text =
         SharedHelpers.finishWithValue(
            packet,
            decode(0, 29, 19910),
            sb2
         );
      MediaLogger.log(decode(29, 38, 22999), text);
      // The packet is sent before the session task is enqueued.
      this.secureChannel.sender.send(packet);
      SecureChannel.enqueue(this.secureChannel, new StartSessionTask(this.state, this.txLinkId));
      // onReady runs on every invoke, after both the send and the enqueue.
      this.secureChannel.onReady.invoke();
      return kotlin.Unit.INSTANCE;
   }
}
