// Stand-in for the native image engine's value types: the kinds that a graph node's output is read as.
package com.picsart.picore.runtime;

public enum RType {
    Int,
    Buffer_Float,
    LAB_fff,
    Image_ARGB_8888,
    Image_RGBA_8888,
    Image_Alpha_LAB_8888
}
