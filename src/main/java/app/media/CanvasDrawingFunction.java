/*
 * Turns a tree of ComponentNode descriptions into drawing-operation objects for a canvas. It acts
 * as a one-argument function whose argument carries the packed available size. invoke walks the
 * captured component's children and hands each one to createDrawOperation, which dispatches on
 * typeId to build fill, stroke, layer or group operations; layers and groups recurse into their
 * own children with their own resolved size. Fill and stroke operations take their geometry from
 * createColorFilter or createPathOps, their paint from createShader (which uses createColorStops
 * for gradients) and optional shadows from createShadow, while createTransform builds nested
 * transform groups. Coordinates go through parseDimension, so a percentage resolves against the
 * width or height of the enclosing size, and nodes that are unrecognised or missing required
 * children raise exceptions whose messages come from decodeString.
 */
package app.media;

import android.graphics.Shader;

import com.facebook.primitive.canvas.model.CanvasInverseTransform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Lambda;

/**
 * The Lambda arity of 1 matches invoke, which takes a single LongWrapper carrying the size and
 * returns the built CanvasContent.
 */
public final class CanvasDrawingFunction extends Lambda implements ErrorCallback2 {
    /**
     * Captured at construction and passed unchanged to every colour resolution during invoke.
     */
    public final RenderContext $bloksContext;
    /**
     * Root node whose children become the top-level operations; the root's own attributes are
     * never read.
     */
    public final ComponentNode $component;
    /**
     * Only its drawState field is read, and it is read on each invoke rather than cached, so each
     * call picks up the drawState current at that moment.
     */
    public final CanvasState $bloksCanvasState;

    public CanvasDrawingFunction(CanvasState canvasState, RenderContext context, ComponentNode component) {
        super(1);
        this.$component = component;
        this.$bloksCanvasState = canvasState;
        this.$bloksContext = context;
    }

    /**
     * Resolves a dimension string to a float, with defaultValue used only when the string is
     * absent. Suffixed values go through parsePercent and are scaled by reference, so if
     * parsePercent yields 50 and reference is 200 the result is 50 * 0.01 * 200 = 100. Any other
     * string goes through parseValue with no reference. When a caller passes a reference of 0, a
     * percentage always resolves to 0.
     */
    public static final float parseDimension(String value, float defaultValue, float reference) {
        if (value == null) {
            return defaultValue;
        }
        // Percentage values are resolved against the reference length.
        if (value.endsWith(decodeString(0, 1, -4025))) {
            return DimensionParser.parsePercent(value) * 0.01f * reference;
        }
        return DimensionParser.parseValue(value);
    }

    /**
     * Builds the colour/stop pair for a gradient from a node whose typeId must be 16594, and
     * throws otherwise.
     */
    public static final ArrayPair createColorStops(RenderContext context, ComponentNode node) {
        if (node.typeId != 16594) {
            throw SharedHelpers.newException(decodeString(1, 32, -9229));
        }
        // Each child at key 36 is resolved to one colour int with default 0, and the order of the
        // children sets the order of the colours.
        List<ComponentNode> colorNodes = node.getChildList(36);
        SharedChecks.checkNotNullValue(colorNodes);
        ArrayList colorList = ListCopy.newSizedList(colorNodes);
        for (ComponentNode colorNode : colorNodes) {
            CollectionFactory.addInt(colorList, ColorResolver.resolveColor(context, colorNode, 0));
        }
        int[] colors = Partitions.toIntArray(colorList);
        List stopValues = node.getStringList(35);
        SharedChecks.checkNotNullValue(stopValues);
        float[] stops;
        // An empty stop list gives null stops instead of an empty array, so ArrayPair gets either
        // null or one float per stop string.
        if (stopValues.isEmpty()) {
            stops = null;
        } else {
            List stopValuesAgain = node.getStringList(35);
            SharedChecks.checkNotNullValue(stopValuesAgain);
            stops = Partitions.toFloatArray(stopValuesAgain);
        }
        return new ArrayPair(stops, colors);
    }

    /**
     * Builds one drawing operation from a node, chosen by typeId among 16613, 16618, 16623 and
     * 16621; any other type throws. size is the packed width and height that percentages in this
     * node resolve against. Layer and group branches call back into this method for each child, so
     * the tree is converted depth-first in child order.
     */
    public static final LayerAware createDrawOperation(RenderContext context, ComponentNode node, long size) {
        int type = node.typeId;
        ShadowParams shadow = null;
        PathGeometry clipPath = null;
        PaintOp paintOp;
        // Fill branch: both the path child (key 41) and the paint child (key 38) are required,
        // while the blend child (key 35) and the shadow child (key 40) are optional.
        if (type == 16613) {
            ComponentNode pathNode = node.getChild(41);
            if (pathNode == null) {
                throw SharedHelpers.newException(decodeString(130, 194, -9833));
            }
            ComponentNode paintNode = node.getChild(38);
            if (paintNode == null) {
                throw SharedHelpers.newException(decodeString(53, 130, -3056));
            }
            PathSource path = createColorFilter(pathNode, size);
            PaintSource paint = createShader(context, paintNode, size);
            MimeTypeMapper mimeTypeMapper = StrokeUtils.MAPPER;
            ComponentNode blendNode = node.getChild(35);
            // A missing blend child passes null to getTypeIndex, so the mapper's own handling of
            // null decides the blend index.
            int typeIndex = mimeTypeMapper.getTypeIndex(blendNode != null ? blendNode.getString(35) : null);
            ComponentNode shadowNode = node.getChild(40);
            paintOp = new FillPathOp(paint, shadowNode != null ? createShadow(context, shadowNode, size) : null, path, typeIndex);
        } else if (type == 16618) {
            ComponentNode pathNode = node.getChild(45);
            if (pathNode == null) {
                throw SharedHelpers.newException(decodeString(273, 339, -5276));
            }
            ComponentNode paintNode = node.getChild(43);
            if (paintNode == null) {
                throw SharedHelpers.newException(decodeString(194, 273, -3075));
            }
            PathSource path = createColorFilter(pathNode, size);
            PaintSource paint = createShader(context, paintNode, size);
            MimeTypeMapper mimeTypeMapper = StrokeUtils.MAPPER;
            ComponentNode blendNode = node.getChild(35);
            int typeIndex = mimeTypeMapper.getTypeIndex(blendNode != null ? blendNode.getString(35) : null);
            ComponentNode shadowNode = node.getChild(44);
            if (shadowNode != null) {
                shadow = createShadow(context, shadowNode, size);
            }
            // Width is parsed against a reference of 0, so a percentage stroke width comes out as
            // 0 and a missing width defaults to 0.
            float strokeWidth = parseDimension(node.getString(41), 0.0f, 0.0f);
            String capValue = node.getString(38);
            int cap = 0;
            if (capValue != null) {
                String capName = CamelCaseHelper.normalize(capValue);
                // The hash is compared first and equals confirms the match; a name matching
                // neither branch leaves cap at 0, so 0 is the default cap. The hash 108704142 is
                // checked in both the cap and join switches, each time against its own decoded
                // string.
                int capHash = capName.hashCode();
                if (capHash != -894674659) {
                    if (capHash == 108704142 && capName.equals(decodeString(32, 37, -5724))) {
                        cap = 1;
                    }
                } else if (capName.equals(decodeString(47, 53, -6758))) {
                    cap = 2;
                }
            }
            String joinValue = node.getString(40);
            int join = 0;
            if (joinValue != null) {
                String joinName = CamelCaseHelper.normalize(joinValue);
                // Same hash-then-equals pattern as the cap: join stays 0 unless the normalised
                // name matches one of the two decoded strings, which select 1 or 2.
                int joinHash = joinName.hashCode();
                if (joinHash != 93630586) {
                    if (joinHash == 108704142 && joinName.equals(decodeString(37, 42, -7445))) {
                        join = 1;
                    }
                } else if (joinName.equals(decodeString(42, 47, -685))) {
                    join = 2;
                }
            }
            // Falls back to 4.0 when key 42 is absent.
            float miterLimit = node.getFloat(42, 4.0f);
            List dashValues = node.getStringList(36);
            SharedChecks.checkNotNullValue(dashValues);
            float[] dashIntervals;
            // No dash strings means null intervals (a solid stroke value), not an empty array.
            // Otherwise each entry is parsed with parseValue only, so dash lengths do not accept
            // percentages.
            if (dashValues.isEmpty()) {
                dashIntervals = null;
            } else {
                ArrayList dashList = ListCopy.newSizedList(dashValues);
                Iterator iterator = dashValues.iterator();
                while (iterator.hasNext()) {
                    FloatCollections.addFloat(dashList, DimensionParser.parseValue(CollectionFactory.nextString(iterator)));
                }
                dashIntervals = Partitions.toFloatArray(dashList);
            }
            // A string at key 53 takes precedence; only when it is absent does the float at key 46
            // (default 0) become the phase.
            float dashPhase = parseDimension(node.getString(53), node.getFloat(46, 0.0f), 0.0f);
            paintOp = new StrokePathOp(paint, shadow, path, dashIntervals, strokeWidth, miterLimit, dashPhase, typeIndex, cap, join);
        } else if (type == 16623) {
            String widthValue = node.getString(41);
            float width = SharedHelpers.getWidth(size);
            float layerWidth = parseDimension(widthValue, width, width);
            String heightValue = node.getString(38);
            float height = ComposeChanges.getHeight(size);
            long layerSize = SizePacker.pack(layerWidth, parseDimension(heightValue, height, height));
            ComponentNode transformNode = node.getChild(40);
            // The transform is resolved against the outer size, while the clip path and all
            // children below use the new layerSize.
            TransformGroup transform = transformNode != null ? createTransform(transformNode, size) : TransformGroup.DEFAULT;
            ComponentNode clipNode = node.getChild(36);
            if (clipNode != null) {
                clipPath = createPathOps(clipNode, layerSize);
            }
            // Alpha defaults to 1.0 when key 141 is absent.
            float alpha = node.getFloat(141, 1.0f);
            MimeTypeMapper mimeTypeMapper = StrokeUtils.MAPPER;
            ComponentNode blendNode = node.getChild(35);
            int typeIndex = mimeTypeMapper.getTypeIndex(blendNode != null ? blendNode.getString(35) : null);
            List<ComponentNode> children = node.getChildren();
            SharedChecks.checkNotNullValue(children);
            ArrayList operations = ListCopy.newSizedList(children);
            for (ComponentNode child : children) {
                SharedChecks.checkNotNullElement(child);
                // Children get layerSize, not size, so their percentages are relative to this
                // layer's own dimensions.
                operations.add(createDrawOperation(context, child, layerSize));
            }
            paintOp = new LayerGroupOp(clipPath, transform, operations, alpha, typeIndex, layerSize);
        } else {
            // Group branch: the width, height, transform and clip logic follows the layer branch
            // with different keys, then adds a boolean flag at key 41 (default false) and no alpha
            // or blend index.
            if (type != 16621) {
                throw SharedHelpers.newException(decodeString(339, 362, -7319));
            }
            String widthValue = node.getString(40);
            float width = SharedHelpers.getWidth(size);
            float groupWidth = parseDimension(widthValue, width, width);
            String heightValue = node.getString(36);
            float height = ComposeChanges.getHeight(size);
            long groupSize = SizePacker.pack(groupWidth, parseDimension(heightValue, height, height));
            ComponentNode transformNode = node.getChild(38);
            TransformGroup transform = transformNode != null ? createTransform(transformNode, size) : TransformGroup.DEFAULT;
            ComponentNode clipNode = node.getChild(35);
            if (clipNode != null) {
                clipPath = createPathOps(clipNode, groupSize);
            }
            boolean flag = node.getBoolean(41, false);
            List<ComponentNode> children = node.getChildren();
            SharedChecks.checkNotNullValue(children);
            ArrayList operations = ListCopy.newSizedList(children);
            for (ComponentNode child : children) {
                SharedChecks.checkNotNullElement(child);
                operations.add(createDrawOperation(context, child, groupSize));
            }
            paintOp = new GroupOp(clipPath, transform, operations, groupSize, flag);
        }
        // Each branch's result is cast to LayerAware, so every operation type built above has to
        // implement it or the cast fails at runtime.
        return (LayerAware) paintOp;
    }

    /**
     * Builds a PathGeometry from a node whose typeId must be 16593: a fill type followed by one
     * path command per child, in child order. x values resolve against the width of size and y
     * values against its height.
     */
    public static final PathGeometry createPathOps(ComponentNode node, long size) {
        if (node.typeId != 16593) {
            throw SharedHelpers.newException(decodeString(454, 474, -7187));
        }
        String fillValue = node.getString(35);
        int fillType = 0;
        String fillName = fillValue != null ? CamelCaseHelper.normalize(fillValue) : null;
        // fillType is 1 only when the normalised name equals the second decoded string; a match on
        // the first decoded string or any other value gives 0.
        if (!SharedChecks.areEqual(fillName, decodeString(362, 369, -124))) {
            fillType = SharedChecks.areEqual(fillName, decodeString(369, 376, -5608)) ? 1 : 0;
        }
        List<ComponentNode> children = node.getChildren();
        SharedChecks.checkNotNullValue(children);
        ArrayList operations = ListCopy.newSizedList(children);
        for (ComponentNode child : children) {
            SharedChecks.checkNotNullElement(child);
            int type = child.typeId;
            if (type == 16631) {
                // Move and line commands read x from key 35 and y from key 36 through
                // getDimensionForBounds, with 0 when a key is absent.
                operations.add(new MoveToOp(PointPacker.pack(parseDimension(child.getString(35), 0.0f, SharedHelpers.getWidth(size)), getDimensionForBounds(child, size))));
            } else if (type == 16630) {
                operations.add(new LineToOp(PointPacker.pack(parseDimension(child.getString(35), 0.0f, SharedHelpers.getWidth(size)), getDimensionForBounds(child, size))));
            } else {
                if (type == 16632) {
                    // Both quadratic and cubic commands take their first point from keys 35/36;
                    // the later points come from keys 38/40 and, for the cubic only, 41/42.
                    long point = PointPacker.pack(parseDimension(child.getString(35), 0.0f, SharedHelpers.getWidth(size)), parseDimension(child.getString(36), 0.0f, ComposeChanges.getHeight(size)));
                    operations.add(new QuadToOp(point, PointPacker.pack(getDimension(child, SharedHelpers.getWidth(size), 38), getDimension(child, ComposeChanges.getHeight(size), 40))));
                } else if (type == 16629) {
                    long point = PointPacker.pack(parseDimension(child.getString(35), 0.0f, SharedHelpers.getWidth(size)), parseDimension(child.getString(36), 0.0f, ComposeChanges.getHeight(size)));
                    operations.add(new CubicToOp(point, PointPacker.pack(getDimension(child, SharedHelpers.getWidth(size), 38), getDimension(child, ComposeChanges.getHeight(size), 40)), PointPacker.pack(getDimension(child, SharedHelpers.getWidth(size), 41), getDimension(child, ComposeChanges.getHeight(size), 42))));
                } else if (type == 16628) {
                    // Arc arguments in order: a dimension at key 41 resolved against 0, raw floats
                    // at keys 42 and 40, a point from keys 35/36, and a boolean at key 38 that
                    // defaults to true.
                    operations.add(new ArcToOp(parseDimension(child.getString(41), 0.0f, 0.0f), child.getFloat(42, 0.0f), child.getFloat(40, 0.0f), PointPacker.pack(parseDimension(child.getString(35), 0.0f, SharedHelpers.getWidth(size)), getDimensionForBounds(child, size)), child.getBoolean(38, true)));
                } else if (type == 16603) {
                    // The rounded rectangle takes its origin from keys 40/41, its extent from
                    // 38/36 and its corner value from key 35, which is resolved against 0 so a
                    // percentage gives 0.
                    long point = PointPacker.pack(parseDimension(child.getString(40), 0.0f, SharedHelpers.getWidth(size)), parseDimension(child.getString(41), 0.0f, ComposeChanges.getHeight(size)));
                    long extent = SizePacker.pack(getDimension(child, SharedHelpers.getWidth(size), 38), getDimension(child, ComposeChanges.getHeight(size), 36));
                    operations.add(new RoundRectPathOp(parseDimension(child.getString(35), 0.0f, 0.0f), point, extent));
                } else if (type == 16608) {
                    long point = PointPacker.pack(parseDimension(child.getString(38), 0.0f, SharedHelpers.getWidth(size)), parseDimension(child.getString(40), 0.0f, ComposeChanges.getHeight(size)));
                    operations.add(new RectPathOp(point, SizePacker.pack(getDimension(child, SharedHelpers.getWidth(size), 36), getDimension(child, ComposeChanges.getHeight(size), 35))));
                } else if (type == 16596) {
                    long center = PointPacker.pack(parseDimension(child.getString(35), 0.0f, SharedHelpers.getWidth(size)), getDimensionForBounds(child, size));
                    operations.add(new CirclePathOp(center, parseDimension(child.getString(38), 0.0f, 0.0f)));
                } else if (type == 16600) {
                    // ClosePathOp is a shared singleton, so repeated close commands add the same
                    // instance.
                    operations.add(ClosePathOp.INSTANCE);
                } else {
                    if (type != 16614) {
                        throw SharedHelpers.newException(decodeString(428, 454, -7956));
                    }
                    // Type 16614 embeds another path: the child at key 35 is required and is
                    // converted recursively with the same size, and its optional transform at key
                    // 36 falls back to TransformGroup.DEFAULT.
                    ComponentNode pathNode = child.getChild(35);
                    if (pathNode == null) {
                        throw SharedHelpers.newException(decodeString(376, 428, -797));
                    }
                    ComponentNode transformNode = child.getChild(36);
                    TransformGroup transform = transformNode != null ? createTransform(transformNode, size) : TransformGroup.DEFAULT;
                    operations.add(new AddPathOp(createPathOps(pathNode, size), transform));
                }
            }
        }
        return new PathGeometry(fillType != 0 ? 1 : 0, operations);
    }

    /**
     * Builds the paint source from typeId: a solid colour for 16591, a linear gradient for 16616
     * or a radial gradient for 16615; any other type throws.
     */
    public static final PaintSource createShader(RenderContext context, ComponentNode node, long size) {
        PaintOp paintOp;
        int type = node.typeId;
        if (type == 16591) {
            ComponentNode colorNode = node.getChild(35);
            if (colorNode == null) {
                throw SharedHelpers.newException(decodeString(523, 566, -3598));
            }
            paintOp = new ColorShader(ColorResolver.resolveColor(context, colorNode, 0));
        } else {
            // The same decoded message is shared by both gradient branches when their stops child
            // at key 38 is missing.
            String missingStopsMessage = decodeString(474, 523, -4496);
            PaintOp gradient;
            if (type == 16616) {
                ComponentNode stopsNode = node.getChild(38);
                if (stopsNode == null) {
                    throw SharedHelpers.newException(missingStopsMessage);
                }
                ArrayPair colorStops = createColorStops(context, stopsNode);
                String startXValue = node.getString(40);
                float width = SharedHelpers.getWidth(size);
                float startX = parseDimension(startXValue, 0.0f, width);
                String startYValue = node.getString(41);
                float height = ComposeChanges.getHeight(size);
                // The start point comes from keys 40/41 and the end point from keys 35/36, each
                // resolved against the width or height of size and defaulting to 0.
                long start = PointPacker.pack(startX, parseDimension(startYValue, 0.0f, height));
                long end = PointPacker.pack(getDimension(node, width, 35), getDimension(node, height, 36));
                // Both gradients use CLAMP, so the edge colours extend past the ends of the
                // gradient.
                gradient = new LinearGradientSpec(Shader.TileMode.CLAMP, colorStops, start, end);
            } else {
                if (type != 16615) {
                    throw SharedHelpers.newException(decodeString(566, 589, -4759));
                }
                ComponentNode stopsNode = node.getChild(38);
                if (stopsNode == null) {
                    throw SharedHelpers.newException(missingStopsMessage);
                }
                ArrayPair colorStops = createColorStops(context, stopsNode);
                long center = PointPacker.pack(parseDimension(node.getString(35), 0.0f, SharedHelpers.getWidth(size)), getDimensionForBounds(node, size));
                String radiusValue = node.getString(40);
                // The radius goes through parseValue directly, so percentages are not scaled here,
                // and a missing radius gives 0.
                float radius = radiusValue == null ? 0.0f : DimensionParser.parseValue(radiusValue);
                gradient = new RadialGradientSpec(Shader.TileMode.CLAMP, colorStops, radius, center);
            }
            paintOp = new ShaderSource((ShaderSpec) gradient);
        }
        return (PaintSource) paintOp;
    }

    /**
     * Requires a colour child at key 40 and throws without it. The first value comes from key 35
     * resolved against the width, the second from key 36 through getDimensionForBounds, and the
     * third from key 38 resolved against 0.
     */
    public static final ShadowParams createShadow(RenderContext context, ComponentNode node, long size) {
        ComponentNode colorNode = node.getChild(40);
        if (colorNode != null) {
            return new ShadowParams(parseDimension(node.getString(35), 0.0f, SharedHelpers.getWidth(size)), getDimensionForBounds(node, size), parseDimension(node.getString(38), 0.0f, 0.0f), ColorResolver.resolveColor(context, colorNode, 0));
        }
        throw SharedHelpers.newException(decodeString(589, 618, -554));
    }

    /**
     * Despite the name, this returns path geometry for fill and stroke: one of five shape types
     * or, for typeId 16593, a full PathGeometry from createPathOps. Each result is cast to
     * PathSource.
     */
    public static final PathSource createColorFilter(ComponentNode node, long size) {
        PaintOp paintOp;
        int type = node.typeId;
        if (type == 16598) {
            paintOp = new CircleShape(PointPacker.pack(parseDimension(node.getString(35), 0.0f, SharedHelpers.getWidth(size)), getDimensionForBounds(node, size)), parseDimension(node.getString(38), 0.0f, 0.0f));
        } else if (type == 16588) {
            // Uses the same key layout as the arc command in createPathOps, so arc shapes and arc
            // path commands read their attributes the same way.
            paintOp = new ArcShape(parseDimension(node.getString(41), 0.0f, 0.0f), node.getFloat(42, 0.0f), node.getFloat(40, 0.0f), PointPacker.pack(parseDimension(node.getString(35), 0.0f, SharedHelpers.getWidth(size)), getDimensionForBounds(node, size)), node.getBoolean(38, true));
        } else if (type == 16597) {
            paintOp = new RectShape(PointPacker.pack(parseDimension(node.getString(38), 0.0f, SharedHelpers.getWidth(size)), parseDimension(node.getString(40), 0.0f, ComposeChanges.getHeight(size))), SizePacker.pack(getDimension(node, SharedHelpers.getWidth(size), 36), getDimension(node, ComposeChanges.getHeight(size), 35)));
        } else if (type == 16604) {
            paintOp = new EmptyPath(PointPacker.pack(parseDimension(node.getString(38), 0.0f, SharedHelpers.getWidth(size)), parseDimension(node.getString(40), 0.0f, ComposeChanges.getHeight(size))), PointPacker.pack(getDimension(node, SharedHelpers.getWidth(size), 35), getDimension(node, ComposeChanges.getHeight(size), 36)));
        } else if (type == 16601) {
            long point = PointPacker.pack(parseDimension(node.getString(40), 0.0f, SharedHelpers.getWidth(size)), parseDimension(node.getString(41), 0.0f, ComposeChanges.getHeight(size)));
            long extent = SizePacker.pack(getDimension(node, SharedHelpers.getWidth(size), 38), getDimension(node, ComposeChanges.getHeight(size), 36));
            paintOp = new RoundRectShape(parseDimension(node.getString(35), 0.0f, 0.0f), point, extent);
        } else {
            if (type != 16593) {
                throw SharedHelpers.newException(decodeString(618, 639, -5379));
            }
            paintOp = createPathOps(node, size);
        }
        return (PathSource) paintOp;
    }

    /**
     * Builds a transform group from a node whose typeId must be 16606: base scale (default 1),
     * skew (default 0) and translation, followed by one child transform per child. Translation
     * resolves percentages against the width and height of size.
     */
    public static final TransformGroup createTransform(ComponentNode node, long size) {
        if (node.typeId != 16606) {
            throw SharedHelpers.newException(decodeString(670, 707, -6289));
        }
        float scaleX = node.getFloat(35, 1.0f);
        float skewX = node.getFloat(36, 0.0f);
        float skewY = node.getFloat(38, 0.0f);
        float scaleY = node.getFloat(40, 1.0f);
        // This uses unpackWidth, while the other builders use getWidth; both width and height then
        // serve as references for every child transform below.
        float width = SharedHelpers.unpackWidth(size);
        float translateX = parseDimension(node.getString(41), 0.0f, width);
        float height = ComposeChanges.getHeight(size);
        float translateY = parseDimension(node.getString(42), 0.0f, height);
        List<ComponentNode> children = node.getChildren();
        SharedChecks.checkNotNullValue(children);
        ArrayList transforms = ListCopy.newSizedList(children);
        for (ComponentNode child : children) {
            SharedChecks.checkNotNullElement(child);
            int type = child.typeId;
            if (type == 16834) {
                // Adds the shared CanvasInverseTransform.A00 constant and reads no attributes from
                // the child.
                transforms.add(CanvasInverseTransform.A00);
            } else if (type == 16590) {
                transforms.add(new ScaleTransform(child.getFloat(38, 1.0f), child.getFloat(40, 1.0f), PointPacker.pack(getDimension(child, width, 35), getDimension(child, height, 36))));
            } else if (type == 16607) {
                transforms.add(new RotateTransform(PointPacker.pack(getDimension(child, width, 36), getDimension(child, height, 38)), child.getFloat(35, 0.0f)));
            } else if (type == 16599) {
                // For example, a width of 200 and a key-35 value that parsePercent reads as 10
                // give an x translation of 20.
                transforms.add(new TranslateTransform(getDimension(child, width, 35), getDimension(child, height, 36)));
            } else if (type == 16589) {
                // Type 16589 resolves its two skew amounts as dimensions against width and height,
                // while type 16830 below reads them as raw floats; both take their pivot from keys
                // 35/36.
                transforms.add(new SkewTransform(getDimension(child, width, 38), getDimension(child, height, 40), PointPacker.pack(getDimension(child, width, 35), getDimension(child, height, 36))));
            } else if (type == 16830) {
                transforms.add(new SkewTransform(child.getFloat(38, 0.0f), child.getFloat(40, 0.0f), PointPacker.pack(getDimension(child, width, 35), getDimension(child, height, 36))));
            } else {
                if (type != 16606) {
                    throw SharedHelpers.newException(decodeString(639, 670, -8117));
                }
                // A nested 16606 node recurses with the same size, so a deep chain of nested
                // transforms all resolve against the outer dimensions.
                transforms.add(createTransform(child, size));
            }
        }
        return new TransformGroup(transforms, scaleX, skewX, skewY, scaleY, translateX, translateY);
    }

    // Decodes an XOR-masked slice of the string table.
    private static String decodeString(int start, int end, int key) {
        // start is inclusive and end is exclusive, so the result has end - start characters; a
        // start greater than end makes the array length negative and throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * One shared table for all decodeString calls; each caller chooses its own slice range and
     * key, and the slices used in this class sit back to back from 0 upward.
     */
    private static short[] encodedStrings = {
            -3998, -9290, -9333, -9341, -9322, -9328, -9337, -9322, -9321, -9261, -9328, -9326,
            -9315, -9339, -9326, -9344, -9261, -9324, -9343, -9326, -9321, -9318, -9322, -9315, -9337, -9261, -9314,
            -9316, -9321, -9322, -9313, -9251, -5674, -5685, -5679, -5686, -5696, -7527, -7548, -7522, -7547, -7537,
            -719, -714, -731, -714, -705, -6679, -6677, -6673, -6661, -6680, -6657, -2989, -2959, -2946, -2970, -2959,
            -2973, -3024, -2954, -2951, -2948, -2948, -3024, -2957, -2945, -2947, -2947, -2959, -2946, -2956, -3024,
            -2947, -2971, -2973, -2972, -3024, -2973, -2976, -2955, -2957, -2951, -2954, -2967, -3024, -2972, -2952,
            -2955, -3024, -2973, -2952, -2959, -2956, -2951, -2946, -2953, -3024, -2969, -2952, -2951, -2957, -2952,
            -3024, -2973, -2952, -2945, -2971, -2948, -2956, -3024, -2958, -2955, -3024, -2971, -2973, -2955, -2956,
            -3024, -2954, -2945, -2974, -3024, -2956, -2974, -2959, -2969, -2951, -2946, -2953, -9772, -9738, -9735,
            -9759, -9738, -9756, -9801, -9743, -9730, -9733, -9733, -9801, -9740, -9736, -9734, -9734, -9738, -9735,
            -9741, -9801, -9734, -9758, -9756, -9757, -9801, -9756, -9753, -9742, -9740, -9730, -9743, -9746, -9801,
            -9757, -9729, -9742, -9801, -9756, -9729, -9738, -9753, -9742, -9801, -9760, -9729, -9730, -9740, -9729,
            -9801, -9756, -9729, -9736, -9758, -9733, -9741, -9801, -9739, -9742, -9801, -9741, -9755, -9738, -9760,
            -9735, -3138, -3172, -3181, -3189, -3172, -3186, -3107, -3186, -3191, -3185, -3182, -3178, -3176, -3107,
            -3170, -3182, -3184, -3184, -3172, -3181, -3175, -3107, -3184, -3192, -3186, -3191, -3107, -3186, -3187,
            -3176, -3170, -3180, -3173, -3196, -3107, -3191, -3179, -3176, -3107, -3186, -3179, -3172, -3175, -3180,
            -3181, -3174, -3107, -3190, -3179, -3180, -3170, -3179, -3107, -3186, -3179, -3182, -3192, -3183, -3175,
            -3107, -3169, -3176, -3107, -3192, -3186, -3176, -3175, -3107, -3173, -3182, -3185, -3107, -3175, -3185,
            -3172, -3190, -3180, -3181, -3174, -5337, -5371, -5366, -5358, -5371, -5353, -5308, -5353, -5360, -5354,
            -5365, -5361, -5375, -5308, -5369, -5365, -5367, -5367, -5371, -5366, -5376, -5308, -5367, -5359, -5353,
            -5360, -5308, -5353, -5356, -5375, -5369, -5363, -5374, -5347, -5308, -5360, -5364, -5375, -5308, -5353,
            -5364, -5371, -5356, -5375, -5308, -5357, -5364, -5363, -5369, -5364, -5308, -5353, -5364, -5365, -5359,
            -5368, -5376, -5308, -5370, -5375, -5308, -5376, -5354, -5371, -5357, -5366, -7364, -7417, -7422, -7417,
            -7418, -7394, -7417, -7351, -7414, -7416, -7417, -7393, -7416, -7398, -7351, -7414, -7418, -7420, -7420,
            -7416, -7417, -7411, -7353, -22, -21, -22, -2, -31, -10, -21, -5507, -5522, -5507, -5514, -5513, -5508,
            -5508, -845, -894, -873, -885, -829, -862, -889, -889, -829, -882, -874, -880, -873, -829, -880, -877, -890,
            -896, -886, -891, -870, -829, -873, -885, -890, -829, -877, -894, -873, -885, -829, -876, -885, -886, -896,
            -885, -829, -880, -885, -884, -874, -881, -889, -829, -895, -890, -829, -894, -889, -889, -890, -889, -8007,
            -8062, -8057, -8062, -8061, -8037, -8062, -7988, -8049, -8051, -8062, -8038, -8051, -8033, -7988, -8049,
            -8060, -8059, -8064, -8056, -7988, -8036, -8051, -8040, -8060, -7998, -7240, -7293, -7290, -7293, -7294,
            -7270, -7293, -7219, -7282, -7284, -7293, -7269, -7284, -7266, -7219, -7267, -7284, -7271, -7291, -7229,
            -4574, -4591, -4588, -4583, -4591, -4580, -4528, -4585, -4606, -4591, -4588, -4583, -4587, -4578, -4604,
            -4528, -4605, -4584, -4591, -4588, -4583, -4578, -4585, -4528, -4579, -4603, -4605, -4604, -4528, -4605,
            -4608, -4587, -4589, -4583, -4586, -4599, -4528, -4604, -4584, -4587, -4528, -4585, -4606, -4591, -4588,
            -4583, -4587, -4578, -4604, -3663, -3683, -3682, -3683, -3712, -3630, -3711, -3686, -3693, -3690, -3685,
            -3684, -3691, -3630, -3681, -3705, -3711, -3706, -3630, -3711, -3710, -3689, -3695, -3685, -3692, -3701,
            -3630, -3706, -3686, -3689, -3630, -3706, -3686, -3689, -3681, -3689, -3690, -3630, -3695, -3683, -3682,
            -3683, -3712, -4804, -4857, -4862, -4857, -4858, -4834, -4857, -4791, -4854, -4856, -4857, -4833, -4856,
            -4838, -4791, -4838, -4863, -4856, -4851, -4864, -4857, -4850, -4793, -635, -578, -585, -590, -583, -607,
            -522, -581, -605, -603, -606, -522, -603, -602, -589, -587, -577, -592, -593, -522, -606, -578, -589, -522,
            -587, -583, -582, -583, -604, -5464, -5485, -5482, -5485, -5486, -5494, -5485, -5411, -5474, -5476, -5485,
            -5493, -5476, -5490, -5411, -5490, -5483, -5476, -5491, -5480, -5421, -8162, -8155, -8160, -8155, -8156,
            -8132, -8155, -8085, -8152, -8150, -8155, -8131, -8150, -8136, -8085, -8152, -8157, -8158, -8153, -8145,
            -8085, -8129, -8135, -8150, -8155, -8136, -8147, -8156, -8135, -8154, -8091, -6358, -6377, -6369, -6390,
            -6388, -6373, -6390, -6389, -6321, -6399, -6400, -6399, -6334, -6394, -6399, -6375, -6390, -6371, -6372,
            -6390, -6321, -6373, -6371, -6386, -6399, -6372, -6391, -6400, -6371, -6398, -6321, -6398, -6400, -6389,
            -6390, -6397, -6335
    };

    /**
     * Reads the string at the given key and resolves it against reference, with 0 when the key is
     * absent.
     */
    public static float getDimension(ComponentNode node, float reference, int key) {
        return parseDimension(node.getString(key), 0.0f, reference);
    }

    /**
     * Always reads key 36, using a reference obtained from the packed size through
     * LongWrapper.toFloat; callers pair it with a key-35 x value to form a point.
     */
    public static float getDimensionForBounds(ComponentNode node, long size) {
        return parseDimension(node.getString(36), 0.0f, LongWrapper.toFloat(size));
    }

    @Override
    public Object invoke(Object object) {
        // The argument must be a LongWrapper; its packed value becomes the size that every
        // top-level operation resolves against.
        long size = ((LongWrapper) object).value;
        ComponentNode node = $component;
        DrawState drawState = $bloksCanvasState.drawState;
        RenderContext context = $bloksContext;
        SharedChecks.checkBothNotNull(node, drawState);
        SharedChecks.checkParameterNotNull(context, 3);
        // Only the root's children are converted, one operation each in child order, and the root
        // node itself adds none.
        List<ComponentNode> children = node.getChildren();
        SharedChecks.checkNotNullValue(children);
        ArrayList operations = ListCopy.newSizedList(children);
        for (ComponentNode child : children) {
            SharedChecks.checkNotNullElement(child);
            operations.add(createDrawOperation(context, child, size));
        }
        return new CanvasContent(drawState, operations);
    }
}
