/*
 * Reads animation values from an AnimationJsonReader, accepting several layouts for the same
 * value. readFloat takes a bare number or the first element of an array. readPoint handles bare
 * numbers, an array or a two-key object. readPoints opens each inner array itself before handing
 * it to readPoint. Every reader must leave the stream positioned after the value it consumed.
 */
package app.media;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Static helpers that read floats, colors and points from an AnimationJsonReader. Points are scaled by the
 * caller's factor d.
 */
public abstract class JsonValueParser {
    private static short[] encodedChars = {4603, 10960, -4893, -4904, -4899, -4904, -4903, -4927, -4904, -4970, -4928, -4905,
            -4902, -4925, -4909, -4970, -4912, -4903, -4924, -4970, -4926, -4903, -4899, -4909, -4904, -4970, -4903,
            -4912, -4970, -4926, -4913, -4922, -4909, -4970, -6587, -6530, -6533, -6530, -6529, -6553, -6530, -6608,
            -6560, -6529, -6535, -6530, -6556, -6608, -6557, -6556, -6543, -6558, -6556, -6557, -6608, -6553, -6535,
            -6556, -6536, -6608};
    /**
     * Matches the two key names a point object may use; selectName returns 0 or 1 for them and
     * another result for any other key.
     */
    public static final NameOptions ENUM_LOOKUP;

    static {
        String[] strings = CollectionFactory.newStringArray();
        strings[0] = decodeString(0, 1, 4483);
        ENUM_LOOKUP = NameOptions.create(decodeString(1, 2, 10921), strings, 1);
    }

    /**
     * count is an end index, not a length; each char is the stored short XORed with key.
     */
    private static String decodeString(int start, int count, int key) {
        char[] chars = new char[count - start];
        for (int i = 0; i < count - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public static float readFloat(AnimationJsonReader reader) {
        // Token 6 is read as a single number, token 0 as an array whose first element is used, and
        // any other token throws with its name.
        Integer token = reader.peek();
        switch (token.intValue()) {
            case 6:
                return AndroidUtils.nextFloat(reader);
            case 0:
                // Take the first element of the array and skip the rest
                reader.beginArray();
                float value = AndroidUtils.nextFloat(reader);
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            default:
                StringBuilder builder = SharedHelpers.newStringBuilder().append(decodeString(2, 34, -4938));
                throw ComposeChanges.newException(JsonTokenNames.nameOf(token), builder);
        }
    }

    /**
     * Expects an array of at least three components in 0..1. Each is scaled by 255 and truncated,
     * so 0.5 gives 127. Alpha is always 255, and a fourth element is skipped.
     */
    public static int readColor(AnimationJsonReader reader) {
        reader.beginArray();
        int r = (int) (reader.nextDouble() * 255.0);
        int g = (int) (reader.nextDouble() * 255.0);
        int b = (int) (reader.nextDouble() * 255.0);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static PointF readPoint(AnimationJsonReader reader, float d) {
        float f1;
        float f2;
        int number;
        switch (reader.peek().intValue()) {
            // This branch is taken when the caller has already opened the array, as readPoints
            // does. It reads two numbers and skips the rest, but leaves the closing bracket to the
            // caller.
            case 6:
                f1 = AndroidUtils.nextFloat(reader);
                f2 = AndroidUtils.nextFloat(reader);
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(f1 * d, f2 * d);
            case 0:
                reader.beginArray();
                f1 = AndroidUtils.nextFloat(reader);
                f2 = AndroidUtils.nextFloat(reader);
                // Uses peek rather than hasNext, but either way all elements after the first two
                // are consumed before endArray.
                while (reader.peek() != SharedConstants.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                break;
            case 2:
                reader.beginObject();
                // A key that is absent from the object leaves its coordinate at 0.
                f1 = 0.0f;
                f2 = 0.0f;
                while (reader.hasNext()) {
                    number = reader.selectName(ENUM_LOOKUP);
                    switch (number) {
                        case 0:
                            f1 = readFloat(reader);
                            break;
                        case 1:
                            f2 = readFloat(reader);
                            break;
                        default:
                            reader.skipName();
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                break;
            default:
                StringBuilder builder = SharedHelpers.newStringBuilder().append(decodeString(34, 60, -6640));
                throw ComposeChanges.newException(JsonTokenNames.nameOf(reader.peek()), builder);
        }
        // Both coordinates are multiplied by d, so [2,3] with d = 1.5 gives (3, 4.5).
        return new PointF(f1 * d, f2 * d);
    }

    /**
     * Expects an array of arrays; an empty outer array yields an empty list.
     */
    public static ArrayList readPoints(AnimationJsonReader reader, float d) {
        ArrayList points = SharedHelpers.newArrayList();
        reader.beginArray();
        // Opening each inner array here means readPoint sees a number and takes its
        // already-opened-array branch. The loop stops at the first element that is not an array.
        while (reader.peek() == SharedConstants.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(readPoint(reader, d));
            reader.endArray();
        }
        reader.endArray();
        return points;
    }
}
