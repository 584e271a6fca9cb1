// Stand-in for the native image engine's graph node: it keeps its inputs, and gives each output as a virtual value of
// the size of its first image input (the engine would compute it).
package com.picsart.picore.x;

import com.picsart.picore.runtime.RType;
import com.picsart.picore.x.value.virtual.RXVirtualImageARGB8;

import java.util.List;

public class RXNode {
    private final List<?> inputs;

    public RXNode(List<?> inputs) {
        this.inputs = inputs;
    }

    /** The name of a node made at the given call site: its class, method and line. */
    public static String callSite(StackTraceElement element) {
        return element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber();
    }

    /** {@link #callSite}, under the name that the video layers call. */
    public static String defaultName(StackTraceElement element) {
        return callSite(element);
    }

    /** The output called name, read as type, as a value of the graph that keeps this node. */
    public RXValueImpl r0(String name, RType type) {
        return new RXValueImpl(this);
    }

    /** The output called name, read as type; 0 by 0 when the node has no image input. */
    public RXVirtualImageARGB8 output(String name, RType type) {
        for (Object input : inputs) {
            if (input instanceof RXVirtualImageARGB8) {
                RXVirtualImageARGB8 image = (RXVirtualImageARGB8) input;
                return new RXVirtualImageARGB8(image.width, image.height);
            }
        }
        return new RXVirtualImageARGB8(0, 0);
    }
}
