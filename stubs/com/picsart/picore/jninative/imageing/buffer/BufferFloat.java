// Stand-in for the native image engine's float buffer: its floats, held in a Java array.
package com.picsart.picore.jninative.imageing.buffer;

public class BufferFloat {
    private final float[] values;

    public BufferFloat(float[] values) {
        this.values = values.clone();
    }
}
