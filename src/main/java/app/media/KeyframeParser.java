/*
 * Reads an animation JSON object into a list of Keyframe objects. Only the property selected by
 * propertyKeys is used, and it may hold a single static value, an array led by a number that
 * stands for one static value, or an array of keyframe objects; every other property is skipped.
 * fixKeyframeEndpoints then chains neighbouring keyframes, and ShapeContentParser reuses it for
 * shape keyframes.
 */
package app.media;

import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeParser {
    private static short[] encoded = new short[]{
            386, -1051, -1082, -1059, -1059, -1088, -1076, -1143, -1075, -1082, -1076, -1062, -1081, -1138, -1059, -1143, -1062, -1060, -1063, -1063, -1082, -1061, -1059, -1143,
            -1076, -1071, -1063, -1061, -1076, -1062, -1062, -1088, -1082, -1081, -1062, -1145
    };

    public static StringEncoder propertyKeys = StringEncoder.withValueAt(decode(0, 1, 489), CollectionFactory.newStringArray(), 0);

    public static ArrayList parseKeyframes(ParseContext context, AnimatedValueParser valueParser, AnimationJsonReader reader, float scale, boolean flag) {
        ArrayList<Keyframe> keyframes = SharedHelpers.newList();
        // A null value is not an error: a warning goes to the context and an empty list is
        // returned at once.
        if (reader.peek() == SharedConstants.NULL) {
            context.addWarning(decode(1, 36, -1111));
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            // Any selectName result other than 0 counts as an unknown property, and its value is
            // skipped whole.
            if (reader.selectName(propertyKeys) != 0) {
                reader.skipValue();
                continue;
            }
            if (reader.peek() == SharedConstants.BEGIN_ARRAY) {
                reader.beginArray();
                // An array whose first element is a number is parsed as one static value, not as a
                // list of keyframes.
                if (reader.peek() == SharedConstants.NUMBER) {
                    StringEncoder stringEncoder = KeyframeReader.pointNames;
                    Object value = valueParser.parseValue(reader, scale);
                    keyframes.add(new Keyframe(value));
                } else {
                    // Each array element is read as a full keyframe by
                    // KeyframeReader.parseKeyframe, with true and the caller's flag passed
                    // through.
                    while (reader.hasNext())
                        keyframes.add(KeyframeReader.parseKeyframe(context, valueParser, reader, scale, true, flag));
                }
                reader.endArray();
                continue;
            }
            StringEncoder stringEncoder1 = KeyframeReader.pointNames;
            // Any value that is neither null nor an array becomes one static keyframe scaled by
            // scale.
            Object value1 = valueParser.parseValue(reader, scale);
            keyframes.add(new Keyframe(value1));
        }
        reader.endObject();
        fixKeyframeEndpoints(keyframes);
        return keyframes;
    }

    // Decodes a slice of the XOR-masked table
    private static String decode(int start, int end, final int xor) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++)
            chars[j] = (char)(encoded[start + j] ^ xor);
        return new String(chars);
    }

    /**
     * Walks neighbouring pairs in list order. Each keyframe's endValue is set to the next one's
     * startValue, and a missing endPath is filled from the next startPath, after which a
     * KeyframeHolder recomputes its path. For A, B, C this gives A.end = B.start and B.end =
     * C.start, and C keeps its own values. The list must not be empty, because the last element is
     * always read.
     */
    public static void fixKeyframeEndpoints(List list) {
        int j = list.size();
        for (int i = 0; i < j - 1; i++) {
            Keyframe keyframe1 = (Keyframe) list.get(i);
            Keyframe keyframe2 = (Keyframe) list.get(i + 1);
            keyframe1.endValue = keyframe2.startValue;
            if (keyframe1.endPath == null && keyframe2.startPath != null) {
                keyframe1.endPath = keyframe2.startPath;
                if (keyframe1 instanceof KeyframeHolder)
                    ((KeyframeHolder)keyframe1).computePath();
            }
        }
        // Drop an incomplete last keyframe unless it is the only one
        Keyframe last = (Keyframe) list.get(j - 1);
        // Only the final element is checked. Incomplete keyframes earlier in the list stay.
        if ((last.startPath == null || last.endPath == null) && list.size() > 1)
            list.remove(last);
    }
}
