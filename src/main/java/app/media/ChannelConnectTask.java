/*
 * Runs as a no-argument task for a SessionStarter and performs one app-id handshake over the
 * session's LocalChannel. When a channel is present, it installs a fresh response future and
 * builds an AppIdMessage from the connection config's app info. It sends that message as packet
 * 2002, blocks on the future and then either logs the reply or posts a HandshakeErrorTask. The
 * starter's handshakeInProgress flag lets only one invocation do the send, wait and registry
 * update at a time. Unless a step throws, it then calls SessionStarter.proceed.
 */
package app.media;

import com.facebook.wearable.datax.LocalChannel;

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelConnectTask extends Lambda implements Function0 {
   public final SessionStarter owner;
   /**
    * Every decodeString call reads one slice [start, end) of this table with its own key, and the
    * slices lie end to end, so each new string must extend the table and use matching bounds.
    */
   private static short[] encodedStrings = {
      17755, 17754, 17771, 17745, 17740, 17757, 17728, 17771, 17735, 17754, 17771, 17749, 17732, 17732, 17771, 17753, 17749, 17754, 17749, 17747, 17745, 17734, 17771, 17735, 17728, 17749, 17728, 17745, 23537, 23543, 23538, 23480, 23505, 23500, 23491, 23538, 23538, 23503, 23523, 23532, 23523, 23525, 23527, 23536,
      23505, 23542, 23523, 23542, 23527, 23494, 23527, 23534, 23527, 23525, 23523, 23542, 23527, 17612, 17604, 17625, 17608, 17622, 17607, 17607, 17608, 17626, 17622, 17625, 17622, 17616, 17618, 17605, 17610, 17591, 17636, 17657, 17622, 17639, 17639, 17626, 17654, 17657, 17654, 17648, 17650, 17637, 17620, 17663, 17654,
      17657, 17657, 17650, 17659, 17593, 17636, 17650, 17657, 17651, 17595, 17591, 17636, 17635, 17656, 17639, 17591, 17604, 17625, 17622, 17626, 18875, 18867, 18862, 18879, 18849, 18864, 18864, 18879, 18861, 18849, 18862, 18849, 18855, 18853, 18866, 18877, 18880, 18857, 18830, 18836, 18821, 18834, 18830, 18817, 18828, 18880,
      18853, 18834, 18834, 18831, 18834, 18892, 18880, 18860, 18831, 18819, 18817, 18828, 18851, 18824, 18817, 18830, 18830, 18821, 18828, 18880, 18819, 18831, 18837, 18828, 18820, 18880, 18830, 18831, 18836, 18880, 18822, 18825, 18830, 18820, 18880, 18834, 18821, 18819, 18821, 18825, 18838, 18821, 18834, 22443, 22435, 22462,
      22447, 22449, 22432, 22432, 22447, 22461, 22449, 22462, 22449, 22455, 22453, 22434, 22445, 22480, 22435, 22462, 22449, 22461, 22480, 22403, 22424, 22405, 22404, 22420, 22431, 22407, 22430, 22480, 22407, 22425, 22404, 22424, 22480, 22402, 22421, 22403, 22400, 22431, 22430, 22403, 22421, 22480, 18797,
      18787, 18787, 18688, 18735, 18732, 18736, 18730, 18733, 18724, 18787, 18720, 18731, 18722, 18733, 18733, 18726, 18735
   };
   
   // Decodes an XOR-masked string from the table above.
   private static String decodeString(int start, int end, int key) {
      // The result has end - start chars, so decodeString(0, 28, key) yields 28 of them; if end
      // were below start the array size would be negative and the call would throw.
      char[] chars = new char[end - start];

      for (int index = 0; index < end - start; ++index) {
         // Each short is XORed with the key and cast to char, which keeps the low 16 bits.
         chars[index] = (char)(encodedStrings[start + index] ^ key);
      }

      return new String(chars);
   }

   public ChannelConnectTask(SessionStarter owner) {
      // Arity 0 matches the Function0 interface this task implements.
      super(0);
      this.owner = owner;
   }

   // Sends the app id over the open channel and waits up to two seconds for the reply.
   @Override
   public Object invoke() {
      try {
         Notifier notifier = this.owner.connection.notifier;
         if (notifier != null) {
            // The notifier is optional; with none, the event is simply not recorded.
            notifier.record(decodeString(0, 28, 17716));
         }

         SessionStarter starter = this.owner;
         ChannelSession session = starter.connection.session;
         LocalChannel channel = session.channel;
         // Without a channel the whole handshake is skipped, but proceed still runs.
         if (channel != null) {
            // The new future replaces the one the session held, and it is read back just below as
            // the object the wait blocks on.
            session.setResponseFuture(new CompletableFuture<>());
            DeviceConnection connection = starter.connection;
            CompletableFuture future = connection.session.getResponseFuture();
            if (future != null) {
               AppLogger logger = LogRegistry.logger;
               String tag = decodeString(28, 57, 23426);
               logger.logDebug(tag, decodeString(57, 109, 17559));
               AtomicBoolean inProgress = starter.handshakeInProgress;
               // If another invocation already holds the flag, this one skips the send, the wait
               // and the registry update and goes straight to proceed.
               if (inProgress.compareAndSet(false, true)) {
                  try {
                  try {
                     ProtoBuilder requestBuilder = ((ProtoMessage) AppIdMessage.DEFAULT_INSTANCE).newBuilder();
                     AppIdentity identity = AppIdentity.of(connection.config.appInfo);
                     ((AppIdMessage) ProtoSupport.mutableInstance(requestBuilder)).appID_ = identity.getAppId();
                     byte[] bytes = ((ProtoMessageBase) requestBuilder.build()).toByteArray();
                     // The packet gets its own array of the same length rather than the
                     // serializer's.
                     byte[] payload = Arrays.copyOf(bytes, bytes.length);
                     channel.send(new ChannelPacket(2002, payload));
                  } catch (ChannelException exception) {
                     // Only error code 49156 is tolerated: it is logged as a warning and the wait
                     // still happens. Any other code is rethrown; the finally block clears the
                     // flag, and proceed is never reached.
                     if (exception.error.code != 49156) {
                        throw exception;
                     }
                     logger.logWarning(tag, decodeString(109, 178, 18912), exception);
                  }

                  Object result;
                  try {
                     // A timeout after 2000 ms, an interruption, an exceptional completion, or a
                     // non-String reply failing the cast all end in the catch and become a failure
                     // value.
                     result = (String) future.get(2000L, TimeUnit.MILLISECONDS);
                  } catch (Throwable failure) {
                     result = ResultUtils.createFailure(failure);
                  }

                  if (!(result instanceof FailureResult)) {
                     String response = (String) result;
                     StringBuilder builder = StringHelpers.newBuilder().append(decodeString(178, 223, 22512)).append(response);
                     logger.logDebug(tag, StringHelpers.appendAndBuild(decodeString(223, 241, 18755), builder));
                  }

                  // For a failed wait the error is posted to the starter as a HandshakeErrorTask;
                  // the registry update below runs either way.
                  Throwable error = ResultChecks.exceptionOrNull(result);
                  if (error != null) {
                     starter.post(new HandshakeErrorTask(starter, error));
                  }

                  DeviceRegistry registry = DeviceConnection.registry;
                  DeviceEntry active = registry.getActiveEntry();
                  // With no active entry, the registry is left unchanged.
                  if (active != null) {
                     String id = active.getId();
                     DeviceRegistry.update(registry, 9, id, 12, false);
                  }

                  } finally {
                  // The flag is cleared after the wait and the registry update, or when a step
                  // throws, so no second handshake can start while this one is waiting.
                  inProgress.set(false);
                  }
               }
            }
         }

         // Reached after a completed handshake, a skipped one (flag held or no channel) or a
         // tolerated send error, but not when an exception escapes.
         SessionStarter.proceed(this.owner);
         return kotlin.Unit.INSTANCE;
      } catch (Throwable thrown) {
         // The throwable is rethrown unchanged, checked ones included, because invoke declares no
         // exceptions.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is what gets thrown; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
