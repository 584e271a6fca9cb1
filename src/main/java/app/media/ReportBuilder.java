/*
 * Builds a fixed text report. toString opens with a marker through ArrayBuilder.appendMarker, lets
 * appendSeparated write prefixed entries, then appends the closing char returned by appendMarker
 * and converts the builder to text with ArrayBuilder.toText.
 */
package app.media;

public final class ReportBuilder {

    private static short[] encodedStrings = {-4853, -4855, -4834, -4835, -4846, -4861, -4773, -4794, -4773, -4775, -230, -236, -1369, -1375, -1358, -1358, -1347, -1364, -1292, -1303, -1292, -1290, -10039, -10018, -10026, -10028, -10035, -10018, -9993, -10018, -10022, -10017, -10030, -10027, -10020, -10015, -10018, -10039, -10028, -10040, -10085, -10106, -10085, -3113, -3117, -3116, -3082, -3105, -3116, -3107, -3122, -3118, -3174, -3193, -3174, 23417, 23362, 23386, 23381, 23378, 23365, 23423, 23378, 23375, 23409, 23384, 23365, 23386, 23382, 23363, 23327, 19004, 19004, 19004, 19004};
    public static final ReportBuilder INSTANCE = new ReportBuilder();

    public ReportBuilder() {
        if (!StringChecks.check("")) {
            StringChecks.check("");
        }
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Each entry starts with the prefix. The char returned by appendMarker follows the entries as
     * a separator, and the output ends with the literal number 1.
     */
    public final void appendSeparated(StringBuilder sb, String prefix) {
        sb.append(prefix);
        sb.append(decode(0, 10, -4741));
        sb.append("");
        String marker = decode(10, 12, -200);
        // Appends the marker and returns the char that is appended after later entries.
        char c = ArrayBuilder.appendMarker(marker, sb);
        sb.append(prefix);
        ValueUtil.appendPair(decode(12, 22, -1324), "", marker, sb);
        sb.append(c);
        sb.append(prefix);
        ValueUtil.appendLine(sb, decode(22, 43, -10053));
        sb.append(',');
        sb.append(c);
        sb.append(prefix);
        sb.append(decode(43, 55, -3142));
        sb.append(1);
    }

    @Override
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder();
        // The char returned here closes the report in the return statement below, after the nested
        // entries.
        char c = ArrayBuilder.appendMarker(decode(55, 71, 23351), sb);
        appendSeparated(sb, decode(71, 75, 18972));
        return ArrayBuilder.toText(sb.append(c));
    }
}
