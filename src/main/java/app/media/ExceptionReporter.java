/*
 * Reports an error through a LogSink. A builder with the source is handed, along with the message
 * and exception, to appendMessageThrowable. A second text is then built from the message, the
 * source and the exception's stack trace, and written to the logger with flag true.
 */
package app.media;

public final class ExceptionReporter implements ResultCallback {
    private static short[] encoded = {5025, 5022, 5011, 5010, 5016, 5051, 5022, 4995, 5010, 5055, 5010, 5019, 4999, 5010,
            4997, 5080, 5019, 5016, 5008, 5025, 5022, 5010, 4992, 5029, 5010, 4999, 5016, 4997, 4995, 5010, 4997, 5080,
            5012, 5014, 4995, 5010, 5008, 5016, 4997, 5006, 5079, 5066, 5079, 190, 252, 244, 226, 226, 240, 246, 244,
            177, 172, 177, 6780, 6771, 6780, 6062, 6033, 6044, 6045, 6039, 6068, 6033, 6028, 6045, 6064, 6045, 6036,
            6024, 6045, 6026, 6103, 6036, 6039, 6047, 6062, 6033, 6045, 6031, 6058, 6045, 6024, 6039, 6026, 6028, 6045,
            6026};

    public final LogSink logger;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ExceptionReporter(LogSink logger) {
        this.logger = logger;
    }

    @Override
    public final void logError(Exception exception, String source, String message) {
        LogSink logger = this.logger;
        StringBuilder builder = SharedHelpers.newBuilder().append(decode(0, 43, 5111)).append(source);
        ValueUtil.appendMessageThrowable(decode(43, 54, 145), message, builder, exception);
        StringBuilder reportBuilder = SharedHelpers.newBuilder(message);
        // The same separator goes between the message and the source and after the source, so the
        // stack trace follows the second separator.
        String separator = decode(54, 57, 6748);
        StringBuilder fullReport = reportBuilder.append(separator).append(source).append(separator);
        // buildString joins the stack trace text onto the message and source built above, giving
        // the full report.
        String report = SharedHelpers.buildString(StackTraces.stackTraceOf(exception), fullReport);
        // Only the report built from message, source and stack trace reaches the logger; the first
        // builder is used only by the helper call above.
        logger.write(decode(57, 88, 6136), report, true);
    }
}
