// Stand-in for the native image engine's graph: its node factory, ShapeOfResult, its node that reads the shape of an image, and ColoringCalcResult, the outputs of its colouring node.
package com.picsart.picore;

import com.picsart.picore.runtime.Device;
import com.picsart.picore.x.RXNode;
import com.picsart.picore.x.RXValueImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RXGraph {
    public static class ShapeOfResult {
        /** The image's width. */
        public final int first;
        /** The image's height. */
        public final int second;

        public ShapeOfResult(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class ColoringCalcResult {
        /** The colour that the colouring node finds in its image. */
        public final RXValueImpl b;
        /** The colour that the colouring node gives it. */
        public final RXValueImpl c;

        /** The outputs of the colouring node [node]. */
        public ColoringCalcResult(RXNode node) {
            this.b = new RXValueImpl(node);
            this.c = new RXValueImpl(node);
        }
    }

    public static class Factory {
        /** A node of the group's type, fed its inputs by name, to run on device. */
        public static RXNode createNode(String group, String type, Map<String, ?> inputs, Device device) {
            return new RXNode(new ArrayList<>(inputs.values()));
        }

        /** An operation node named name, of the kernel type (its hash given), fed its inputs by position. */
        public static RXNode createOperation(String name, String type, long hash, String[] inputNames, List<?> inputs,
                Device device) {
            return new RXNode(inputs);
        }

        /** {@link #createOperation}, under the name that the colouring graph calls. */
        public static RXNode a(String name, String type, long hash, String[] inputNames, List<?> inputs,
                Device device) {
            return createOperation(name, type, hash, inputNames, inputs, device);
        }

        /** {@link #createOperation}, under the name that the video layers call. */
        public static RXNode create(String name, String type, long hash, String[] inputNames, List<?> inputs,
                Device device) {
            return createOperation(name, type, hash, inputNames, inputs, device);
        }
    }
}
