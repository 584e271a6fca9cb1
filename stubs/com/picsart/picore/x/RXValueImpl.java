// Stand-in for the native image engine's graph value: an output of a node, whose value the engine would compute.
package com.picsart.picore.x;

public class RXValueImpl {
    /** An output of node. */
    public RXValueImpl(RXNode node) {
    }

    /** The value as the engine computed it; with no engine here, none is computed (null). */
    public Object getValue() {
        return null;
    }
}
