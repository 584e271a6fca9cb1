// Stand-in for the native image engine's float buffer: made from its floats, which only the engine would read back.
package com.picsart.picore.jninative.imageing.buffer;

public class BufferFloat {
    public BufferFloat(float[] values) {
    }
}
