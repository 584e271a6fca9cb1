// Stand-in for Yoga's layout node (the native flexbox layout engine, which no registry serves): the base of its node kinds.
package com.facebook.yoga;

/**
 * A node of a Yoga layout tree.
 */
public abstract class YogaNode {
}
