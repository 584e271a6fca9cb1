/*
 * Writes a text dump of a ViewNode tree into a StringBuilder, depth first. Each node adds its name
 * and a brace block holding a visibility marker. For component nodes the block also holds an
 * optional background marker and two values from the Yoga node's arr, at indexes 2 and 1. Each
 * child then follows a decoded separator and indent markers and is dumped by the same method one
 * level deeper.
 */
package app.media;

import android.view.View;

import com.facebook.yoga.YogaNodeJNIBase;

import java.util.List;

public final class ViewDumper {
    private static short[] encoded = new short[]{
            -5037,-3305,-3220,-3244,-3237,-3234,-3244,-3236,-3242,-3243,-3237,-3246,-3222,
            -7075,-5827,
            -7276,-7276,-5148
    };

    public static final ViewDumper INSTANCE = new ViewDumper(0);

    // Decodes a slice of the XOR-masked table
    private static String decode(int start, int end, final int xor) {
        char[] chars = new char[end - start];
        for (int j = 0; j < end - start; j++)
            chars[j] = (char)(encoded[start + j] ^ xor);
        return new String(chars);
    }

    public ViewDumper() {}

    /**
     * A node.kind of 0 marks a component node, and only then are componentNode and its layout
     * read. depth counts nesting from the first call.
     */
    public static final void appendViewTree(ViewDumper dumper, ViewNode node, StringBuilder builder, int depth) {
        ComponentNode componentNode = null;
        ComponentLayout layout = null;
        boolean isComponent;
        ArrayUtil.appendName(node.getName(), builder);
        builder.append('{');
        View view = node.getView();
        if (node.kind == 0) {
            componentNode = node.componentNode;
            isComponent = true;
            layout = componentNode.getLayout();
        } else {
            isComponent = false;
        }
        // Visible means a view exists and its visibility is View.VISIBLE.
        builder.append((view != null && view.getVisibility() == View.VISIBLE) ? decode(0,1,-5115) : decode(17,18,-5204));

        if (isComponent) {
            StyleInfo style = layout.style;
            if (style != null && style.background != null)
                builder.append(decode(1,13,-3273));
            MapFactory.appendSpace(builder);
            // The node is checked through SharedChecks before its Yoga node is cast to
            // YogaNodeJNIBase and read.
            SharedChecks.checkNode(componentNode, 0);
            YogaNodeJNIBase yogaNode = (YogaNodeJNIBase)componentNode.yogaHolder.yogaNode;
            float[] arr = yogaNode.arr;
            // A null arr prints 0.0 instead of failing. Both reads check arr separately.
            builder.append(arr != null ? arr[2] : 0.0F);
            builder.append(decode(13,14,-7131));
            float[] arr1 = yogaNode.arr;
            builder.append(arr1 != null ? arr1[1] : 0.0F);
        }
        builder.append('}');
        for (ViewNode child : node.getChildren()) {
            builder.append(decode(14,15,-5833));
            // One indent marker per nesting level
            if (depth >= 0)
                for (int level = 0;; level++) {
                    // The loop runs depth + 1 times: depth 0 writes one marker and depth 2 writes
                    // three. A negative depth writes none.
                    builder.append(decode(15, 17,-7244));
                    if (level == depth)
                        break;
                }
            // Children are dumped recursively, so very deep trees grow the call stack by one frame
            // per level.
            appendViewTree(dumper, child, builder, depth + 1);
        }
    }

    public ViewDumper(int i) {}
}
