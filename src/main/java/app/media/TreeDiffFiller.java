/*
 * Records in a caller-supplied Map how a layout resolver relates to a component tree and a
 * requested from/to pair. The tree context name, a null entry, whether a resolver is present, and
 * two flags set to true are written on every call. When a resolver is given, two checks follow:
 * whether from and to lie within its bounds, and whether the tree id equals the id of the
 * resolver's input. A failing check turns its flag to false and adds its own detail entries, so
 * the two checks report independently. Keys come from slices of DATA.
 */
package app.media;

import com.facebook.litho.ComponentTree;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class TreeDiffFiller implements Function1<Object, Object> {
    private static short[] DATA = {18924, 18929, 18929, 18922, 17434, 17418, 17437, 17433, 17436, 17435, 17418, 17421, 17429, 17434, 23407, 23398, 23412, 23384, 23402, 23398, 23406, 23401, 23384, 23411, 23407, 23413, 23394, 23398, 23395, 23384, 23403, 23398, 23422, 23400, 23410, 23411, 23384, 23412, 23411, 23398, 23411, 23394, 24251, 24225, 24242, 24237, 24215, 24251, 24248, 24237, 24235, 24251, 24215, 24229, 24233, 24252, 24235, 24224, 25087, 25074, 25033, 25083, 25079, 25058, 25077, 25086, 22833, 22823, 22816, 22816, 22839, 22844, 22822, 22797, 22821, 22843, 22838, 22822, 22842, 22797, 22817, 22818, 22839, 22833, 24523, 24541, 24538, 24538, 24525, 24518, 24540, 24567, 24512, 24525, 24513, 24527, 24512, 24540, 24567, 24539, 24536, 24525, 24523, 17481, 17412, 17438, 25243, 25239, 25311, 25229, 25239, 21438, 21416, 21423, 21423, 21432, 21427, 21417, 21378, 21422, 21428, 21415, 21432, 21378, 21438, 21426, 21427, 21422, 21417, 21423, 21436, 21428, 21427, 21417, 21326, 21328, 21341, 21325, 21329, 21354, 21321, 21340, 21338, 21306, 21303, 21307, 21301, 21306, 21286, 21249, 21282, 21303, 21297, 18586, 18560, 18579, 18572, 18614, 18570, 18566, 18567, 18586, 18589, 18587, 18568, 18560, 18567, 18589, 22382, 22387, 22387, 22376, 22339, 22389, 22392, 24525, 24539, 24540, 24540, 24523, 24512, 24538, 24561, 24540, 24513, 24513, 24538, 24561, 24519, 24522};
    public final int fromIndex;
    public final LayoutResolver state;
    public final ComponentTree tree;
    public final int toIndex;

    public TreeDiffFiller(ComponentTree componentTree, LayoutResolver layoutResolver, int from, int to) {
        this.tree = componentTree;
        this.state = layoutResolver;
        this.fromIndex = from;
        this.toIndex = to;
    }

    // Decodes the slice [start, end) of DATA with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ DATA[start + i]);
        }
        return new String(chars);
    }

    @Override
    public final Object invoke(Object obj) {
        int treeId;
        ComponentTree componentTree = this.tree;
        LayoutResolver layoutResolver = this.state;
        int from = this.fromIndex;
        int to = this.toIndex;
        Map map = (Map) obj;
        // A tree without a context records an empty name.
        G4Y context = componentTree.A03;
        String name = context != null ? context.A0D() : "";
        map.put(decode(0, 4, 18846), name);
        map.put(decode(4, 14, 17528), null);
        Boolean present = StringBuilderUtil.isNotNull(layoutResolver);
        map.put(decode(14, 42, 23303), present);
        // Both flags start true and are set false only by a failing check, so with a null resolver
        // both stay true.
        Boolean bool = true;
        String firstFlagKey = decode(42, 58, 24264);
        map.put(firstFlagKey, bool);
        String secondFlagKey = decode(58, 66, 24982);
        map.put(secondFlagKey, bool);
        if (layoutResolver != null) {
            G4Y treeContext = componentTree.A03;
            if (treeContext != null) {
                treeId = treeContext.A00;
            } else {
                // -1 marks a tree without a context; idsMatch below rejects it even if the input
                // id is also -1.
                treeId = -1;
            }
            // input.value must be a G4Y; a null value throws NullPointerException when A00 is
            // read.
            G4Y inputContext = (G4Y) layoutResolver.input.value;
            int inputId = inputContext.A00;
            boolean withinBounds = layoutResolver.isWithinBounds(from, to);
            // The check passes only when the ids match and the tree id is known. For example,
            // tree 3 with input 3 passes, while 3 with 7, or -1 with -1, fails.
            boolean idsMatch = inputId == treeId && treeId != -1;
            if (!withinBounds) {
                // new boolean[]{false}[0] is simply false, written under the same key that was set
                // true above.
                ArrayAppender.putBoolean(firstFlagKey, map, new boolean[]{false}[0]);
                // The packed constraints are recorded twice: as raw width and height specs, and as
                // one text built from a prefix, the described width spec, an infix and the
                // described height spec.
                long constraints = layoutResolver.constraints;
                Integer width = ConstraintsUtil.widthSpec(constraints);
                map.put(decode(66, 84, 22866), width);
                Integer height = ConstraintsUtil.heightSpec(constraints);
                map.put(decode(84, 103, 24488), height);
                int widthSpec = ConstraintsUtil.widthSpec(constraints);
                int heightSpec = ConstraintsUtil.heightSpec(constraints);
                StringBuilder sb = StringBuilders.newBuilder();
                // The same prefix and infix slices are reused for the requested pair below, so
                // both texts share one form.
                StringBuilder withWidth = sb.append(decode(103, 106, 17470)).append(MeasureSpecFormatter.describeMeasureSpec(widthSpec));
                String infix = decode(106, 111, 25271);
                String specs = StringBuilders.appendAndToString(MeasureSpecFormatter.describeMeasureSpec(heightSpec), withWidth.append(infix));
                map.put(decode(111, 134, 21469), specs);
                MediaStrings.putInt(decode(134, 143, 21305), map, from);
                MediaStrings.putInt(decode(143, 153, 21330), map, to);
                String requestedKey = decode(153, 168, 18665);
                // from and to are described as measure specs, in the same way as the constraint
                // width and height.
                StringBuilder withFrom = StringBuilders.builderOf(decode(103, 106, 17470)).append(MeasureSpecFormatter.describeMeasureSpec(from));
                String requested = StringBuilders.appendAndToString(MeasureSpecFormatter.describeMeasureSpec(to), withFrom.append(infix));
                map.put(requestedKey, requested);
            }
            if (!idsMatch) {
                // Both ids are recorded so a mismatch shows each side, for example tree 3 against
                // input 7, or -1 when the tree had no context.
                ArrayAppender.putBoolean(secondFlagKey, map, new boolean[]{false}[0]);
                MediaStrings.putInt(decode(168, 175, 22300), map, treeId);
                MediaStrings.putInt(decode(175, 190, 24494), map, inputId);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
