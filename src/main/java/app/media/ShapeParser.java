/*
 * Reads a shape's transform properties from an AnimationJsonReader into a ShapeTransform. It opens
 * an object only if one starts at the reader's position. Each property name is matched by index
 * against propertyNames. Index 0 is a nested object searched with subPropertyNames, and unknown
 * names are skipped with their values. After reading, some parts are dropped to null when their
 * first keyframe is static at a neutral value: a point of (0, 0), a length of 0, or a scale of 1
 * on both axes. Both name tables are built by the static block before parseShape can run.
 */
package app.media;

import android.graphics.PointF;

import java.util.List;

public abstract class ShapeParser {
    /**
     * Slices 0-15 hold the property names, each one or two characters long. Slices 16-49 hold the
     * warning text used for property index 3.
     */
    private static final short[] shortData = {
            8026, 11698, 11840, 1744, 1752, 3648, 6928, 2893, 2897, 7976, 7970, 2999, 2991, 10937, 10923, 1198, -5328,
            -5357, -5368, -5368, -5355, -5351, -5284, -5352, -5357, -5351, -5361, -5358, -5285, -5368, -5284, -5361,
            -5367, -5364, -5364, -5357, -5362, -5368, -5284, -5297, -5320, -5284, -5360, -5347, -5371, -5351, -5362,
            -5361, -5294
    };
    public static final StringEncoder propertyNames;
    public static final StringEncoder subPropertyNames;

    // XOR-decodes the slice [start, end) of shortData with the given key.
    private static final String decodeString(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char) (key ^ ShapeParser.shortData[start + i]);
        }
        return new String(array);
    }

    public static ShapeTransform parseShape(CompositionHandle handle, final AnimationJsonReader jsonReader) {
        // The reader may already be positioned inside the object's properties. The matching
        // endObject below runs only when this method opened the object itself.
        boolean topLevelObject = false;
        if (jsonReader.peek() == SharedConstants.BEGIN_OBJECT) {
            topLevelObject = true;
            jsonReader.beginObject();
        }

        AnimatedFloat scale = null;
        ShapeGroup geometry = null;
        AnimatedValue contentData = null;
        AnimatedScale scaleInterpolator = null;
        AnimatedFloat startSkew = null;
        AnimatedFloat endSkew = null;
        AnimatedOpacity opacity = null;
        AnimatedFloat startValue = null;
        AnimatedFloat endValue = null;

        while (jsonReader.hasNext()) {
            // Indexes 0 to 9 select a property. Any other value reaches the default branch, which
            // skips both the name and its value so the reader stays in step.
            final int selected = jsonReader.selectName(ShapeParser.propertyNames);
            switch (selected) {
                case 0 -> {
                    // Only sub-name 0 of the nested object is parsed, into geometry. Other fields
                    // are skipped, and endObject closes the object before the outer loop reads the
                    // next name.
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        switch (jsonReader.selectName(ShapeParser.subPropertyNames)) {
                            case 0 -> {
                                geometry = ShapeContentParser.parseShapeGroup(handle, jsonReader);
                            }
                            default -> {
                                jsonReader.skipName();
                                jsonReader.skipValue();
                            }
                        }
                    }
                    jsonReader.endObject();
                }
                case 1 -> {
                    contentData = ShapeContentParser.parseShapeData(handle, jsonReader);
                }
                case 2 -> {
                    // Keyframes are parsed with 1.0f passed as the value scale to KeyframeParser.
                    scaleInterpolator = new AnimatedScale(KeyframeParser.parseKeyframes(handle, ScaleValueParser.INSTANCE, jsonReader, 1.0f, false));
                }
                // Indexes 3 and 4 fill the same part. Only index 3 also records a warning on the
                // handle, with text decoded from shortData slice 16-49.
                case 3, 4 -> {
                    if (selected == 3) {
                        handle.addWarning(decodeString(16, 49, -5252));
                    }
                    scale = PathParser.parseAnimatable(handle, jsonReader, false);
                    // Make sure there is a first keyframe with a value.
                    List scaleValues = scale.keyframes;
                    // An empty list, or a first keyframe with a null startValue, gets a zero
                    // keyframe at handle.startFrame, so the later get(0) on scale's keyframes
                    // finds an element.
                    if (scaleValues.isEmpty()) {
                        scaleValues.add(new Keyframe(null, handle, handle.startFrame, 0.0f, 0.0f, 0.0f));
                    } else if (((Keyframe) scaleValues.get(0)).startValue == null) {
                        scaleValues.set(0, new Keyframe(null, handle, handle.startFrame, 0.0f, 0.0f, 0.0f));
                    }
                }
                case 5 -> {
                    opacity = PathParser.parseSingle(handle, jsonReader);
                }
                case 6 -> {
                    startValue = PathParser.parseAnimatable(handle, jsonReader, false);
                }
                case 7 -> {
                    endValue = PathParser.parseAnimatable(handle, jsonReader, false);
                }
                case 8 -> {
                    startSkew = PathParser.parseAnimatable(handle, jsonReader, false);
                }
                case 9 -> {
                    endSkew = PathParser.parseAnimatable(handle, jsonReader, false);
                }
                default -> {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
        }

        if (topLevelObject) {
            jsonReader.endObject();
        }

        // Geometry is dropped when it is static and its first keyframe's point equals (0, 0).
        if (geometry != null && geometry.isStatic() && ((PointF) ((Keyframe) geometry.keyframes.get(0)).startValue).equals(0.0f, 0.0f)) {
            geometry = null;
        }
        // A ShapeData instance is always kept. Any other content type is dropped under the same
        // static-at-origin rule as geometry.
        if (contentData != null && !(contentData instanceof ShapeData) && contentData.isStatic() && ((PointF) ((Keyframe) contentData.getKeyframes().get(0)).startValue).equals(0.0f, 0.0f)) {
            contentData = null;
        }
        // Dropped when static and SharedHelpers.lengthOf the first start value is exactly 0.0f.
        if (scale != null && scale.isStatic() && SharedHelpers.lengthOf(((Keyframe) scale.keyframes.get(0)).startValue) == 0.0f) {
            scale = null;
        }
        // Dropped only when static with scaleX and scaleY both exactly 1.0f. A scale of (1.0f,
        // 0.5f) is kept.
        if (scaleInterpolator != null) {
            if (scaleInterpolator.isStatic()) {
                Scale scaleValue = (Scale) ((Keyframe) scaleInterpolator.keyframes.get(0)).startValue;
                if (scaleValue.scaleX == 1.0f && scaleValue.scaleY == 1.0f) {
                    scaleInterpolator = null;
                }
            }
        } else {
            scaleInterpolator = null;
        }
        // Both skews follow the same rule as scale: static with a length of exactly 0.0f becomes
        // null.
        if (startSkew != null && startSkew.isStatic() && SharedHelpers.lengthOf(((Keyframe) startSkew.keyframes.get(0)).startValue) == 0.0f) {
            startSkew = null;
        }
        if (endSkew != null && endSkew.isStatic() && SharedHelpers.lengthOf(((Keyframe) endSkew.keyframes.get(0)).startValue) == 0.0f) {
            endSkew = null;
        }
        // The argument order differs from the order the locals are declared in. Several arguments
        // share the type AnimatedFloat, so a swapped position would still compile and mix up the
        // parts.
        return new ShapeTransform(
                scale,
                startValue,
                endValue,
                startSkew,
                endSkew,
                opacity,
                geometry,
                scaleInterpolator,
                contentData
        );
    }

    static {
        // Nine names fill names[0..8] from short slices. The tenth name goes to
        // StringEncoder.withValueAt separately with index 9, and the sub-table gets its one name
        // with index 0.
        final String lastName = decodeString(13, 15, 10954);
        final String[] names = new String[10];
        names[0] = decodeString(0, 1, 7995);
        names[1] = decodeString(1, 2, 11714);
        names[2] = decodeString(2, 3, 11827);
        names[3] = decodeString(3, 5, 1698);
        names[4] = decodeString(5, 6, 3634);
        names[5] = decodeString(6, 7, 7039);
        names[6] = decodeString(7, 9, 2878);
        names[7] = decodeString(9, 11, 8013);
        names[8] = decodeString(11, 13, 3012);
        propertyNames = StringEncoder.withValueAt(lastName, names, 9);

        final String subName = decodeString(15, 16, 1221);
        final String[] subNames = new String[1];
        subPropertyNames = StringEncoder.withValueAt(subName, subNames, 0);
    }
}
