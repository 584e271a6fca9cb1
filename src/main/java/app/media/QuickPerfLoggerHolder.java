/*
 * Holds a process-wide QuickPerformanceLogger in a public static field that code outside this
 * class assigns, and hands it out through getLogger. Nothing in this class sets the field.
 * getLogger returns whatever was stored there. When nothing was stored, it builds an
 * IllegalStateException with a decoded message and reports it through MediaLogger.error with a
 * decoded tag and text. It then returns null.
 */
package app.media;

import com.facebook.quicklog.QuickPerformanceLogger;

public abstract class QuickPerfLoggerHolder {
    private static short[] encoded = {-5182, -5149, -5204, -5155, -5156, -5184, -5204, -5147, -5150, -5121, -5128, -5139, -5150, -5137, -5143, -5204, -5124, -5122, -5149, -5126, -5147, -5144, -5143, -5144, -5880, -5879, -5867, -5879, -5845, -5834, -5841, -5840, -5827, -5828, -5845, -1192, -1156, -1184, -1174, -1182, -1191, -1172, -1157, -1169, -1178, -1157, -1180, -1176, -1177, -1174, -1172, -1211, -1178, -1170, -1170, -1172, -1157, -1239, -1184, -1177, -1158, -1155, -1176, -1177, -1174, -1172, -1239, -1154, -1176, -1158, -1177, -1234, -1155, -1239, -1184, -1177, -1158, -1155, -1176, -1179, -1179, -1172, -1171, -1239, -1184, -1177, -1239, -1159, -1157, -1178, -1153, -1184, -1171, -1172, -1157, -1243, -1239, -1157, -1172, -1155, -1156, -1157, -1177, -1184, -1177, -1170, -1239, -1177, -1178, -1178, -1159, -1241, -1239, -1191, -1179, -1172, -1176, -1158, -1172, -1239, -1174, -1176, -1179, -1179, -1239, -1192, -1156, -1184, -1174, -1182, -1191, -1172, -1157, -1169, -1178, -1157, -1180, -1176, -1177, -1174, -1172, -1211, -1178, -1170, -1170, -1172, -1157, -1191, -1157, -1178, -1153, -1184, -1171, -1172, -1157, -1241, -1158, -1172, -1155, -1192, -1156, -1184, -1174, -1182, -1191, -1172, -1157, -1169, -1178, -1157, -1180, -1176, -1177, -1174, -1172, -1211, -1178, -1170, -1170, -1172, -1157, -1247, -1248, -1239, -1173, -1172, -1169, -1178, -1157, -1172, -1239, -1170, -1172, -1155, -1155, -1184, -1177, -1170, -1239, -1155, -1183, -1172, -1239, -1184, -1177, -1158, -1155, -1176, -1177, -1174, -1172, -1241};
    /**
     * This field is public and mutable. It must be assigned before getLogger is called, or callers
     * get null.
     */
    public static QuickPerformanceLogger logger;

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            // Entries here are negative shorts. The int XOR followed by the cast to char keeps
            // only the low 16 bits, so these entries still yield ordinary characters.
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static QuickPerformanceLogger getLogger() {
        // The field is read once into a local, so the null check and the returned value are the
        // same reference even if the field is reassigned in between.
        QuickPerformanceLogger quickPerformanceLogger = logger;
        if (quickPerformanceLogger != null) {
            return quickPerformanceLogger;
        }
        // The exception is created only to carry a message and a stack trace into the error
        // report. It is never thrown.
        IllegalStateException exception = SharedHelpers.newIllegalStateException(decode(0, 24, -5236));
        MediaLogger.error(decode(24, 35, -5799), decode(35, 212, -1271), exception);
        // Callers must handle this null result. The failure has already been reported.
        return null;
    }
}
