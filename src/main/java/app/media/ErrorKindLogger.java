/*
 * Forwards ErrorKind values to ServiceLog through a shared instance. Building an instance creates
 * its LogSink and registers with ServiceLog under two decoded strings. log wraps the value with
 * ArgListWrapper.argsOf and passes it, with two more decoded strings, to ServiceLog.log.
 */
package app.media;

/**
 * Writes error kinds through ServiceLog.
 */
public class ErrorKindLogger {
    /**
     * Must stay above instance: static fields initialize in textual order, and the constructor run
     * for instance decodes from this array, which would otherwise still be null.
     */
    private static short[] encodedChars = {10095, 10049, 10056, 10057, 10068, 10063, 10056, 10049, 10087, 10056, 10057, 10059, 10055, 10058, 10079, 10088, 10057, 10066, 10063, 10048, 10063, 10051, 10068, 1132, 1090, 1099, 1098, 1111, 1100, 1099, 1090, 1124, 1099, 1098, 1096, 1092, 1097, 1116, 1131, 1098, 1105, 1100, 1091, 1100, 1088, 1111, 1029, 1104, 1110, 1088, 1089, -8230, -8204, -8195, -8196, -8223, -8198, -8195, -8204, -8238, -8195, -8196, -8194, -8206, -8193, -8214, -8227, -8196, -8217, -8198, -8203, -8198, -8202, -8223, -9651, -9652, -9629, -9652, -9651, -9649, -9661, -9650, -9637, -9704, -9726, -9721, -9647};

    public final LogSink sink;

    /**
     * Created at class load. Each construction registers with ServiceLog again.
     */
    public static ErrorKindLogger instance = new ErrorKindLogger();

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public ErrorKindLogger() {
        LogSink logSink = new LogSink();
        this.sink = logSink;
        ServiceLog.register(decodeString(0, 23, 10022), decodeString(23, 51, 1061));
    }

    public void log(ErrorKind errorKind) {
        String str = decodeString(51, 74, -8301);
        Object[] argsOf = ArgListWrapper.argsOf(errorKind);
        ServiceLog.log(str, decodeString(74, 87, -9694), argsOf);
    }
}
