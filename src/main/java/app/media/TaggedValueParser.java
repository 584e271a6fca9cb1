/*
 * Reads a value tree from a TokenReader. parse peeks a kind code: kinds 2, 3 and 4 give a string,
 * number or boolean scalar. Kind 5 consumes a NONE token and gives a null scalar; other non-zero
 * kinds give a null scalar without consuming anything. Kind 0 is the object form: after a BEGIN
 * token comes a tag name, and the tag decides whether one typed scalar or a list of recursively
 * parsed children follows. Every object-form parse ends with reader.finish, including on failure,
 * and its results carry the offset read after BEGIN. Top-level scalars carry -1.
 */
package app.media;

import java.util.ArrayList;

public final class TaggedValueParser {
    private static short[] encryptedStrings = {-2330, -2341, -2349, -2362, -2368, -2345, -2362, -2361, -2429, -2355, -2346, -2353,
            -2353, -2429, -2367, -2346, -2345, -2429, -2348, -2366, -2352, -2429, -7140, -7135, -7127, -7108, -7110,
            -7123, -7108, -7107, -7047, -7112, -7047, -7113, -7124, -7116, -7109, -7108, -7125, -7047, -7109, -7124,
            -7123, -7047, -7122, -7112, -7126, -7047, -5453, -6769, -6764, -6771, -6771, -1725, -3113, -3094, -3102,
            -3081, -3087, -3098, -3081, -3082, -3150, -3085, -3076, -3150, -3077, -3076, -3098, -3150, -3088, -3097,
            -3098, -3150, -3099, -3085, -3103, -3150, -5479, -5468, -5460, -5447, -5441, -5464, -5447, -5448, -5380,
            -5443, -5380, -5448, -5453, -5463, -5442, -5456, -5447, -5380, -5442, -5463, -5464, -5380, -5461, -5443,
            -5457, -5380, -6461, -6402, -6410, -6429, -6427, -6414, -6429, -6430, -6490, -6425, -6490, -6422, -6423,
            -6424, -6431, -6490, -6428, -6413, -6414, -6490, -6415, -6425, -6411, -6490, -4620, -4621, -4623, -4609,
            -4616, -4631, -4614, -4609, -4635, -4638, -1934, -2000, -2009, -2010, -1934, -2011, -1997, -2015, -1934};
    public static final TaggedValueParser INSTANCE = new TaggedValueParser(0);

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encryptedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public TaggedValueParser() {}

    public static final ParsedValue parse(TaggedValueParser parser, TokenReader reader) {
        int kind = reader.peek().intValue();
        if (kind != 0) {
            Object value;
            if (kind != 2) {
                if (kind != 3) {
                    if (kind != 4) {
                        if (kind == 5) {
                            reader.peek();
                            Integer token = reader.token;
                            // Kind 5 requires the current token to be NONE; anything else fails
                            // with the token's description.
                            if (token != KindCodes.NONE) {
                                StringBuilder builder = CommonCalls.newBuilder().append(decodeString(0, 22, -2397));
                                throw CommonCalls.stateException(TokenNames.describe(token), builder);
                            }
                            TokenReader.consume(reader);
                        }
                        return new ScalarValue(null, -1);
                    }
                    value = reader.nextBoolean();
                } else {
                    reader.peek();
                    Integer token = reader.token;
                    // Numeric text may arrive as either a NUMBER or a STRING token.
                    if (token != KindCodes.NUMBER && token != KindCodes.STRING) {
                        StringBuilder builder = CommonCalls.newBuilder().append(decodeString(22, 48, -7079));
                        throw CommonCalls.stateException(TokenNames.describe(token), builder);
                    }
                    Number number;
                    try {
                        number = Double.parseDouble(reader.text);
                        value = number;
                    } catch (NumberFormatException e) {
                        number = Long.parseLong(reader.text);
                        value = number;
                    }
                    // Whole numbers are reported as integers.
                    if (number.intValue() == number.doubleValue()) {
                        // For example, text 3.0 becomes Integer 3 and 2.5 stays a Double. 1e10
                        // also stays a Double, because intValue saturates at 2147483647, which
                        // differs from the double value.
                        value = number.intValue();
                    }
                    TokenReader.consume(reader);
                }
            } else {
                value = reader.nextString();
            }
            return new ScalarValue(value, -1);
        }
        Integer expected = KindCodes.BEGIN;
        reader.peek();
        // The object form must start with BEGIN, which is consumed before the tag name is read.
        if (reader.token != expected) {
            StringBuilder builder = BuilderCalls.newBuilder().append(decodeString(128, 138, -4682)).append(decodeString(138, 147, -1966));
            throw CommonCalls.stateException(TokenNames.describe(reader.peek()), builder);
        }
        TokenReader.consume(reader);
        // Captured once after BEGIN; every result built from this object, scalar or composite,
        // carries this offset.
        int offset = reader.offset;
        try {
            String name = reader.nextString();
            Checks.requireNotNull(name);
            RuntimeException failure;
            // Failures inside this block are stored and thrown after it, still within the try, so
            // reader.finish runs before the exception leaves.
            fail: {
                ValueTag tag;
                // A name starting with the one-character marker becomes a NamedTag holding the
                // rest of the name.
                if (StringMatch.startsWith(name, decodeString(48, 49, -5488), false)) {
                    String tagName = StringSlices.dropChars(name, 1);
                    tag = new NamedTag(tagName);
                } else {
                    int code;
                    if (!Checks.areEqual(name, decodeString(49, 53, -6687)) && !StringSearch.containsText(name, decodeString(53, 54, -1683), false)) {
                        // Other names are read in base 36, unless they equal the four-character
                        // word or contain the one-character mark. For example, z gives 35 and 10
                        // gives 36.
                        code = Integer.parseInt(name, 36);
                    } else {
                        // Those names go to NumberParsers.DEFAULT instead; a null result fails
                        // with Errors.invalidValue.
                        Number number = NumberParsers.DEFAULT.parse(name);
                        if (number == null) {
                            failure = Errors.invalidValue();
                            break fail;
                        }
                        code = number.intValue();
                    }
                    tag = new NumericTag(code);
                }
                ArrayList children = CommonCalls.newArrayList();
                collect: {
                    // Numeric codes choose the payload: 17809 reads a boolean, 18327 and 18338
                    // read a double, 19222 reads an int and 19237 reads a long. Any other code
                    // collects children.
                    if (tag instanceof NumericTag) {
                        int code = ((NumericTag) tag).code;
                        if (code != 17809) {
                            if (code != 18327 && code != 18338) {
                                if (code != 19222) {
                                    if (code == 19237) {
                                        reader.peek();
                                        Integer token = reader.token;
                                        if (token != KindCodes.NUMBER && token != KindCodes.STRING) {
                                            StringBuilder builder = CommonCalls.newBuilder().append(decodeString(104, 128, -6522));
                                            failure = CommonCalls.stateException(TokenNames.describe(token), builder);
                                            break fail;
                                        }
                                        long parsedLong;
                                        try {
                                            // Integer text is tried first; otherwise the text must
                                            // be a double equal to its long truncation. For
                                            // example, 5.0 gives 5, while 5.5 fails with
                                            // NumberFormatException.
                                            parsedLong = Long.parseLong(reader.text);
                                        } catch (NumberFormatException e) {
                                            String text = reader.text;
                                            double parsedDouble = Double.parseDouble(text);
                                            parsedLong = (long) parsedDouble;
                                            if (parsedLong != parsedDouble) {
                                                failure = new NumberFormatException(text);
                                                break fail;
                                            }
                                        }
                                        TokenReader.consume(reader);
                                        Long boxedLong = parsedLong;
                                        return new ScalarValue(boxedLong, offset);
                                    }
                                    // Children are parsed recursively until an END token is seen;
                                    // this loop does not consume END.
                                    while (true) {
                                        reader.peek();
                                        if (reader.token == KindCodes.END) {
                                            break collect;
                                        }
                                        children.add(parse(parser, reader));
                                    }
                                }
                                reader.peek();
                                Integer token = reader.token;
                                if (token != KindCodes.NUMBER && token != KindCodes.STRING) {
                                    StringBuilder builder = CommonCalls.newBuilder().append(decodeString(54, 78, -3182));
                                    failure = CommonCalls.stateException(TokenNames.describe(token), builder);
                                    break fail;
                                }
                                int parsedInt;
                                try {
                                    // For example, 7.0 gives 7. 3000000000 fails Integer.parseInt,
                                    // and its double truncates to 2147483647, which differs, so a
                                    // NumberFormatException is raised.
                                    parsedInt = Integer.parseInt(reader.text);
                                } catch (NumberFormatException e) {
                                    String text = reader.text;
                                    double parsedDouble = Double.parseDouble(text);
                                    parsedInt = (int) parsedDouble;
                                    if (parsedInt != parsedDouble) {
                                        failure = new NumberFormatException(text);
                                        break fail;
                                    }
                                }
                                TokenReader.consume(reader);
                                Integer boxedInt = parsedInt;
                                return new ScalarValue(boxedInt, offset);
                            }
                            reader.peek();
                            Integer token = reader.token;
                            if (token != KindCodes.NUMBER && token != KindCodes.STRING) {
                                StringBuilder builder = CommonCalls.newBuilder().append(decodeString(78, 104, -5412));
                                failure = CommonCalls.stateException(TokenNames.describe(token), builder);
                                break fail;
                            }
                            double parsedDouble = Double.parseDouble(reader.text);
                            TokenReader.consume(reader);
                            // The parsed double goes through NumberNarrowing.narrow, so the scalar
                            // may hold a narrower Number type.
                            Number number = NumberNarrowing.narrow(parsedDouble);
                            return new ScalarValue(number, offset);
                        }
                        Boolean flag = reader.nextBoolean();
                        return new ScalarValue(flag, offset);
                    }
                    // NamedTag objects collect children the same way as unrecognised numeric
                    // codes.
                    if (tag instanceof NamedTag) {
                        while (true) {
                            reader.peek();
                            if (reader.token == KindCodes.END) {
                                break;
                            }
                            children.add(parse(parser, reader));
                        }
                    }
                }
                // Built from the tag and whatever children were gathered; the list is empty if END
                // came immediately.
                return new CompositeValue(tag, children, offset);
            }
            throw failure;
        } finally {
            // Runs on every exit from the object form: scalar returns, composite returns and
            // thrown failures.
            reader.finish();
        }
    }

    public TaggedValueParser(int unused) {}
}
