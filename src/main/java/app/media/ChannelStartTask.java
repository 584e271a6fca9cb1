/*
 * Starts one connection attempt for a RetryScheduler. After the scheduler's base start logic it
 * resets the retry budget and cancels any pending retry, then records start events. It then takes
 * the first device registry entry. With no entries it logs a failure and sets an error state on
 * the connection. Otherwise it parses the entry's id as a UUID, attaches callbacks to the
 * session's ServiceClient and asks that client to connect to the UUID with a ConnectCallback.
 */
package app.media;

import java.util.UUID;
import java.util.concurrent.Future;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelStartTask extends Lambda implements Function0 {
   public final RetryScheduler owner;
   /**
    * The table is read in eight consecutive slices, each with its own key, and the bounds in
    * invoke must match them.
    */
   private static short[] encodedStrings = {
      18290, 18291, 18242, 18296, 18291, 18281, 18296, 18287,
      18242, 18286, 18290, 18302, 18294, 18296, 18281, 18242, 
      18302, 18290, 18291, 18291, 18296, 18302, 18281, 18292, 
      18290, 18291, 18242, 18303, 18281, 18302, 18242, 18283, 
      18223, 18242, 18286, 18281, 18300, 18281, 18296, 17759, 
      17756, 17744, 17746, 17759, 17772, 17735, 17754, 17758, 
      17750, 17772, 17756, 17757, 17772, 17750, 17757, 17735, 
      17750, 17729, 23528, 23534, 23531, 23457, 23496, 23540, 
      23544, 23536, 23550, 23535, 23512, 23540, 23541, 23541, 
      23550, 23544, 23535, 23538, 23540, 23541, 23496, 23535, 
      23546, 23535, 23550, 23519, 23550, 23543, 23550, 23548, 
      23546, 23535, 23550, 23501, 23465, 23452, 23444, 23432,
       23428, 23436, 23426, 23443, 23448, 23428, 23432, 23433, 
      23433, 23426, 23428, 23443, 23438, 23432, 23433, 23448, 
      23429, 23443, 23428, 23448, 23441, 23541, 23450, 23549, 
      23527, 23428, 23462, 23467, 23467, 23458, 23459, 23527, 
      23471, 23462, 23465, 23459, 23467, 23458, 23435, 23470, 
      23465, 23468, 23458, 23459, 23427, 23458, 23473, 23470, 
      23460, 23458, 23444, 23458, 23475, 23474, 23479, 23535, 
      23534, 19795, 19803, 19783, 19787, 19779, 19789, 19804, 
      19799, 19787, 19783, 19782, 19782, 19789, 19787, 19804, 
      19777, 19783, 19782, 19799, 19786, 19804, 19787, 19799, 
      19806, 19770, 19797, 19762, 19752, 19814, 19815, 19752, 
      19820, 19821, 19838, 19809, 19819, 19821, 19835, 19752, 
      19834, 19821, 19817, 19820, 19825, 19752, 19822, 19815, 
      19834, 19752, 19819, 19815, 19814, 19814, 19821, 19819, 
      19836, 19753, 26603, 26602, 26618, 26593, 26592, 26611, 
      26604, 26598, 26592, 26614, 26618, 26615, 26592, 26596, 
      26593, 26620, 24415, 24407, 24395, 24391, 24399, 24385, 
      24400, 24411, 24391, 24395, 24394, 24394, 24385, 24391, 
      24400, 24397, 24395, 24394, 24411, 24390, 24400, 24391, 
      24411, 24402, 24374, 24409, 24382, 24356, 24385, 24439, 
      24432, 24421, 24422, 24424, 24429, 24439, 24428, 24429, 
      24426, 24419, 24356, 24390, 24400, 24391, 24356, 24423, 
      24427, 24426, 24426, 24417, 24423, 24432, 24429, 24427, 
      24426, 24356, 24418, 24427, 24438, 24356, 21191, 21211, 
      21207, 21215, 21201, 21184, 21227, 21207, 21211, 21210, 
      21210, 21201, 21207, 21184, 21213, 21211, 21210, 21227, 
      21190, 21201, 21189, 21185, 21201, 21191, 21184
   };
   
   // Decodes an XOR-masked string from the table above.
   private static String decodeString(int start, int end, int key) {
      // For example, (0, 39) yields the 39-char start event.
      char[] chars = new char[end - start];

      for (int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedStrings[start + index] ^ key);
      }

      return new String(chars);
   }

   public ChannelStartTask(RetryScheduler owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      // The inherited start logic runs first; the retry reset and cancellation follow it.
      RetryScheduler.invokeSuperStart(this.owner);
      RetryScheduler scheduler = this.owner;
      // ChannelStopTask sets the same budget of 3, so every start and stop leaves a full budget.
      scheduler.remainingRetries.set(3);
      Future pending = scheduler.pendingRetry;
      if (pending != null) {
         // With true, a retry already running may be interrupted; a future that has already
         // finished ignores the cancel.
         pending.cancel(true);
      }

      Notifier notifier = this.owner.handler.notifier;
      if (notifier != null) {
         notifier.record(decodeString(0, 39, 18205));
         // The recorded value is milliseconds since the epoch, written as a decimal string.
         String timestamp = String.valueOf(System.currentTimeMillis());
         notifier.recordValue(decodeString(39, 58, 17715), timestamp);
      }

      RetryScheduler target = this.owner;
      AppLogger logger = LogRegistry.logger;
      String tag = decodeString(58, 93, 23451);
      logger.logDebug(tag, decodeString(93, 153, 23495));
      DeviceRegistry registry = DeviceConnection.registry;
      // An empty registry ends the attempt with an error state and no connect call.
      if (registry.getEntries().isEmpty()) {
         logger.logFailure(tag, decodeString(153, 210, 19720), null);
         DeviceConnection connection = target.handler;
         String reason = decodeString(210, 226, 26533);
         connection.setState(new ErrorCode(reason), null, false);
      } else {
         // Only the first entry is used. An id that is not in UUID form makes fromString throw
         // IllegalArgumentException, which is not caught here.
         UUID uuid = UUID.fromString(((DeviceEntry) CollectionHelpers.first(registry.getEntries())).getId());
         DeviceConnection connection = target.handler;
         ChannelSession session = connection.session;
         ServiceClient client = session.client;
         // With no client, neither callback is attached.
         if (client != null) {
            UuidCallback uuidCallback = new UuidCallback(target, uuid);
            client.listeners.uuidCallback = uuidCallback;
         }

         // ModeCallback is attached only in ALTERNATE mode and only when a client exists;
         // UuidCallback is attached in any mode.
         if (connection.config.mode == ConnectionModes.ALTERNATE && client != null) {
            ModeCallback modeCallback = new ModeCallback(target);
            client.listeners.modeCallback = modeCallback;
         }

         StringBuilder builder = StringHelpers.newBuilder();
         // The debug line is the decoded text combined with the target UUID.
         logger.logDebug(tag, StringHelpers.appendUuidAndBuild(uuid, decodeString(226, 286, 24324), builder));
         Notifier connectionNotifier = connection.notifier;
         String event = decodeString(286, 311, 21172);
         if (connectionNotifier != null) {
            connectionNotifier.record(event);
         }

         // session.client is read again here, so the connect is skipped if no client is present at
         // this point.
         ServiceClient currentClient = session.client;
         if (currentClient != null) {
            currentClient.connect(ConnectionType.STANDARD, uuid, new ConnectCallback(target));
         }
      }

      return kotlin.Unit.INSTANCE;
   }
}
