/*
 * Error report that fixes the code from the constructor used: 10015 for the no-argument and
 * Exception forms, 10000 for the String and Throwable forms. The three-argument form passes the
 * caller's code through.
 */
package app.media;

public class GenericErrorReport extends ErrorReport {
    private static short[] encoded = {8970, 9000, 8996, 9004, 9019, 9000, 8991, 8992, 9004, 9022, 8970, 8998, 8999, 9021, 9019, 8998, 8997, 8997, 9004, 9019, 9065, 8992, 9018, 9065, 8999, 9020, 8997, 8997};

    // Decodes the XOR-masked slice [i, i2) of the string table with key i3.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (i3 ^ ((long) encoded[i + i4]));
        }
        return new String(cArr);
    }

    public GenericErrorReport() {
        // With no argument, the message comes from the whole decode table.
        super(10015, decode(0, 28, 9033));
    }

    public GenericErrorReport(Exception exc) {
        super(10015, exc);
    }

    public GenericErrorReport(String str) {
        super(10000, str);
    }

    /**
     * Argument order here is message, cause, then code.
     */
    public GenericErrorReport(String str, Throwable th, int i) {
        super(str, th, i);
    }

    public GenericErrorReport(Throwable th) {
        super(10000, th);
    }
}
