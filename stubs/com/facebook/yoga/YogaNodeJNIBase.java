// Stand-in for Yoga's JNI layout node (the native flexbox layout engine, which no registry serves): holds the array its layout is written to.
package com.facebook.yoga;

/**
 * A Yoga node whose layout the native engine writes into arr: arr[1] the width, arr[2] the height, arr[3] the
 * left and arr[4] the top edge; null until the node has been laid out.
 */
public class YogaNodeJNIBase extends YogaNode {
    public float[] arr;
}
