/*
 * Chooses one SdkCompat implementation during class initialization and publishes it as SDK_COMPAT.
 * It reads an integer static field, by reflection, from a class whose name is decoded from the
 * table. A value of 19 or more selects ModernLogger. Otherwise a system property decides between
 * NoOpLogger and DefaultLogger. Any Throwable thrown during the choice is printed to System.err
 * and leads to DefaultLogger, so SDK_COMPAT always receives an instance.
 */
package app.media;

import java.io.PrintStream;

public abstract class SdkCompatFactory {
    private static short[] encoded = {2124, 2115, 2121, 2143, 2114, 2116, 2121, 2051, 2114, 2142, 2051, 2159, 2136, 2116, 2113, 2121, 2057, 2171, 2152, 2175, 2174, 2148, 2146, 2147, 3241, 3262, 3249, 3237, 3251, 3252, 3246, 12014, 11977, 11969, 11972, 11981, 11980, 11912, 11996, 11975, 11912, 11994, 11981, 11996, 11994, 11969, 11981, 11998, 11981, 11912, 11998, 11977, 11972, 11997, 11981, 11912, 11982, 11994, 11975, 11973, 11912, 11977, 11974, 11980, 11994, 11975, 11969, 11980, 11910, 11975, 11995, 11910, 12010, 11997, 11969, 11972, 11980, 11916, 12030, 12013, 12026, 12027, 12001, 12007, 12006, 11910, 12027, 12012, 12003, 12023, 12001, 12006, 12028, 11912, 11980, 11997, 11981, 11912, 11996, 11975, 11912, 11996, 11968, 11981, 11912, 11982, 11975, 11972, 11972, 11975, 11999, 11969, 11974, 11983, 11912, 11981, 11984, 11979, 11981, 11992, 11996, 11969, 11975, 11974, 11910, 8134, 8138, 8136, 8075, 8130, 8138, 8138, 8130, 8137, 8128, 8075, 8129, 8128, 8147, 8145, 8138, 8138, 8137, 8150, 8075, 8135, 8144, 8140, 8137, 8129, 8075, 8132, 8139, 8129, 8151, 8138, 8140, 8129, 8075, 8129, 8128, 8150, 8144, 8130, 8132, 8151, 8075, 8151, 8144, 8139, 8145, 8140, 8136, 8128, 8075, 8145, 8146, 8151, 8186, 8129, 8140, 8150, 8132, 8135, 8137, 8128, 8186, 8136, 8140, 8136, 8140, 8134, 4783, 4736, 4814, 4747, 4764, 4764, 4737, 4764, 4814, 4742, 4751, 4765, 4814, 4737, 4749, 4749, 4763, 4764, 4764, 4747, 4746, 4814, 4761, 4742, 4747, 4736, 4814, 4743, 4736, 4743, 4762, 4743, 4751, 4738, 4743, 4756, 4743, 4736, 4745, 4814, 4762, 4742, 4747, 4814, 4762, 4764, 4759, 4803, 4761, 4743, 4762, 4742, 4803, 4764, 4747, 4765, 4737, 4763, 4764, 4749, 4747, 4765, 4814, 4746, 4747, 4765, 4763, 4745, 4763, 4764, 4743, 4736, 4745, 4814, 4765, 4762, 4764, 4751, 4762, 4747, 4745, 4759, 4800, 4814, 4794, 4742, 4747, 4814, 4746, 4747, 4744, 4751, 4763, 4738, 4762, 4814, 4765, 4762, 4764, 4751, 4762, 4747, 4745, 4759, 4814, 692, 682, 687, 687, 739, 673, 678, 739, 694, 688, 678, 679, 749, 739, 663, 683, 678, 739, 678, 689, 689, 684, 689, 739, 682, 688, 761, 739};
    public static final SdkCompat SDK_COMPAT;

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        SdkCompat sdkCompat;
        try {
            sdkCompat = null;
            Number number = null;
            try {
                // get(null) reads a static field. A missing class or field, or a value that is not
                // an Integer (ClassCastException), is caught by the inner handler, which leaves
                // number null.
                number = (Integer) Class.forName(decode(0, 24, 2093)).getField(decode(24, 31, 3322)).get(null);
            } catch (Exception e) {
                PrintStream printStream = System.err;
                printStream.println(decode(31, 125, 11944));
                e.printStackTrace(printStream);
            }
            // A value of 19 or more selects ModernLogger. A value of 18, or a failed lookup that
            // leaves number null, falls through to the property check.
            if (number != null && number.intValue() >= 19) {
                sdkCompat = new ModernLogger(0);
            } else if (!Boolean.getBoolean(decode(125, 192, 8101))) {
                sdkCompat = new NoOpLogger();
            }
            // This catches the one path where neither earlier branch assigned an instance.
            if (sdkCompat == null) {
                sdkCompat = new DefaultLogger(0);
            }
        } catch (Throwable th) {
            PrintStream printStream2 = System.err;
            String name = DefaultLogger.class.getName();
            // The capacity is the class name's length plus 133. That is 105 characters for the
            // first decoded part plus 28 for the second, so the builder does not need to grow.
            StringBuilder builder = ExceptionFactory2.withCapacity(StringUtils.length(name) + 133);
            builder.append(decode(192, 297, 4846));
            builder.append(name);
            printStream2.println(SharedHelpers.appendAndBuild(decode(297, 325, 707), builder));
            th.printStackTrace(printStream2);
            // This is the same fallback as the normal path, so a failure in reflection or in any
            // constructor still leaves a usable instance.
            sdkCompat = new DefaultLogger(0);
        }
        SDK_COMPAT = sdkCompat;
    }
}
