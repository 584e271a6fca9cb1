// Stand-in for the native image engine's graph; ShapeOfResult is its node that reads the shape of an image.
package com.picsart.picore;

public class RXGraph {
    public static class ShapeOfResult {
    }
}
