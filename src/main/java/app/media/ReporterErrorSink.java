/*
 * Forwards error reports to SharedChecks.report, but only when a listener is attached to the
 * linked Reporter. The constructor fixes kind, which decides how target is cast and which decoded
 * prefix leads the message. Kinds 0 and 1 expect a Reporter; any other kind expects a
 * ReporterViewBinder, whose reporter field is checked.
 */
package app.media;

public class ReporterErrorSink implements ErrorSink {

    private static short[] ENCODED = {493, 510, 489, 450, 459, 453, 450, 457, 480, 451, 459, 459, 457, 478, 387, 479, 451,
            458, 472, 510, 457, 476, 451, 478, 472, 396, 6060, 6079, 6056, 6019, 6026, 6020, 6019, 6024, 6049, 6018,
            6026, 6026, 6024, 6047, 6082, 6046, 6018, 6027, 6041, 6079, 6024, 6045, 6018, 6047, 6041, 6093, 8935, 8948,
            8931, 8904, 8897, 8911, 8904, 8899, 8938, 8905, 8897, 8897, 8899, 8916, 8841, 8917, 8905, 8896, 8914, 8948,
            8899, 8918, 8905, 8916, 8914, 8838};

    /**
     * Must match the runtime type of target: 0 or 1 needs a Reporter and anything else a
     * ReporterViewBinder, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ReporterErrorSink(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void logError(String tag, String msg, Throwable t) {
        int kind = this.kind;
        Object target = this.target;
        StringBuilder stringBuilder;
        String message;
        // The message is the decoded prefix, then tag, then msg. Kind 0 uses slice 52–78, kind 1
        // uses 26–52, and others use 0–26. With no listener, nothing is reported.
        switch (kind) {
            case 0: {
                if (((Reporter) target).getListener() != null) {
                    stringBuilder = SharedHelpers.newBuilder();
                    stringBuilder.append(decode(52, 78, 8870));
                    TextAppender.append(stringBuilder, tag);
                    message = SharedHelpers.appendAndBuild(msg, stringBuilder);
                    new RuntimeException(msg, t);
                    SharedChecks.report(message, 0);
                    return;
                }
                break;
            }
            case 1: {
                if (((Reporter) target).getListener() != null) {
                    stringBuilder = SharedHelpers.newBuilder();
                    stringBuilder.append(decode(26, 52, 6125));
                    TextAppender.append(stringBuilder, tag);
                    message = SharedHelpers.appendAndBuild(msg, stringBuilder);
                    new RuntimeException(msg, t);
                    SharedChecks.report(message, 0);
                    return;
                }
                break;
            }
            default: {
                // Here the listener is taken from the binder's reporter field, not from target
                // itself.
                if (((ReporterViewBinder) target).reporter.getListener() != null) {
                    stringBuilder = SharedHelpers.newBuilder();
                    stringBuilder.append(decode(0, 26, 428));
                    TextAppender.append(stringBuilder, tag);
                    message = SharedHelpers.appendAndBuild(msg, stringBuilder);
                    new RuntimeException(msg, t);
                    SharedChecks.report(message, 0);
                }
                break;
            }
        }
    }

    // Decodes a string from the XOR-encoded table.
    private static String decode(int n, int n2, int n3) {
        // Each entry is XORed with n3 and cast to char; the result holds n2 - n characters.
        char[] cArr = new char[n2 - n];
        for (int i = 0; i < n2 - n; i++) {
            cArr[i] = (char) (ENCODED[n + i] ^ n3);
        }
        return new String(cArr);
    }
}
