/*
 * Parses shape data from animation JSON into either an animated ShapeGroup or a static ShapeData.
 * parseShapeData walks an object's properties by the index selectName returns: index 0 hands the
 * value to parseShapeGroup, indexes 1 and 2 read start and end paths through PathParser, and other
 * names are skipped. parseShapeGroup accepts an array of keyframes, each wrapped in a
 * KeyframeHolder and chained by KeyframeParser.fixKeyframeEndpoints, or a single point that
 * becomes one static keyframe.
 */
package app.media;

import android.graphics.PointF;

import java.util.ArrayList;

public abstract class ShapeContentParser {

    private static short[] encoded = new short[] {
            6467, 642, 5516, -7773, -7808, -7781, -7781, -7802, -7798, -7729, -7797, -7808, -7798, -7780, -7807, -7736, -7781, -7729, -7780, -7782, -7777, -7777,
            -7808, -7779, -7781, -7729, -7798, -7785, -7777, -7779, -7798, -7780, -7780, -7802, -7808, -7807, -7780, -7743
    };

    public static final StringEncoder propertyKeys = StringEncoder.withValueAt(decode(2, 3, 5621), new String[]{
            decode(0, 1, 6440),
            decode(1, 2, 762),
            null
    }, 2);

    // Decodes a slice of the XOR-masked table
    private static String decode(int start, int end, final int xor) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++)
            chars[j] = (char)(encoded[start + j] ^ xor);
        return new String(chars);
    }

    public static ShapeGroup parseShapeGroup(ParseContext context, AnimationJsonReader reader) {
        boolean isNumber;
        ArrayList keyframes = SharedHelpers.newList();
        if (reader.peek() == SharedConstants.BEGIN_ARRAY) {
            reader.beginArray();
            while (reader.hasNext()) {
                // A number at the head of an element is passed to parseKeyframe as true, and
                // anything else as false.
                if (SharedHelpers.isTokenType(reader.peek(), SharedConstants.NUMBER)) {
                    isNumber = true;
                } else {
                    isNumber = false;
                }
                // The scale is read again from ScaleUtil for every element, not once per array.
                float f = ScaleUtil.scale();
                Keyframe keyframe = KeyframeReader.parseKeyframe(context, ShapeOptions.VALUE_PARSER, reader, f, isNumber, false);
                keyframes.add(new KeyframeHolder(context, keyframe));
            }
            reader.endArray();
            KeyframeParser.fixKeyframeEndpoints(keyframes);
        } else {
            // A value that is not an array is read as one point, scaled the same way, and kept as
            // a single static keyframe.
            PointF pointF = JsonValueParser.readPoint(reader, ScaleUtil.scale());
            keyframes.add(new Keyframe(pointF));
        }
        return new ShapeGroup(keyframes);
    }

    public static ShapeContent parseShapeData(ParseContext context, AnimationJsonReader reader) {
        ShapeGroup shapeGroup = null;
        reader.beginObject();
        boolean sawNull = false;
        PathHolder startPath = null;
        PathHolder endPath = null;
        while (reader.peek() != SharedConstants.END_OBJECT) {
            switch (reader.selectName(propertyKeys)) {
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 2:
                    // A null path is consumed and only remembered. continue goes straight back to
                    // the loop test, so at most one warning is added after the object, however
                    // many nulls appear.
                    if (reader.peek() == SharedConstants.NULL) {
                        reader.skipValue();
                        sawNull = true;
                        continue;
                    }
                    endPath = PathParser.parsePath(context, reader, true);
                    break;
                case 1:
                    if (reader.peek() == SharedConstants.NULL) {
                        reader.skipValue();
                        sawNull = true;
                        continue;
                    }
                    // The true argument is passed through to PathParser.parsePath for both start
                    // and end paths.
                    startPath = PathParser.parsePath(context, reader, true);
                    break;
                case 0:
                    shapeGroup = parseShapeGroup(context, reader);
                    break;
            }
        }
        reader.endObject();
        if (sawNull) {
            context.addWarning(decode(3, 38, -7697));
        }
        // A group read from index 0 takes priority, and any start or end paths found in the same
        // object are discarded.
        if (shapeGroup != null) {
            return shapeGroup;
        }
        return new ShapeData(startPath, endPath);
    }
}
