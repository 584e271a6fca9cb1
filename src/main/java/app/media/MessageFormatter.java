/*
 * Builds message text. format fills each two-character placeholder of a template, left to right,
 * with the string form of the next argument and appends any surplus arguments as a bracketed list.
 * The other helpers append a mismatch message, fold values into a hash and finish a builder
 * through ToStringFinisher.
 */
package app.media;

public abstract class MessageFormatter {
    private static short[] encodedData = {-9436, -9409, -9434, -9434, -2701, -2779, -7744, -7749, -6979, -6991};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedData[start + i] ^ key);
        }
        return new String(chars);
    }

    /** Appends the label, the value found, the separator and the value expected. */
    public static void appendMismatch(String label, String separator, StringBuilder builder, int actual, int expected) {
        builder.append(label).append(actual).append(separator).append(expected);
    }

    public static String format(String template, Object... args) {
        // Arguments are converted in place, so the caller's array ends up holding strings; null
        // becomes a fixed label and a failing toString is replaced by ParcelHelper's text instead
        // of aborting.
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String str;
            if (arg == null) {
                str = decode(0, 4, -9398);
            } else {
                try {
                    str = arg.toString();
                } catch (Exception e) {
                    str = ParcelHelper.toStringFailure(arg, e);
                }
            }
            args[i] = str;
        }
        int length = template.length();
        StringBuilder builder = ArrayUtil.newBuilder(length, args.length * 16);
        int position = 0;
        int argIndex = 0;
        // Placeholders beyond the last argument stay in the text literally, since the loop stops
        // once the arguments run out.
        while (argIndex < args.length) {
            String placeholder = decode(4, 6, -2730);
            int index = template.indexOf(placeholder, position);
            if (index == -1) {
                break;
            }
            builder.append(template, position, index);
            builder.append(args[argIndex]);
            // position skips the two placeholder characters; a template with one placeholder and
            // three arguments fills it with the first and leaves two for the list below.
            position = index + 2;
            argIndex++;
        }
        builder.append(template, position, length);
        // Arguments without a placeholder are appended as a bracketed list
        if (argIndex < args.length) {
            // The first surplus argument gets the opening separator and later ones a different
            // one; the index returned by appendNext drives the loop.
            argIndex = ArrayFiller.appendNext(decode(6, 8, -7712), builder, args, argIndex);
            while (argIndex < args.length) {
                argIndex = ArrayFiller.appendNext(decode(8, 10, -7023), builder, args, argIndex);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /** Folds a value and its name into a running hash. */
    public static int hashNext(Object value, String name, int hash) {
        // Null values and names hash to 0; with hash 0, value hash 1 and name hash 2 the result is
        // (1 * 31 + 2) * 31 = 1023, and overflow simply wraps.
        return ((hash + java.util.Objects.hashCode(value)) * 31 + java.util.Objects.hashCode(name)) * 31;
    }

    /** Appends the flag and the closing parenthesis, and gives the text. */
    public static String build(StringBuilder builder, boolean value) {
        return ToStringFinisher.appendBooleanAndClose(builder, value);
    }
}
