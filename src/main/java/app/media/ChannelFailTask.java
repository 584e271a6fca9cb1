/*
 * Handles a channel failure for a SessionMonitor. It resets the monitor first, then logs a debug
 * line and an error line under one shared tag. Finally it moves the monitor's connection into an
 * error state built from a fixed reason string. Every text comes from the masked table through
 * decodeString.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelFailTask extends Lambda implements Function0 {
   public final SessionMonitor owner;
   /**
    * The table is read in four consecutive slices: the tag, the debug text, the error text and the
    * reason.
    */
   private static short[] encodedStrings = {
      23893, 23891, 23894, 23836, 23925, 23881, 23877, 23885, 23875, 23890, 23909, 23881, 23880, 23880, 23875, 23877,
      23890, 23887, 23881, 23880, 23925, 23890, 23879, 23890, 23875, 23906, 23875, 23882, 23875, 23873, 23879, 23890,
      23875, 21565, 21557, 21545, 21541, 21549, 21539, 21554, 21561, 21541, 21545, 21544, 21544, 21539, 21541, 21554,
      21551, 21545, 21544, 21561, 21547, 21553, 21543, 21561, 21540, 21554, 21541, 21563, 21596, 21574, 21557, 21507,
      21522, 21522, 21519, 21512, 21505, 21574, 21523, 21526, 21574, 21536, 21507, 21511, 21522, 21523, 21524, 21507,
      21541, 21514, 21519, 21507, 21512, 21522, 20549, 20557, 20561, 20573, 20565, 20571, 20554, 20545, 20573, 20561,
      20560, 20560, 20571, 20573, 20554, 20567, 20561, 20560, 20545, 20563, 20553, 20575, 20545, 20572, 20554, 20573,
      20547, 20516, 20542, 20600, 20603, 20607, 20586, 20587, 20588, 20603, 20573, 20594, 20599, 20603, 20592, 20586,
      20572, 20588, 20599, 20602, 20601, 20603, 20542, 20599, 20589, 20542, 20592, 20587, 20594, 20594, 20543, 23256,
      23259, 23263, 23242, 23243, 23244, 23259, 23233, 23261, 23250, 23255, 23259, 23248, 23242, 23233, 23248, 23243,
      23250, 23250
   };
   
   // Decodes an XOR-masked string from the table above.
   private static String decodeString(int start, int end, int key) {
      // For example, the tag slice (0, 33) produces a 33-char string.
      char[] chars = new char[end - start];

      for (int index = 0; index < end - start; ++index) {
         chars[index] = (char)(encodedStrings[start + index] ^ key);
      }

      return new String(chars);
   }

   public ChannelFailTask(SessionMonitor owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      // The reset happens before any logging or state change.
      SessionMonitor.reset(this.owner);
      SessionMonitor monitor = this.owner;
      AppLogger logger = LogRegistry.logger;
      String tag = decodeString(0, 33, 23846);
      logger.logDebug(tag, decodeString(33, 86, 21606));
      // The error is logged with a null throwable, so no stack trace is attached.
      logger.logError(tag, decodeString(86, 143, 20510), null);
      DeviceConnection connection = monitor.connection;
      String reason = decodeString(143, 162, 23198);
      // The ErrorCode wraps the decoded reason; setState gets null and false as its other
      // arguments.
      connection.setState(new ErrorCode(reason), null, false);
      return kotlin.Unit.INSTANCE;
   }
}
