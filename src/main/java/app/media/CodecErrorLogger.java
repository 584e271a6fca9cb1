/*
 * Formats a codec error into a multi-line report and hands it to the debug session when one is
 * attached. onError runs the argument checks and then reads the session's holder. With no holder
 * it does nothing. When the holder's state is not quiet, it builds the report, passes it to
 * LogUtils.appendTrace and calls the state's reporter. A quiet state only writes one info line.
 */
package app.media;

import com.whatsapp.util.Log;

public final class CodecErrorLogger implements ErrorCallback {
   private static short[] encodedStrings = {4251, 4260, 4287, 4281, 4280, 4268, 4257, 4251, 4260, 4265, 4264, 4258, 4253, 4257,
           4268, 4276, 4264, 4287, 4322, 4258, 4259, 4253, 4257, 4268, 4276, 4271, 4268, 4270, 4262, 4232, 4277, 4270,
           4264, 4285, 4281, 4260, 4258, 4259, 4322, 4236, 4257, 4287, 4264, 4268, 4265, 4276, 4333, 4287, 4264, 4257,
           4264, 4268, 4286, 4260, 4259, 4266, 4917, 4918, 4926, 4873, 4910, 4923, 4910, 4927, 4986, 4967, 4986, 8193,
           8194, 8202, 8254, 8194, 8207, 8215, 8203, 8220, 8253, 8203, 8221, 8221, 8199, 8193, 8192, 8231, 8202, 8270,
           8275, 8270, 200, 222, 217, 217, 206, 197, 223, 251, 199, 202, 210, 206, 217, 251, 196, 216, 194, 223, 194,
           196, 197, 139, 150, 139, 1248, 1255, 1266, 1264, 1272, 1223, 1249, 1266, 1264, 1270, 1203, 1198, 1203, 2275,
           2214, 2235, 2214, 10192, 10179, 10202, 10202, 10239, 10200, 10192, 10201, 10134, 10123, 10134, 4186, 4197,
           4222, 4216, 4217, 4205, 4192, 4186, 4197, 4200, 4201, 4195, 4188, 4192, 4205, 4213, 4201, 4222, 4131, 4200,
           4201, 4206, 4217, 4203, 4165, 4194, 4202, 4195, 4131};
   public final DebugSession session;
   public final ErrorTimestampClock clock;

   /**
    * Rebuilds a string by XOR-ing each entry of encodedStrings in the half-open range [start, end)
    * with key and narrowing it to a char, so decodeString(56, 67, 4954) yields 11 characters. A
    * range past the array's end throws ArrayIndexOutOfBoundsException, and an end below start
    * throws NegativeArraySizeException.
    */
   public static String decodeString(int start, int end, int key) {
      char[] chars = new char[end - start];
      for (int i = 0; i < end - start; i++) {
         chars[i] = (char)(encodedStrings[start + i] ^ key);
      }
      return new String(chars);
   }

   public CodecErrorLogger(final ErrorTimestampClock clock, final DebugSession session) {
      this.session = session;
      this.clock = clock;
   }

   @Override
   public void onError(final LogTag logTag, final String s, final String s2, final Throwable t) {
      SharedChecks.checkNotNull(logTag, 0);
      SharedChecks.checkMessage(t, s2);
      final DebugHolder holder = this.session.holder;
      if (holder != null) {
         // The clock is read once, before the quiet check, so the report carries the time the
         // error arrived rather than the time formatting finished.
         final long now = this.clock.now();
         final DebugState state = holder.state;
         if (!state.quiet) {
            // Builds the report line by line: tag, first message, time, second message, error, stack trace
            String report = CollectionFactory.appendLine(SharedHelpers.create().append(decodeString(56, 67, 4954)).append(logTag), '\n');
            report = ExceptionFactory.join(s, SharedHelpers.create(report).append(decodeString(67, 88, 8302)), '\n');
            report = CollectionFactory.appendLine(SharedHelpers.create(report).append(decodeString(88, 112, 171)).append(now), '\n');
            report = ExceptionFactory.join(s2, SharedHelpers.create(report).append(decodeString(112, 125, 1171)), '\n');
            report = CollectionFactory.appendLine(SharedHelpers.create(report).append(decodeString(125, 129, 2182)).append(t), '\n');
            final StringBuilder sb = SharedHelpers.create(report).append(decodeString(129, 140, 10166));
            // The formatted stack trace is joined last, so it closes the report after the line
            // already in sb.
            final String fullReport = ExceptionFactory.join(StackTraces.format(t), sb, '\n');
            final StringBuilder sb2 = SharedHelpers.create();
            LogUtils.appendTrace(decodeString(140, 169, 4108), fullReport, sb2, t);
            // Reporting happens only on the non-quiet path, and the early return keeps the info
            // log below from also running.
            state.reporter.report(3);
            return;
         }
         Log.i(decodeString(0, 56, 4301));
      }
   }
}
